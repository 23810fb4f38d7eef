package io.presage.core;

import java.io.InputStream;

/**
 * A POST of the body's bytes to the URL. TYPE_DEFAULT, the only type, is a JSON body.
 */
final class UploadRequest {
    static final int TYPE_DEFAULT = 0;

    final String url;
    final int type;
    final RequestContext context;
    final InputStream body;

    UploadRequest(String url, int type, RequestContext context, InputStream body) {
        this.url = url;
        this.type = type;
        this.context = context;
        this.body = body;
    }
}
