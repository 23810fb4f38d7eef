package io.presage.interstitial;

import android.content.Context;

/**
 * Stand-in for the Presage interstitial, compiled with the app. An ad service is not rebuilt:
 * nothing loads, so load reports that no ad is available and show does nothing.
 */
public class PresageInterstitial {
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Context context) {
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        if (callback != null) {
            callback.onAdNotAvailable();
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
