/*
 * Singleton that moves cached events into batches in the local repository and schedules later sync
 * runs. Scheduling goes either through JobScheduler, whose job is DataSyncJob, or through an
 * RTC_WAKEUP alarm that fires DataSyncReceiver, and both of those batch again on the task
 * executor. startBatching is synchronized, so two batching runs cannot interleave with the
 * event-count reset.
 */
package app.sdk.core.internal.sync.batch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.compliance.Singletons;
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.sdk.core.SdkConfig;
import app.sdk.core.internal.storage.ComplianceHolder;

/** Turns cached events into batches and schedules their sync (JobScheduler, or AlarmManager). */
public final class BatchManager {
    private static final BatchManager instance = new BatchManager();

    public static BatchManager getInstance() {
        return instance;
    }

    public void batch(Context context) {
        // Batches with the configured per-batch event limit.
        startBatching(context, SdkConfig.getConfig().dataLimit, -1);
    }

    /** Moves the cached events into batches of dataLimit events and restarts the event count. */
    public synchronized void startBatching(Context context, int dataLimit, int batchingType) {
        ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository.batchEvents(dataLimit);
        // Resets the counter that CoreComponent.incrementEventCount raises, because the counted
        // events now sit in batches.
        Singletons.getCoreComponent(context).eventCount = 0;
    }

    public void resetBatches(Context context) {
        ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository.clearBatches();
    }

    public void scheduleSyncJob(Context context, int jobId, int delaySeconds, int networkType) {
        // Runs no earlier than delaySeconds and is forced by twice that; for example, 30 s gives a
        // 30,000 ms minimum and a 60,000 ms deadline. Scheduling the same jobId again replaces the
        // pending job.
        JobInfo job = new JobInfo.Builder(jobId, new ComponentName(context, DataSyncJob.class))
                .setMinimumLatency(delaySeconds * 1000L)
                .setOverrideDeadline(delaySeconds * 2000L)
                .setRequiredNetworkType(networkType)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    public void scheduleSyncAlarm(Context context, int requestCode, int delaySeconds) {
        setAlarm(context, requestCode, delaySeconds * 1000L);
    }

    /** The next background sync, after the remote config's background sync interval. */
    public void scheduleBackgroundSync(Context context) {
        // Request code 90003 keeps this alarm apart from scheduleSyncAlarm ones unless a caller
        // reuses that code; the interval is used as milliseconds.
        setAlarm(context, 90003, SdkRemoteConfig.getRemoteConfig().backgroundSyncInterval);
    }

    private void setAlarm(Context context, int requestCode, long delayMillis) {
        // With FLAG_UPDATE_CURRENT and the same request code, one PendingIntent is reused, so
        // setting again moves the existing alarm instead of adding a second one. FLAG_IMMUTABLE is
        // required on newer Android versions.
        PendingIntent intent = PendingIntent.getBroadcast(context, requestCode,
                new Intent(context, DataSyncReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, intent);
    }
}
