package io.presage.core;

import java.io.InputStream;

/**
 * A POST of the body's bytes to the URL.
 */
final class UploadRequest {
    /** The only type: a JSON body. */
    static final int TYPE_DEFAULT = 0;

    final String url;
    final RequestContext context;
    final InputStream body;

    // TYPE_DEFAULT is the only type, so the type is not kept.
    UploadRequest(String url, int type, RequestContext context, InputStream body) {
        this.url = url;
        this.context = context;
        this.body = body;
    }
}
