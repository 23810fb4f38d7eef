/*
 * Holds the upload settings and the three ids, all fixed at construction; nothing is checked, so
 * nulls are stored exactly as given.
 */
package io.presage.core;

import java.util.List;

/**
 * The ids sent with each upload, and the settings that say where and whether to send.
 */
public final class CacheConfig {
    public static final class Settings {
        public final String endpoint;
        public final List<CacheRecord> records;
        public final boolean active;
        public final boolean sendEnabled;

        /**
         * Keeps the caller's list reference itself, so later edits to that list show through
         * records.
         */
        public Settings(String endpoint, List<CacheRecord> records, boolean active,
                        boolean sendEnabled) {
            this.endpoint = endpoint;
            this.records = records;
            this.active = active;
            this.sendEnabled = sendEnabled;
        }
    }

    public final Settings settings;
    private final String appId;
    private final String deviceId;
    private final String sessionId;

    /**
     * The ids are reachable only through the getters below, while settings is a public field.
     */
    public CacheConfig(Settings settings, String appId, String deviceId, String sessionId) {
        this.settings = settings;
        this.appId = appId;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
