package com.ogury.consent.manager;

import com.ogury.consent.manager.util.consent.ConsentException;

/** Stand-in for the consent SDK's listener, compiled with the app. */
public interface ConsentListener {
    void onComplete(ConsentManager.Answer answer);

    void onError(ConsentException exception);
}
