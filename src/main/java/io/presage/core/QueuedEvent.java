package io.presage.core;

/**
 * An event with the time, in milliseconds, at which it was queued.
 */
final class QueuedEvent {
    final long time;
    final int recordId;
    final String data;

    QueuedEvent(long time, int recordId, String data) {
        this.time = time;
        this.recordId = recordId;
        this.data = data;
    }
}
