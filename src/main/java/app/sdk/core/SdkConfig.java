/*
 * One eagerly built, process-wide configuration object, reached through getConfig; callers read
 * and change its public fields in place.
 */
package app.sdk.core;

import app.config.GeofenceConfig;
import app.config.PushConfig;

/** The SDK's process-wide configuration; app.config classes are its sub-configs. */
public final class SdkConfig {
    private static final SdkConfig config = new SdkConfig();

    public final OptOutConfig optOutConfig = new OptOutConfig();
    /**
     * geofenceConfig and pushConfig are not final and can be replaced whole; the other sub-configs
     * can only be changed field by field.
     */
    public GeofenceConfig geofenceConfig = new GeofenceConfig();
    public PushConfig pushConfig = new PushConfig();
    /**
     * dataLimit starts at 100 and Features.maxRetries at 3; every boolean starts false.
     */
    public int dataLimit = 100;
    public final SessionConfig sessionConfig = new SessionConfig();
    public final Features features = new Features();

    public static SdkConfig getConfig() {
        return config;
    }

    public static final class OptOutConfig {
        public boolean optedOut;
        public boolean inAppOptedOut;
        public boolean pushEnabled;
    }

    public static final class SessionConfig {
        public boolean forceSync;
        public int syncCount;
    }

    public static final class Features {
        public boolean optOutEnabled;
        public int maxRetries = 3;
    }
}
