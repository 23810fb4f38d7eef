package com.ogury.consent.manager.util.consent;

/** Stand-in for the consent SDK's error, compiled with the app. */
public class ConsentException extends Exception {
    public ConsentException(String message) {
        super(message);
    }
}
