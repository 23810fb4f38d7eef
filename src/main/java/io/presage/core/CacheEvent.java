package io.presage.core;

/**
 * What a caller queues: the id of a record of the settings and the data to send.
 */
public final class CacheEvent {
    public final int recordId;
    public final String data;

    public CacheEvent(int recordId, String data) {
        this.recordId = recordId;
        this.data = data;
    }
}
