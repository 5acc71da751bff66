/*
 * Reads SDK state flags from the local repository's preferences and passes events to it. Every
 * read has a default, so a fresh install counts as enabled, not under GDPR, not compliant and not
 * registered. checkConfigUpdate compares the enabled state with the one it last recorded, then
 * records the new one.
 */
package app.sdk.core.compliance.storage.repository;

import app.sdk.core.SdkConfig;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.compliance.storage.repository.remote.DataSource;
import app.sdk.core.internal.model.ConfigUpdate;
import app.sdk.core.internal.model.EventPayload;

/**
 * The SDK's repository. Its state flags live in the local repository's preferences: "is_sdk_enabled"
 * (default true), "is_gdpr_enabled", "is_compliant", "push_opted_out", "device_registered".
 */
public final class AnalyticsCore {
    public final ConfigRepository localRepository;

    public AnalyticsCore(DataSource dataSource, ConfigRepository localRepository, SdkConfig config) {
        this.localRepository = localRepository;
    }

    public static final class SdkStatus {
        public final boolean enabled;

        SdkStatus(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class GdprState {
        public final boolean isGdprEnabled;

        GdprState(boolean isGdprEnabled) {
            this.isGdprEnabled = isGdprEnabled;
        }
    }

    public SdkStatus getState() {
        return new SdkStatus(localRepository.prefs.getBoolean("is_sdk_enabled", true));
    }

    public GdprState getGdprState() {
        return new GdprState(localRepository.prefs.getBoolean("is_gdpr_enabled", false));
    }

    public boolean isCompliant() {
        return localRepository.prefs.getBoolean("is_compliant", false);
    }

    /** The feature state changed when the SDK's enabled state differs from the one last applied. */
    public ConfigUpdate checkConfigUpdate() {
        boolean enabled = getState().enabled;
        // On the first call no applied value exists, so the default equals the current state and
        // no change is reported. Example: applied true and now false gives true and stores false,
        // so the next call gives false. The read must come before the write.
        boolean featureChanged = localRepository.prefs.getBoolean("applied_sdk_enabled", enabled) != enabled;
        localRepository.prefs.edit().putBoolean("applied_sdk_enabled", enabled).apply();
        return new ConfigUpdate(featureChanged, localRepository.prefs.getBoolean("push_opted_out", false));
    }

    public void trackEvent(EventPayload event) {
        localRepository.addEvent(event);
    }

    /** Batches are waiting to be sent. */
    public boolean isSyncRequired() {
        // Only rows in the batches table count; events that batchEvents has not yet moved do not.
        return localRepository.count("batches") > 0;
    }

    public boolean isDeviceRegistered() {
        return localRepository.prefs.getBoolean("device_registered", false);
    }
}
