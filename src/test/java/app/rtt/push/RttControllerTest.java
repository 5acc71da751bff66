/*
 * Tests for RttController as a background listener. When the app closes or goes to the background,
 * it schedules JobScheduler job 91001. The job's minimum latency is the remote config's
 * backgroundSyncInterval, and it is persisted only when RECEIVE_BOOT_COMPLETED is granted.
 * fetchCampaigns, which drops expired campaigns, runs only when isRttEnabled is true. remoteConfig
 * writes the config JSON into SdkRemoteConfig's preferences, reloads it and nulls the static
 * Dispatcher.instance and ComplianceHolder.analyticsCore.
 */
package app.rtt.push;

import static app.compliance.SdkTestSupport.waitForTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.compliance.Dispatcher;
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.core.internal.model.SyncReason;
import app.rtt.push.model.Campaign;
import app.rtt.push.repository.CampaignRepository;
import app.sdk.core.SdkListenerRegistry;
import app.sdk.core.internal.executor.TaskExecutor;
import app.sdk.core.internal.storage.ComplianceHolder;

@RunWith(RobolectricTestRunner.class)
public class RttControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void remoteConfig(boolean rttEnabled) {
        // Pending SDK tasks are allowed to finish before the config is replaced.
        waitForTasks();
        // The sync interval is 900000 ms, which is 15 minutes.
        app.getSharedPreferences(SdkRemoteConfig.PREFS, Context.MODE_PRIVATE).edit().putString("config",
                "{\"isRttEnabled\":" + rttEnabled + ",\"backgroundSyncInterval\":900000}").commit();
        SdkRemoteConfig.loadConfig(app);
        Dispatcher.instance = null;
        ComplianceHolder.analyticsCore = null;
    }

    private JobInfo syncJob() {
        // Returns null when no job with this id is pending.
        return ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(91001);
    }

    @Test
    public void appCloseSchedulesPersistedSyncJobWithRemoteInterval() {
        remoteConfig(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_BOOT_COMPLETED);
        // The controller must already be registered as a background listener, so the dispatcher's
        // onAppClose reaches it.
        assertTrue(SdkListenerRegistry.getInstance().backgroundListeners.contains(RttController.INSTANCE));

        Dispatcher.getInstance(app).onAppClose();

        JobInfo job = syncJob();
        assertEquals(900000L, job.getMinLatencyMillis());
        assertEquals("com.moengage.rtt.internal.RttSyncJob", job.getService().getClassName());
        // The job is persisted because the boot permission was granted above.
        assertTrue(job.isPersisted());
    }

    @Test
    public void withoutBootPermissionTheJobIsNotPersisted() {
        remoteConfig(true);
        shadowOf(app).denyPermissions(Manifest.permission.RECEIVE_BOOT_COMPLETED);
        RttController.INSTANCE.onAppBackground(app);
        assertFalse(syncJob().isPersisted());
    }

    @Test
    public void fetchCampaignsRunsTheFetchTaskOnlyWhenRttIsEnabled() throws Exception {
        CampaignRepository repository = CampaignManagerHolder.get(app).getRepository();
        // "old" expired a second ago and "live" is valid for another minute.
        repository.updateCampaign(new Campaign("old", new Campaign.Config(0, true), new JSONObject(),
                new Campaign.Stats(0, 0), System.currentTimeMillis() - 1000));
        repository.updateCampaign(new Campaign("live", new Campaign.Config(0, true), new JSONObject(),
                new Campaign.Stats(0, 0), System.currentTimeMillis() + 60000));

        remoteConfig(false);
        RttController.INSTANCE.fetchCampaigns(app, SyncReason.APP_OPEN);
        RttController.INSTANCE.onAppBackground(app);
        // Waiting on an empty task submitted after the calls serves as a barrier for the work
        // queued before it.
        TaskExecutor.getInstance().submit(() -> { }).get();
        assertNotNull(repository.getCampaignById("old"));
        // With RTT disabled, the expired campaign survives and no sync job is scheduled.
        assertNull(syncJob());

        remoteConfig(true);
        RttController.INSTANCE.fetchCampaigns(app, SyncReason.APP_OPEN);
        TaskExecutor.getInstance().submit(() -> { }).get();
        // Once enabled, the fetch removes the expired campaign and keeps the live one.
        assertNull(repository.getCampaignById("old"));
        assertNotNull(repository.getCampaignById("live"));
    }
}
