package io.presage.core;

import java.io.IOException;

/**
 * Hears how a cache write ended; a failed one goes to ErrorLogger.
 */
final class CacheWriteListener {
    static final int WRITE_FAILED = 1;

    // The sender the write was for; a failed write needs nothing of it.
    CacheWriteListener(CacheSender sender) {
    }

    void onWriteFailed(IOException error) {
        ErrorLogger.log(error, WRITE_FAILED);
    }
}
