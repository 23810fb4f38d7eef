/*
 * Sends one upload on a pool thread: opens an HTTP connection to the request's URL, streams the
 * body into it with the three ids as headers, and hands either the status code to onResponse or an
 * I/O error to onFailure.
 */
package io.presage.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an UploadRequest on a pool; the callback runs on the pool's thread.
 */
final class RequestRunner {
    interface ResponseCallback {
        void onResponse(HttpResponse response);

        /**
         * code is NO_STATUS: no reply was received.
         */
        void onFailure(Exception error, int code);
    }

    static final int NO_STATUS = -1;
    static final String HEADER_APP_ID = "X-App-Id";
    static final String HEADER_DEVICE_ID = "X-Device-Id";
    static final String HEADER_SESSION_ID = "X-Session-Id";

    private RequestRunner() {
    }

    /**
     * POSTs the body's bytes to the URL with the three ids as headers and closes the body.
     */
    static void execute(WorkPool pool, final UploadRequest request,
                        final ResponseCallback callback) {
        pool.execute(() -> {
            int status;
            HttpURLConnection connection = null;
            // The body is closed here whether the upload succeeds or fails, so the stream cannot
            // be read again afterwards.
            try (InputStream body = request.body) {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setRequestProperty(HEADER_APP_ID, request.context.appId);
                connection.setRequestProperty(HEADER_DEVICE_ID, request.context.deviceId);
                connection.setRequestProperty(HEADER_SESSION_ID, request.context.sessionId);
                try (OutputStream out = connection.getOutputStream()) {
                    // Copies the body in 8192-byte chunks until read returns -1, so a body of any
                    // size goes out without being held in memory whole.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = body.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                // Any status, 4xx and 5xx included, counts as a reply and goes to onResponse; only
                // an IOException, a malformed URL among them, reaches onFailure.
                status = connection.getResponseCode();
            } catch (IOException e) {
                // onFailure runs before the finally block disconnects, whereas onResponse below
                // runs only after it.
                callback.onFailure(e, NO_STATUS);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            callback.onResponse(new HttpResponse(status));
        });
    }
}
