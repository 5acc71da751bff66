/*
 * A task that reloads the remote config from the device store and then stamps the current time as
 * the last config sync. Later staleness checks compare against that stamp, so it is written only
 * after loadConfig returns.
 */
package app.sdk.core.internal.remoteconfig;

import android.content.Context;

import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.compliance.sdk.core.task.Task;
import app.compliance.sdk.core.task.TaskResult;
import app.sdk.core.SdkConfig;
import app.sdk.core.internal.storage.ComplianceHolder;

/** Syncs the remote config from the device store and records the sync time. */
public final class SyncStaleCheckTask extends Task {

    public SyncStaleCheckTask(Context context) {
        super(context);
    }

    @Override
    public String getTaskName() {
        return "SYNC_CONFIG";
    }

    @Override
    public TaskResult execute() {
        SdkRemoteConfig.loadConfig(context);
        // Wall-clock milliseconds; if loadConfig throws, the old stamp stays in place.
        ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository
                .setLastConfigSyncTime(System.currentTimeMillis());
        return taskResult;
    }
}
