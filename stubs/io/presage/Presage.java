package io.presage;

import android.content.Context;

/** Stand-in for the Presage ad SDK's entry point, compiled with the app: start loads nothing. */
public class Presage {
    private static final Presage instance = new Presage();

    public static Presage getInstance() {
        return instance;
    }

    public void start(String assetKey, Context context) {
    }
}
