/*
 * Robolectric tests of the Dispatcher's lifecycle paths: app open, app close, silent logout, the
 * dialog after a push click, and the stale-config check. Each test starts from freshStart, seeds
 * the local repository or registries, and calls the dispatcher. It then asserts on preferences,
 * stored rows, scheduled jobs and alarms, and files. registerRecorders puts handlers that append
 * to calls into the module, push-amp, logout and listener registries, so the order in which the
 * dispatcher invokes them can be checked.
 */
package app.compliance;

import static app.compliance.SdkTestSupport.freshStart;
import static app.compliance.SdkTestSupport.repository;
import static app.compliance.SdkTestSupport.waitForTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.push.pushamp.PushAmpManager;
import com.sdk.core.internal.storage.StorageHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.compliance.sdk.core.model.Event;
import app.compliance.sdk.core.modules.ModuleRegistry;
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.compliance.sdk.core.trigger.PushAmpRegistry;
import app.sdk.core.SdkConfig;
import app.sdk.core.SdkListenerRegistry;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.internal.handler.LogoutHandlerRegistry;
import app.sdk.core.internal.model.EventPayload;
import app.sdk.core.internal.module.PushHandler;
import app.sdk.core.internal.pushamp.PushAmpHandler;
import app.sdk.core.internal.storage.ScreenNameRegistry;
import app.session.AnalyticsHelper;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    /**
     * Shared by the recorders; JUnit makes a new test instance for each test, so each test gets an
     * empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** Registers module handlers and listeners that note each call. */
    private void registerRecorders() {
        ModuleRegistry.getInstance().pushHandler = new PushHandler() {
            public void onLogout(Context context) { calls.add("push logout"); }
            public void onAppClose(Context context) { calls.add("push close"); }
        };
        PushAmpRegistry.getInstance().pushAmpHandler = new PushAmpHandler() {
            public void showTrigger(Context context, Event event) { }
            public void onLogout(Context context) { calls.add("push-amp logout"); }
        };
        LogoutHandlerRegistry.getInstance().handler = context -> calls.add("logout handler");
        SdkListenerRegistry.getInstance().logoutListeners.add(() -> calls.add("logout complete"));
        SdkListenerRegistry.getInstance().backgroundListeners.add(context -> calls.add("background"));
    }

    private static void storeEvent(ConfigRepository repository, String name) {
        repository.addEvent(new EventPayload(-1L, name, new JSONObject()));
    }

    @Test
    public void appOpenAppliesConfigChangesSyncsTheStaleConfigAndStartsForegroundWork() throws Exception {
        Context context = freshStart("{}");
        ConfigRepository repository = repository(context);
        // The stored state says push is opted out with a saved token, and that the SDK-enabled
        // state was last applied as false, so app open has changes to apply.
        repository.prefs.edit().putBoolean("push_opted_out", true).putString("push_token", "token-1")
                .putBoolean("applied_sdk_enabled", false).commit();
        // The in-memory opt-out flags start true so the test can see them turned off.
        SdkConfig.getConfig().optOutConfig.optedOut = SdkConfig.getConfig().optOutConfig.pushEnabled = true;
        storeEvent(repository, "Viewed Job");
        repository.batchEvents(10);

        Dispatcher dispatcher = Dispatcher.getInstance(context);
        dispatcher.onAppOpen();
        waitForTasks();
        // Stops the periodic flush executor that app open started, so it does not outlive the
        // test.
        dispatcher.flushExecutor.shutdownNow();

        // Both opt-out flags must end false, and the stored push token must be removed.
        assertFalse(SdkConfig.getConfig().optOutConfig.optedOut || SdkConfig.getConfig().optOutConfig.pushEnabled);
        assertNull(repository.prefs.getString("push_token", null));
        // The stamp stays 0 when no sync runs, as the disabled-SDK test shows, so a positive value
        // means the config sync ran.
        assertTrue(repository.getLastConfigSyncTime() > 0);
        assertTrue(repository.prefs.getBoolean("device_registered", false));
        assertEquals("FCM", repository.prefs.getString("push_service", null));
        assertTrue(SdkConfig.getConfig().sessionConfig.forceSync);
        assertEquals(5, SdkConfig.getConfig().sessionConfig.syncCount);
    }

    @Test
    public void appOpenOfADisabledSdkOnlyClearsTheData() throws Exception {
        Context context = freshStart("{}");
        ConfigRepository repository = repository(context);
        // With is_sdk_enabled false, app open should only clear data.
        repository.prefs.edit().putBoolean("is_sdk_enabled", false).commit();
        storeEvent(repository, "Viewed Job");
        Dispatcher dispatcher = Dispatcher.getInstance(context);
        dispatcher.onAppOpen();
        waitForTasks();
        // The disabled path deletes events, does not sync the config and does not start the flush
        // executor.
        assertEquals(0, repository.count("events"));
        assertEquals(0, repository.getLastConfigSyncTime());
        assertNull(dispatcher.flushExecutor);
    }

    @Test
    public void appCloseSchedulesTheSyncTellsListenersAndSavesTheSession() {
        Context context = freshStart("{}");
        registerRecorders();
        ScreenNameRegistry.getInstance().screenNames.add("Home");
        AnalyticsHelper helper = AnalyticsHelper.getInstance(context);
        // lastInteractionTime 0 lets the later check see that app close updates it.
        helper.createAndPersistNewSession(context, null).lastInteractionTime = 0L;
        Dispatcher dispatcher = Dispatcher.getInstance(context);
        // Calling twice shuts down the first executor, so only one periodic flush runs at a time.
        dispatcher.schedulePeriodicFlushIfRequired();
        ScheduledExecutorService first = dispatcher.flushExecutor;
        dispatcher.schedulePeriodicFlushIfRequired();
        assertTrue(first.isShutdown());
        // the flag turned off while the flush runs
        context.getSharedPreferences(SdkRemoteConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putString("config", "{\"periodicFlushEnabled\":false}").commit();
        // Reloading makes the dispatcher see periodicFlushEnabled as false before the close.
        SdkRemoteConfig.loadConfig(context);

        dispatcher.onAppClose();

        // The first pending job must carry id 90001, and an alarm must also be set.
        assertEquals(90001, context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        assertFalse(shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        // On close, only the background listener and the push close hook run, background first.
        assertEquals(List.of("background", "push close"), calls);
        assertTrue(repository(context).prefs.getBoolean("device_registered", false));
        // With the flag off, close shuts the flush executor down.
        assertTrue(dispatcher.flushExecutor.isShutdown());
        List<MoEHelper.TrackedEvent> events = MoEHelper.getInstance(context).getEvents();
        // The last tracked event must be the app exit event.
        assertEquals("MOE_APP_EXIT", events.get(events.size() - 1).name);
        assertTrue(repository(context).loadSession().lastInteractionTime > 0L);
        // Screen names seen in the foreground are saved as sent on close.
        assertTrue(repository(context).getSentScreenNames().contains("Home"));
    }

    @Test
    public void silentLogoutTracksTheForcedEventClearsUserDataAndStartsANewSession() throws Exception {
        Context context = freshStart("{}");
        registerRecorders();
        ConfigRepository repository = repository(context);
        // A batch exists before logout, so the count of one below shows that this earlier batch
        // does not survive.
        storeEvent(repository, "Old Batch");
        repository.batchEvents(10);
        storeEvent(repository, "Viewed Job");
        // A file under the SDK storage folder, which logout must delete together with the whole
        // folder.
        File stored = new File(new StorageHelper(context).getBasePath(), "images/a.png");
        stored.getParentFile().mkdirs();
        assertTrue(stored.createNewFile());
        repository.prefs.edit().putBoolean("device_registered", true).commit();
        // The old session id, kept so that a new session after logout can be told apart.
        String oldSession = AnalyticsHelper.getInstance(context).createAndPersistNewSession(context, null).sessionId;
        // Read before logout, so the check below counts exactly one more push-amp logout.
        int pushAmpLogouts = PushAmpManager.getInstance().getLogoutCount();

        // true selects the silent logout, whose logout event is marked forced.
        Dispatcher.getInstance(context).handleLogout(true);

        // Order matters: the completion listener must run after every module hook.
        assertEquals(List.of("logout handler", "push logout", "push-amp logout", "logout complete"), calls);
        try (Cursor batches = repository.database.rawQuery("SELECT data FROM batches", null)) {
            assertEquals(1, batches.getCount());
            batches.moveToFirst();
            String batch = batches.getString(0);
            // The single batch holds the logout event, its forced marker and the event still
            // cached before logout, so that cached event is batched rather than lost.
            assertTrue(batch.contains("MOE_LOGOUT") && batch.contains("forced") && batch.contains("Viewed Job"));
        }
        assertEquals(0, repository.count("events"));
        // The whole sdk base folder is gone, not only the image.
        assertFalse(new File(new StorageHelper(context).getBasePath()).exists());
        assertNotEquals(oldSession, repository.loadSession().sessionId);
        // Logout clears the device registration flag.
        assertFalse(repository.prefs.getBoolean("device_registered", false));
        assertEquals(pushAmpLogouts + 1, PushAmpManager.getInstance().getLogoutCount());
    }

    /**
     * Builds a resumed activity from the intent, asks the dispatcher for the push-click dialog,
     * then drains the main looper so the dialog is shown.
     */
    private static Activity clickedThrough(Intent intent) {
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        Dispatcher.getInstance(activity).showDialogAfterPushClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pushClickDialogCopiesTheCouponCodeOrJustSaysOk() {
        freshStart("{}");
        Activity activity = clickedThrough(new Intent().putExtra("gcm_show_dialog", true)
                .putExtra("gcm_alert", "50% off").putExtra("gcm_coupon_code", "SAVE50"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("50% off", shadowOf(dialog).getMessage().toString());
        assertEquals("Copy Code", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Clicking Copy Code should put SAVE50 on the clipboard; idling the looper lets the click
        // finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("SAVE50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The shown extras are removed from the activity's intent.
        assertFalse(activity.getIntent().hasExtra("gcm_coupon_code") || activity.getIntent().hasExtra("gcm_alert"));

        activity = clickedThrough(new Intent().putExtra("gcm_show_dialog", true).putExtra("gcm_alert", "Hello"));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without a coupon code, the button says OK instead of Copy Code.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(activity.getIntent().hasExtra("gcm_show_dialog") || activity.getIntent().hasExtra("gcm_alert"));
    }

    @Test
    public void configIsSyncedOnlyWhenTheLastSyncIsOverAnHourOld() throws Exception {
        Context context = freshStart("{}");
        ConfigRepository repository = repository(context);
        // Ten minutes old, which is within the hour, so no sync should happen.
        long recent = System.currentTimeMillis() - 600_000L;
        repository.setLastConfigSyncTime(recent);
        Dispatcher.getInstance(context).syncIfStale();
        waitForTasks();
        // An unchanged stamp shows that the sync task did not run.
        assertEquals(recent, repository.getLastConfigSyncTime());

        // Moves the stamp back one more hour, to 70 minutes old, which is past the one-hour
        // threshold.
        repository.setLastConfigSyncTime(recent - 3_600_000L);
        Dispatcher.getInstance(context).syncIfStale();
        waitForTasks();
        // The sync task rewrote the stamp with the current time.
        assertTrue(repository.getLastConfigSyncTime() > recent);
    }
}
