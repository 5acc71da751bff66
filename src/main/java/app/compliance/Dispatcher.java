/*
 * Drives an analytics and push SDK through the app's lifecycle from one shared instance: onAppOpen
 * checks feature and opt-out config, schedules a stale config sync, queues the app-open task and
 * starts a periodic flush, and onAppClose schedules background sync, tells listeners, retries
 * device registration, stops the flush and saves the session. handleLogout tracks a logout event,
 * rebuilds batches, wipes local data and stored files, starts a new session, asks for a new push
 * token and notifies logout listeners. State shared between methods: the kept context, a lazily
 * built DeviceAddManager, the flush executor and the global SdkConfig, which several methods
 * change in place. Most paths first check the SDK state's enabled flag or the remote config's
 * isEnabled flag and stop early when either is off.
 */
package app.compliance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.sdk.core.SdkConfig;
import app.sdk.core.SdkListenerRegistry;
import app.config.GeofenceConfig;
import app.session.AnalyticsHelper;
import app.sdk.core.internal.event.AppOpenTask;
import app.sdk.core.internal.event.EventQueue;
import app.sdk.core.internal.executor.TaskExecutor;
import app.sdk.core.internal.handler.LogoutHandler;
import app.sdk.core.internal.handler.LogoutHandlerRegistry;
import app.compliance.sdk.core.logger.Logger;
import app.sdk.core.internal.model.ComplianceType;
import app.sdk.core.internal.model.ConfigUpdate;
import app.compliance.sdk.core.model.Event;
import app.sdk.core.internal.model.EventPayload;
import app.sdk.core.compliance.model.Session;
import app.compliance.sdk.core.modules.ModuleRegistry;
import app.sdk.core.internal.module.PushHandler;
import app.sdk.core.internal.pushamp.PushAmpHandler;
import app.compliance.sdk.core.trigger.PushAmpRegistry;
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.sdk.core.internal.remoteconfig.SyncStaleCheckTask;
import app.sdk.core.internal.storage.ComplianceHolder;
import app.sdk.core.internal.storage.ScreenNameRegistry;
import com.sdk.core.internal.storage.StorageHelper;
import app.sdk.core.internal.sync.batch.BatchManager;
import app.sdk.core.internal.sync.batch.DataBatchingTask;
import app.sdk.core.internal.sync.device.DeviceAddManager;
import app.sdk.core.internal.utils.CopyCodeListener;
import app.sdk.core.internal.utils.OkListener;
import app.sdk.core.listeners.AppBackgroundListener;
import app.sdk.core.listeners.LogoutListener;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.Properties;
import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.pushamp.PushAmpManager;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Dispatcher {
    public EventQueue eventQueue = new EventQueue();
    /**
     * Stays null when the constructor gets a null context; only onAppClose checks for null, and
     * only before scheduling sync.
     */
    public Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile Dispatcher instance = null;
    public DeviceAddManager deviceAddManager = null;
    /**
     * Replaced on each schedulePeriodicFlushIfRequired call and shut down in onAppClose; null
     * until the first flush is scheduled.
     */
    public ScheduledExecutorService flushExecutor;

    /**
     * The first caller's context is kept for good; contexts passed on later calls are ignored once
     * the instance exists.
     */
    public static Dispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher(context);
                }
            }
        }
        return instance;
    }

    public Dispatcher(Context context) {
        if (context != null) {
            this.context = context;
        } else
            Logger.info("Core_MoEDispatcher context is null");
    }

    /**
     * Built on first use and reused, so logout and app close work with the same manager.
     */
    public DeviceAddManager getDeviceAddManager() {
        if (null == deviceAddManager)
            deviceAddManager = new DeviceAddManager();
        return deviceAddManager;
    }

    /**
     * Reads the pending config change once; if features changed, the opt-out, in-app opt-out and
     * push flags are reset to false and geofencing gets a new config with both flags off. A push
     * opt-out clears the stored token. If the SDK state is now disabled, stored data is cleared on
     * a background task, so this method returns before the clearing ends.
     */
    public void updateFeatureConfigForOptOutIfRequired() {

        ConfigUpdate configUpdate = ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).checkConfigUpdate();
        if (configUpdate.featureChanged) {
            SdkConfig.getConfig().optOutConfig.optedOut = false;
            SdkConfig.getConfig().optOutConfig.inAppOptedOut = false;
            SdkConfig.getConfig().geofenceConfig = new GeofenceConfig(false, false);
            SdkConfig.getConfig().optOutConfig.pushEnabled = false;
        }
        if (configUpdate.pushOptedOut) {
            Logger.info("Core_MoEDispatcher updateFeatureConfigForOptOutIfRequired() : Push opted out clearing Push Token.");
            ComplianceHolder
                    .getAnalyticsCore(context, SdkConfig.getConfig())
                    .localRepository
                    .clearPushToken();
        }
        if (!ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).getState().enabled) {
            Logger.info("Core_MoEDispatcher updateFeatureConfigForOptOutIfRequired() : Sdk disabled clearing data if any.");
            ComplianceTag complianceTag = new ComplianceTag();
            TaskExecutor.getInstance().submit(() -> new ComplianceHelper(complianceTag, context, ComplianceType.OTHER).clearData());
        }
    }

    /**
     * Does nothing while remote config is disabled. The logout event is tracked first and batching
     * then runs on the current data, so the event is batched before clearData wipes the local
     * repository. Any exception stops every later step, including the listener notification, and
     * is only logged.
     */
    public void handleLogout(boolean isSilent) {
        try {
            Logger.info("Core_MoEDispatcher handleLogout() : Started logout process");
            if (!SdkRemoteConfig.getRemoteConfig().isEnabled) {
                return;
            }
            LogoutHandler logoutHandler = LogoutHandlerRegistry.getInstance().handler;
            if (logoutHandler != null) {
                logoutHandler.onLogout(context);
            }
            trackLogoutEvent(isSilent);
            BatchManager.getInstance().resetBatches(context);
            // Batches are reset and then rebuilt at once using the configured data limit.
            BatchManager.getInstance().startBatching(context, SdkConfig.getConfig().dataLimit, -1);
            PushHandler pushHandler = ModuleRegistry.getInstance().pushHandler;
            if (pushHandler != null) {
                pushHandler.onLogout(context);
            }


            ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository.clearData();

            // Also deletes the SDK's whole storage directory on disk, but only when it exists and
            // is a directory.
            StorageHelper storageHelper = new StorageHelper(context);
            File rootDir = new File(storageHelper.getBasePath());
            if (rootDir.exists() && rootDir.isDirectory()) {
                storageHelper.deleteDirectory(rootDir);
            }

            // A new session is created right after the data is cleared, so later events belong to
            // it.
            AnalyticsHelper.getInstance(context).createAndPersistNewSession(context, null);
            FcmHandler fcmHandler = PushManager.getInstance().fcmHandler;
            if (fcmHandler != null) {
                // The push token may have been cleared above, so a new one is requested when an
                // FCM handler is registered.
                fcmHandler.registerForPushToken(context);
            }

            // Device data goes too, so the next close sees the device as unregistered and
            // registers it again.
            getDeviceAddManager().clearDeviceData(context);

            PushAmpHandler pushAmpHandler = PushAmpRegistry.getInstance().pushAmpHandler;
            if (pushAmpHandler != null)
                pushAmpHandler.onLogout(context);
            PushAmpManager.getInstance().onLogout(context);

            // Runs only once every step above has succeeded.
            notifyLogoutCompleteListener();

            Logger.info("Core_MoEDispatcher handleLogout() : Logout process complete.");
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher handleLogout() : ", e);
        }
    }

    public void batchAndSyncData() {
        Logger.info("Core_DataSyncManager batchAndSyncData() : Will batch and sync data");
        // When the app is not in the foreground the batching type is 1, otherwise -1; it is passed through
        // unchanged to DataBatchingTask.
        int batchingType = !MoEngage.isAppInForeground() ? 1 : -1;
        Logger.info("Core_DataSyncManager queueBatchingDataTask() : Will queue batching data task.");
        TaskExecutor.getInstance().execute(new DataBatchingTask(context, true, null, batchingType));
    }

    /**
     * Shows at most one dialog per push click; the show flag is removed from the intent before the
     * dialog is built, so a second call on the same activity returns early. getExtras returns a
     * copy of the extras, so the later reads from bundle still work after the extras are removed.
     * With a coupon code the button copies it, otherwise an OK button just closes the dialog.
     */
    public void showDialogAfterPushClick(Activity activity) {
        try {
            Intent activityIntent = activity.getIntent();
            if (activityIntent == null) {
                return;
            }
            Bundle bundle = activityIntent.getExtras();
            if (bundle == null || !bundle.containsKey("gcm_show_dialog")) {
                return;
            }
            activityIntent.removeExtra("gcm_show_dialog");
            AlertDialog.Builder builder;
            if (bundle.containsKey("gcm_coupon_code")) {
                String msg = bundle.getString("gcm_alert");
                String couponCode = bundle.getString("gcm_coupon_code");
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg).setPositiveButton("Copy Code", new CopyCodeListener(activity, couponCode));
                builder.create().show();
                activityIntent.removeExtra("gcm_alert");
                activityIntent.removeExtra("gcm_coupon_code");
            } else {
                String msg = bundle.getString("gcm_alert");
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg).setPositiveButton("OK", new OkListener());
                builder.create().show();
                activityIntent.removeExtra("gcm_alert");
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher showDialogAfterPushClick : ", e);
        }
    }

    public void syncIfStale() {
        // due one hour after the last sync
        long nextSyncTime = ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig())
                .localRepository.getLastConfigSyncTime() + 3600000L;
        // Strict comparison: with a last sync at time T, a check at T plus 3,600,001 ms schedules
        // the task, and one at exactly T plus 3,600,000 ms does not.
        if (nextSyncTime < System.currentTimeMillis()) {
            TaskExecutor.getInstance().schedule(new SyncStaleCheckTask(
                    this.context));
        }
    }

    /**
     * Each listener has its own try block, so one throwing does not stop the rest from being
     * called.
     */
    private void notifyLogoutCompleteListener() {
        Logger.info("Core_MoEDispatcher notifyLogoutCompleteListener() : Notifying listeners");
        for (LogoutListener listener : SdkListenerRegistry.getInstance().logoutListeners) {
            try {
                listener.onLogoutComplete();
            } catch (Exception e) {
                Logger.error("Core_MoEDispatcher notifyLogoutCompleteListener() : ", e);
            }
        }

    }

    /**
     * A silent logout adds the attribute type=forced; a normal one sends the event with no
     * attributes.
     */
    public final void trackLogoutEvent(boolean isSilent) {
        try {
            // When the SDK is disabled no logout event is tracked, and handleLogout still goes on
            // with clearing data.
            if (!ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).getState().enabled) {
                Logger.info("Core_MoEDispatcher trackLogoutEvent() : SDK disabled.");
                return;
            }
            Properties logoutAttributes = new Properties();

            if (isSilent) {
                logoutAttributes.addAttribute("type", "forced");
            }

            Event event = new Event("MOE_LOGOUT", logoutAttributes.getPayload());
            ComplianceHolder
                    .getAnalyticsCore(context, SdkConfig.getConfig())
                    .trackEvent(new EventPayload(-1L, event.getName(), event.getAttributes()));
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher trackLogoutEvent(): ", e);
        }
    }

    /**
     * FCM is recorded as the push service only when neither of the two other handlers is
     * registered.
     */
    public final void registerPushServiceIfRequired() {
        if (PushManager.getInstance().miPushHandler == null && PushManager.getInstance().pushKitHandler == null) {
            ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository.setPushService("FCM");
        }
    }

    /**
     * The feature config is checked first, so a disable coming from it stops the open here. The
     * stale config sync runs even when remote config is disabled, but the app-open task, the
     * flush, the sync flags and push registration do not.
     */
    public void onAppOpen() {
        try {
            updateFeatureConfigForOptOutIfRequired();
            if (!ComplianceHolder.getAnalyticsCore(this.context, SdkConfig.getConfig()).getState().enabled) {
                Logger.info("Core_MoEDispatcher onAppOpen() : SDK disabled");
                return;
            }
            syncIfStale();
            if (!SdkRemoteConfig.getRemoteConfig().isEnabled) {
                return;
            }
            Logger.info("Core_MoEDispatcher onAppOpen(): Application coming to foreground.");
            TaskExecutor.getInstance().execute(new AppOpenTask(context));
            schedulePeriodicFlushIfRequired();
            // When a sync is needed, the session config is set to force sync with a sync count of
            // 5.
            if (ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).isSyncRequired()) {
                SdkConfig.getConfig().sessionConfig.forceSync = true;
                SdkConfig.getConfig().sessionConfig.syncCount = 5;
            }
            registerPushServiceIfRequired();
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher onAppOpen() ", e);
        }
    }

    /**
     * Only schedules when the remote periodic-flush flag is on; otherwise any executor already
     * running is left alone.
     */
    public final void schedulePeriodicFlushIfRequired() {
        try {
            Logger.info("Core_MoEDispatcher schedulePeriodicFlushIfRequired() : Will try to schedule periodic flush if enabled.");
            if (SdkRemoteConfig.getRemoteConfig().periodicFlushEnabled) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        Logger.info("Core_MoEDispatcher schedulePeriodicFlushIfRequired() inside runnable, will sync now");
                        batchAndSyncData();
                    }
                };
                // For example, an interval of 0 becomes 1 second, and an interval of 60 runs the
                // first flush after 60 seconds and each later one 60 seconds after the one before
                // returns.
                long delay = SdkRemoteConfig.getRemoteConfig().flushIntervalSeconds;
                // the minimum flush interval is 1 second
                if (1L > delay)
                    delay = 1L;
                Logger.info("Core_MoEDispatcher schedulePeriodicFlushIfRequired() scheduling periodic sync");
                // A fresh single-thread pool is made on every call; the one held before is shut
                // down, so only the latest flushes and onAppClose stops it.
                if (null != flushExecutor) flushExecutor.shutdownNow();
                flushExecutor = Executors.newScheduledThreadPool(1);
                // With fixed delay, each run starts the given time after the previous
                // batchAndSyncData call returns, so a slow sync pushes later runs back instead of
                // overlapping them.
                flushExecutor.scheduleWithFixedDelay(task, delay, delay, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher schedulePeriodicFlushIfRequired() ", e);
        }
    }

    /**
     * Does nothing while remote config is disabled. After that, background listeners, device
     * registration, the exit event and screen-name saving still run when the SDK state is
     * disabled; only sync scheduling and session saving check it.
     */
    public void onAppClose() {
        if (!SdkRemoteConfig.getRemoteConfig().isEnabled) {
            return;
        }
        Logger.info("Core_MoEDispatcher onAppClose(): Application going to background.");
        BatchManager batchManager = BatchManager.getInstance();
        if (context == null) {
            Logger.info("Core_DataSyncManagerscheduleDataSending() : context is null");
        } else if (ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).getState().enabled) {
            try {
                // JobScheduler came in API 21, so older devices schedule the sync with an alarm
                // and newer ones with a job on any network type.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    batchManager.scheduleSyncAlarm(context, 90002, 3);
                } else {
                    batchManager.scheduleSyncJob(context, 90001, 3, JobInfo.NETWORK_TYPE_ANY);
                }
                batchManager.scheduleBackgroundSync(context);
            } catch (Exception e) {
                Logger.error("Core_DataSyncManagerscheduleDataSending() :  Exception: ", e);
            }
        } else {
            Logger.info("Core_DataSyncManager scheduleDataSending() : SDK disabled");
        }

        for (AppBackgroundListener listener : SdkListenerRegistry.getInstance().backgroundListeners) {
            try {
                listener.onAppBackground(context);
            } catch (Exception e) {
                Logger.error("Core_MoEDispatcher notifyOnAppBackground() : ", e);
            }
        }
        DeviceAddManager deviceManager = getDeviceAddManager();
        try {
            // The device is registered here only when it is not registered yet, so the app-close
            // path doubles as a retry.
            if (!ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).isDeviceRegistered()) {
                Logger.info("Core_DeviceAddManager"
                        + " retryDeviceRegistrationIfRequired() : Device not registered yet. Will try to register device.");
                deviceManager.registerDevice(context);
            }
        } catch (Exception e) {
            Logger.error("Core_DeviceAddManager" + " retryDeviceRegistrationIfRequired() : ", e);
        }
        try {
            // The periodic flush is stopped on close, even when the flag has been turned off since;
            // shutdownNow also interrupts a flush that is running.
            if (null != flushExecutor) {
                Logger.info("Core_MoEDispatcher shutDownPeriodicFlush() shutting down periodic flush");
                flushExecutor.shutdownNow();
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher shutDownPeriodicFlush() ", e);
        }
        // The exit event is tracked after the flush executor is stopped, so this event is not sent
        // by the periodic flush.
        MoEHelper.getInstance(context).trackEvent("MOE_APP_EXIT", (new Properties()));
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(context);
        Logger.info("Core_AnalyticsHelper onAppClose() : ");
        if (!ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).getState().enabled) {
            Logger.info("Core_AnalyticsHelper onAppClose() : SDK disabled");
        } else {
            // The foreground flag is cleared and the current session's last interaction time is
            // set to now before saving; persistSession is still called when there is no current
            // session.
            analyticsHelper.appInForeground = false;
            long currentTime = System.currentTimeMillis();
            Session session = analyticsHelper.currentSession;
            if (session != null) {
                session.lastInteractionTime = currentTime;
            }
            analyticsHelper.persistSession(context, session);
        }
        PushHandler pushHandler = ModuleRegistry.getInstance().pushHandler;
        if (pushHandler != null) {
            pushHandler.onAppClose(context);
        }
        // The screen names recorded so far are saved on every close, whether the SDK is enabled or
        // not.
        ComplianceHolder.getAnalyticsCore(context, SdkConfig.getConfig()).localRepository
                .setScreenNames(ScreenNameRegistry.getInstance().screenNames);

    }


}
