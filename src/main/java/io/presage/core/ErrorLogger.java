package io.presage.core;

import android.util.Log;

/**
 * Writes errors to the Android log; the code tells where the error came from.
 */
final class ErrorLogger {
    static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    static void log(Exception error, int code) {
        Log.e(TAG, "error code " + code, error);
    }
}
