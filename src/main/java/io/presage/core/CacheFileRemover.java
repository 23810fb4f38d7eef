package io.presage.core;

import java.io.File;

/**
 * Deletes a file, or a folder with all that it holds.
 */
final class CacheFileRemover {
    private CacheFileRemover() {
    }

    static void remove(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(child);
            }
        }
        file.delete();
    }
}
