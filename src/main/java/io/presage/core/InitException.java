package io.presage.core;

/**
 * Thrown when CacheSender cannot be set up.
 */
final class InitException extends Exception {
    InitException() {
    }

    InitException(Throwable cause) {
        super(cause);
    }
}
