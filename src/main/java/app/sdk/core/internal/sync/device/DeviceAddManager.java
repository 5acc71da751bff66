/*
 * Keeps a device id and a registered flag in the local repository's preferences, and removes both
 * again.
 */
package app.sdk.core.internal.sync.device;

import android.content.Context;

import java.util.UUID;

import app.sdk.core.SdkConfig;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.internal.storage.ComplianceHolder;

/** Registers this device under an id kept in the local repository (no vendor server here). */
public final class DeviceAddManager {

    public void registerDevice(Context context) {
        ConfigRepository repository = ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository;
        // A stored id is kept, and the random UUID is used only when none exists, so repeated
        // registration keeps the same id.
        String deviceId = repository.prefs.getString("device_id", UUID.randomUUID().toString());
        repository.prefs.edit().putString("device_id", deviceId).putBoolean("device_registered", true).apply();
    }

    public void clearDeviceData(Context context) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once.
        ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository.prefs.edit()
                .remove("device_id").remove("device_registered").apply();
    }
}
