package com.ogury.consent.manager;

import android.app.Activity;

import com.ogury.consent.manager.util.consent.ConsentException;

/**
 * Stand-in for the consent SDK, compiled with the app. No consent service exists here, so ask
 * answers at once with an error and nothing loads.
 */
public class ConsentManager {

    public enum Answer {
        ACCEPTED, REFUSED
    }

    public static void ask(Activity activity, String assetKey, ConsentListener listener) {
        listener.onError(new ConsentException("no consent service in this build"));
    }
}
