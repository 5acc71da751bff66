/*
 * A task run on app open that registers the device through DeviceAddManager, unless the stored
 * device_registered flag already marks it registered.
 */
package app.sdk.core.internal.event;

import android.content.Context;

import app.compliance.sdk.core.task.Task;
import app.compliance.sdk.core.task.TaskResult;
import app.sdk.core.SdkConfig;
import app.sdk.core.internal.storage.ComplianceHolder;
import app.sdk.core.internal.sync.device.DeviceAddManager;

/** On app open: registers the device when it is not registered yet. */
public final class AppOpenTask extends Task {

    public AppOpenTask(Context context) {
        super(context);
    }

    @Override
    public String getTaskName() {
        return "APP_OPEN";
    }

    @Override
    public TaskResult execute() {
        if (!ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).isDeviceRegistered()) {
            new DeviceAddManager().registerDevice(context);
        }
        // The same taskResult is returned whether or not registration ran.
        return taskResult;
    }
}
