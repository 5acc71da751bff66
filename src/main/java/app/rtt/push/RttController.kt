/*
 * Schedules and starts background fetches of RTT campaigns. When the app goes to the background,
 * onAppBackground calls syncOnBackground, which reads the remote config and, if RTT is enabled,
 * schedules either a JobScheduler job on Lollipop and above or a wake-up alarm broadcast to
 * RttReceiver below it. fetchCampaigns instead runs a CampaignFetchTask right away on the
 * TaskExecutor. Both paths check isRttEnabled first, so turning RTT off remotely stops any new
 * work.
 */
package app.rtt.push

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import app.sdk.core.SdkListenerRegistry
import app.sdk.core.internal.executor.TaskExecutor
import app.compliance.sdk.core.logger.Logger
import app.core.internal.model.SyncReason
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig
import com.sdk.core.internal.utils.TextResources
import app.sdk.core.listeners.AppBackgroundListener
import app.rtt.push.repository.CampaignFetchTask

import com.moengage.rtt.internal.RttReceiver
import com.moengage.rtt.internal.RttSyncJob

private const val TAG = "RTT_1.1.00_RttController"

object RttController : AppBackgroundListener {
    var isInitialized = false

    fun scheduleBackgroundSync(context: Context, interval: Long) {
        try {
            val intent = Intent(context, RttReceiver::class.java)
            intent.action = "MOE_ACTION_SYNC_MESSAGES"
            // The fixed request code 91002 with FLAG_UPDATE_CURRENT gives back the same
            // PendingIntent on each call, so setting the alarm again replaces the pending sync
            // instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                91002,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The interval is in milliseconds from now in wall-clock time; for example, 3600000
            // fires one hour later and wakes the device if it is asleep.
            alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval] =
                pendingIntent
        } catch (e: Exception) {
            Logger.error(TAG + " scheduleBackgroundSync() : ", e)
        }
    }

    /*
     * Schedules the background sync when RTT is enabled: JobScheduler on Lollipop and above,
     * AlarmManager below.
     */
    fun syncOnBackground(context: Context) {
        try {
            // The flag is read again on each call rather than cached, so a config change applies
            // to the next background event.
            if (!SdkRemoteConfig.getRemoteConfig().isRttEnabled) {
                return
            }
            val backgroundSyncTime = SdkRemoteConfig.getRemoteConfig().backgroundSyncInterval
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheduleFetchJob(
                    context,
                    backgroundSyncTime
                )
            } else {
                scheduleBackgroundSync(context, backgroundSyncTime)
            }
        } catch (e: Exception) {
            Logger.error(TAG + " onAppBackground() : ", e)
        }

    }

    /**
     * The listener registers only when the object is first accessed, so background callbacks start
     * only after some code touches RttController.
     */
    init {
        val listenerRegistry =
            SdkListenerRegistry.getInstance()
        listenerRegistry.addAppBackgroundListener(this)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    fun scheduleFetchJob(
        context: Context,
        backgroundSyncTime: Long
    ) {
        val componentName = ComponentName(context, RttSyncJob::class.java)
        // The fixed job id 91001 means a new schedule call replaces any pending sync job instead
        // of adding another.
        val jobInfoBuilder = JobInfo.Builder(
            91001,
            componentName
        )
        // The deadline, like the minimum latency below, is relative: the job runs at the latest
        // one hour after the interval.
        jobInfoBuilder.setOverrideDeadline(backgroundSyncTime + 3600000L)
        jobInfoBuilder.setMinimumLatency(backgroundSyncTime)
        jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        // Persistence across reboots is requested only when the boot permission is held, because
        // JobScheduler rejects persisted jobs without it.
        if (TextResources.hasPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED")) {
            jobInfoBuilder.setPersisted(true)
        }
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val jobInfo = jobInfoBuilder.build()
        // The result is only logged, and a failed schedule is not retried.
        val resultCode = jobScheduler.schedule(jobInfo)

        Logger.debug(TAG + " scheduleFetchJob() : Scheduling result: " + resultCode)
    }

    fun fetchCampaigns(context: Context, reason: SyncReason) {
        if (!SdkRemoteConfig.getRemoteConfig().isRttEnabled) return

        TaskExecutor.getInstance()
            .execute(
                CampaignFetchTask(
                    context,
                    reason
                )
            )
    }

    override fun onAppBackground(context: Context) {
        // The catch keeps scheduling failures from reaching the SDK code that dispatches
        // background events.
        try {
            Logger.debug(TAG + " onAppBackground() : ")
            syncOnBackground(context)
        } catch (e: Exception) {
            Logger.error(TAG + " onAppBackground() : ", e)
        }
    }
}
