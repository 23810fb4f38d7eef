package io.presage.core;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns an event into the bytes that are sent or cached: its time, record id and data as
 * UTF-8 JSON.
 */
final class SendTask extends BaseAsyncTask {
    interface SendCallback {
        void onResult(byte[] bytes);
    }

    private final QueuedEvent event;
    private final SendCallback callback;

    // The context is not needed to build the bytes.
    SendTask(Context context, QueuedEvent event, SendCallback callback) {
        this.event = event;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("time", event.time);
        fields.put("recordId", event.recordId);
        fields.put("data", event.data);
        return new JSONObject(fields).toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.onResult((byte[]) result);
    }
}
