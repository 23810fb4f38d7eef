package io.presage.core;

import android.content.Context;

/**
 * The ids an upload is sent with.
 */
final class RequestContext {
    final String appId;
    final String deviceId;
    final String sessionId;

    // The context is not needed for the headers.
    RequestContext(Context context, String appId, String deviceId, String sessionId) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }
}
