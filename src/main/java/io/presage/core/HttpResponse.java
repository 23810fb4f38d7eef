package io.presage.core;

/**
 * The reply to an upload.
 */
final class HttpResponse {
    final int statusCode;

    HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
