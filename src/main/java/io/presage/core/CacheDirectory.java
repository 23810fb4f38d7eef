package io.presage.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The folder where event bytes wait to be sent, one file each.
 */
final class CacheDirectory {
    final File directory;

    // The context is not needed to make the folder.
    CacheDirectory(Context context, File directory) throws IOException {
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Cannot make " + directory);
        }
        this.directory = directory;
    }

    /**
     * The files in the folder, never null; with filesOnly, folders in it are left out.
     */
    File[] listFiles(boolean filesOnly) {
        File[] files = directory.listFiles(file -> !filesOnly || file.isFile());
        return files != null ? files : new File[0];
    }

    /**
     * Writes the bytes to a new file in the folder, on the pool.
     */
    void write(WorkPool pool, final byte[] bytes, final CacheWriteListener listener) {
        pool.execute(() -> {
            try {
                File file = File.createTempFile("event", ".json", directory);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            } catch (IOException e) {
                listener.onWriteFailed(e);
            }
        });
    }
}
