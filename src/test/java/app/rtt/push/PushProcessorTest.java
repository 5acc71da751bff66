/*
 * Tests for PushProcessor's handling of RTT campaigns kept in the CampaignRepository obtained
 * through CampaignManagerHolder, the same store the processor uses. An online payload for a
 * stored, unexpired campaign posts a notification and updates the shown count, the payload and the
 * last show time; unknown or expired campaigns are ignored. Offline campaigns show only outside a
 * do-not-disturb window stored in the "rtt_store" preferences as HHmm values in GMT. A positive
 * delay schedules an alarm broadcast that shows the stored campaign later. Tracked events are read
 * from MoEHelper's recorded list.
 */
package app.rtt.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.moe.pushlibrary.MoEHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.rtt.push.model.Campaign;
import app.rtt.push.repository.CampaignRepository;

@RunWith(RobolectricTestRunner.class)
public class PushProcessorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CampaignRepository repository = CampaignManagerHolder.get(app).getRepository();

    /**
     * Every campaign has id "c1" and starts with zero stats; a null payload string leaves the
     * payload null.
     */
    private static Campaign campaign(long delay, boolean offline, String payload, long expiry) throws Exception {
        return new Campaign("c1", new Campaign.Config(delay, offline),
                payload == null ? null : new JSONObject(payload), new Campaign.Stats(0, 0), expiry);
    }

    private static final String PAYLOAD = "{\"gcm_campaign_id\":\"c1\",\"gcm_title\":\"Sale\",\"gcm_alert\":\"Today only\"}";

    private List<MoEHelper.TrackedEvent> events() {
        return MoEHelper.getInstance(app).getEvents();
    }

    @Test
    public void handleCampaignPayloadShowsStoredCampaignAndMarksItShown() throws Exception {
        // The campaign is stored without a payload and expires one minute from now.
        repository.updateCampaign(campaign(0, false, null, System.currentTimeMillis() + 60000));

        // The last argument, false, takes the online path; the later test passes true for the
        // offline one.
        new PushProcessor().handleCampaignPayload(app, "c1", PAYLOAD, false);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals("Sale", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        Campaign stored = repository.getCampaignById("c1");
        assertEquals(1, stored.getStats().getShownCount());
        // The stored campaign takes the payload that arrived with the push.
        assertEquals("Sale", stored.getPayload().getString("gcm_title"));
        // The last show time in the stats must equal the "last_show_time" preference.
        assertEquals(stored.getStats().getLastShownTime(),
                app.getSharedPreferences("rtt_store", Context.MODE_PRIVATE).getLong("last_show_time", 0));
    }

    @Test
    public void unknownAndExpiredCampaignsAreIgnored() throws Exception {
        // The campaign expired one millisecond ago, so neither payload may show it.
        repository.updateCampaign(campaign(0, false, null, System.currentTimeMillis() - 1));
        new PushProcessor().handleCampaignPayload(app, "c1", PAYLOAD, false);
        new PushProcessor().handleCampaignPayload(app, "unknown", PAYLOAD, false);
        assertEquals(0, repository.getCampaignById("c1").getStats().getShownCount());
        // An unknown id is not added to the repository.
        assertNull(repository.getCampaignById("unknown"));
    }

    /** Runs the offline rule with the given DND window (HHmm, GMT) and tells whether the campaign was shown. */
    private boolean shownOffline(long start, long end, boolean offline, String payload) throws Exception {
        // commit writes the window synchronously, so the processor reads it on this call.
        app.getSharedPreferences("rtt_store", Context.MODE_PRIVATE).edit()
                .putLong("dnd_start_time", start).putLong("dnd_end_time", end).commit();
        Campaign campaign = campaign(0, offline, payload, Long.MAX_VALUE);
        int before = events().size();
        new PushProcessor().processOfflineNotification(app, campaign);
        // "Shown" means a new tracked event was recorded and this campaign object's count became
        // 1.
        return events().size() > before && campaign.getStats().getShownCount() == 1;
    }

    @Test
    public void offlineCampaignIsShownOutsideTheDndWindowOnly() throws Exception {
        long hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // The next hour wraps 23 to 0. For example, at hour 14 the window is 1500 to 1559, which
        // lies outside the current time.
        long otherHour = (hour + 1) % 24;
        assertTrue(shownOffline(-1, -1, true, PAYLOAD));
        // An equal start and end of 1200 counts as no window, because the campaign shows even if
        // the current hour is 12.
        assertTrue(shownOffline(1200, 1200, true, PAYLOAD));
        assertTrue(shownOffline(otherHour * 100, otherHour * 100 + 59, true, PAYLOAD));
        // For example, at hour 14 the window is 1400 to 1459, which covers now.
        assertFalse(shownOffline(hour * 100, hour * 100 + 59, true, PAYLOAD));
        assertFalse(shownOffline(0, 2359, true, PAYLOAD));
        // A start after the end wraps past midnight: 01:00 through 00:59 covers every minute, so
        // nothing shows.
        assertFalse(shownOffline(100, 59, true, PAYLOAD));
        assertFalse(shownOffline(-1, -1, false, PAYLOAD));
        // The campaign is not shown when its offline flag is off or its payload is empty.
        assertFalse(shownOffline(-1, -1, true, "{}"));
    }

    @Test
    public void shownOfflineItGetsANewCampaignIdAndTheOfflineEvent() throws Exception {
        Campaign campaign = campaign(0, true, PAYLOAD, Long.MAX_VALUE);
        new PushProcessor().processOfflineNotification(app, campaign);

        // The payload's campaign id is rewritten to start with "c1DTSDK", while the tracked event
        // still carries "c1".
        assertTrue(campaign.getPayload().getString("gcm_campaign_id").startsWith("c1DTSDK"));
        MoEHelper.TrackedEvent event = events().get(events().size() - 1);
        assertEquals("NOTIFICATION_OFFLINE_MOE", event.name);
        assertEquals("c1", event.properties.getPayload().getString("gcm_campaign_id"));
        assertFalse(event.properties.isInteractive());
        assertEquals(1, repository.getCampaignById("c1").getStats().getShownCount());
    }

    @Test
    public void offlinePayloadIsShownOnceAndNotDuringDnd() throws Exception {
        long hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        repository.updateCampaign(campaign(0, true, null, Long.MAX_VALUE));
        new PushProcessor().handleCampaignPayload(app, "c1", PAYLOAD, true);
        assertEquals(1, repository.getCampaignById("c1").getStats().getShownCount());

        // The window now covers the current hour, so the second offline payload is suppressed and
        // the count stays at 1.
        app.getSharedPreferences("rtt_store", Context.MODE_PRIVATE).edit()
                .putLong("dnd_start_time", hour * 100).putLong("dnd_end_time", hour * 100 + 59).commit();
        new PushProcessor().handleCampaignPayload(app, "c1", PAYLOAD, true);
        assertEquals(1, repository.getCampaignById("c1").getStats().getShownCount());
    }

    @Test
    public void positiveDelaySchedulesTheCampaign() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The stored copy has no payload; the processor is handed a separate copy that has one.
        repository.updateCampaign(campaign(5000, true, null, Long.MAX_VALUE));
        long before = System.currentTimeMillis();
        new PushProcessor().processOfflineNotification(app, campaign(5000, true, PAYLOAD, Long.MAX_VALUE));

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm fires no earlier than 5000 ms after the call, and it is a broadcast with the
        // show action and isOffline set.
        assertTrue(alarm.getTriggerAtMs() >= before + 5000);
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("MOE_ACTION_SHOW_NOTIFICATION", intent.getAction());
        assertTrue(intent.getBooleanExtra("isOffline", false));
        assertEquals("DT_CAMPAIGN_SCHEDULED", events().get(events().size() - 1).name);
        // Before the alarm fires, nothing is shown and the count stays at 0.
        assertEquals(0, repository.getCampaignById("c1").getStats().getShownCount());
        assertEquals(0, shadowOf(notifications).size());

        // the alarm firing shows the stored campaign once
        alarm.operation.send();
        // Sending the PendingIntent delivers the broadcast, and idling the main looper runs its
        // receiver, which shows the stored campaign once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, repository.getCampaignById("c1").getStats().getShownCount());
        assertEquals(1, shadowOf(notifications).size());

        // shown online, a delayed campaign waits for its alarm too
        new PushProcessor().showNotification(app, campaign(5000, false, PAYLOAD, Long.MAX_VALUE), false);
        // Even on the online path, a 5000 ms delay defers showing, and the count reaches 2 only
        // after an alarm fires.
        assertEquals(1, repository.getCampaignById("c1").getStats().getShownCount());
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, repository.getCampaignById("c1").getStats().getShownCount());
    }
}
