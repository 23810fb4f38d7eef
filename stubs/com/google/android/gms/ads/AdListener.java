package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener, compiled with the app: InterstitialAd.show calls
 * onAdClosed.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
