package io.presage.core;

/**
 * A record of the settings: events of type 1 are uploaded at once, those of type 0 are cached.
 */
public final class CacheRecord {
    public final int id;
    public final int type;

    public CacheRecord(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
