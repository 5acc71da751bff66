/*
 * Tests EventHandler.trackEvent on SDK state reset by freshStart, which is given remote config
 * JSON to set whitelist, blacklist and batch rules. Results are read back through three things:
 * the row count of the events table in the local repository, the core component's event counter,
 * and the AnalyticsHelper's current session. Flags such as SDK-enabled and GDPR are switched
 * mid-test by writing the repository's prefs, and the next trackEvent call sees the change.
 */
package app.compliance.sdk.core.events.handler;

import static app.compliance.SdkTestSupport.freshStart;
import static app.compliance.SdkTestSupport.repository;
import static app.compliance.SdkTestSupport.waitForTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.compliance.Singletons;
import app.compliance.sdk.core.model.Event;
import app.sdk.core.compliance.model.Session;
import app.sdk.core.compliance.utils.TimeFormat;
import app.session.AnalyticsHelper;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {
    private final EventHandler handler = new EventHandler();

    private static Event event(String name) {
        return new Event(name, new JSONObject());
    }

    /**
     * Counts the rows currently held in the events table.
     */
    private static long cached(Context context) {
        return repository(context).count("events");
    }

    @Test
    public void trackedEventIsCachedCountedAndStartsTheSession() {
        Context context = freshStart("{}");
        handler.trackEvent(context, event("Viewed Job"));
        assertEquals(1, cached(context));
        assertEquals(1, Singletons.getCoreComponent(context).getEventCount());
        assertNotNull(AnalyticsHelper.getInstance(context).currentSession);
    }

    @Test
    public void namelessEventsAndAllEventsOfADisabledSdkAreDropped() {
        Context context = freshStart("{}");
        // An event with a null name is dropped even while the SDK is enabled.
        handler.trackEvent(context, event(null));
        assertEquals(0, cached(context));
        // Disabling the SDK through its stored flag drops the next event: it is not cached and the
        // event counter stays at 0.
        repository(context).prefs.edit().putBoolean("is_sdk_enabled", false).commit();
        handler.trackEvent(context, event("Viewed Job"));
        assertEquals(0, cached(context));
        assertEquals(0, Singletons.getCoreComponent(context).getEventCount());
    }

    @Test
    public void gdprKeepsOnlyWhitelistedEventsOtherwiseBlacklistedOnesAreDropped() {
        // With GDPR off, only the blacklist applies: Spam is dropped and Login is cached, giving
        // 1. With GDPR on, only the whitelisted Login is added, giving 2, while Viewed Job and
        // Spam are dropped.
        Context context = freshStart("{\"gdprWhitelistEvents\":[\"Login\"],\"blackListEvents\":[\"Spam\"]}");
        handler.trackEvent(context, event("Spam"));
        handler.trackEvent(context, event("Login"));
        assertEquals(1, cached(context));
        repository(context).prefs.edit().putBoolean("is_gdpr_enabled", true).commit();
        handler.trackEvent(context, event("Viewed Job"));
        handler.trackEvent(context, event("Login"));
        handler.trackEvent(context, event("Spam"));
        assertEquals(2, cached(context));
    }

    @Test
    public void sessionIsUpdatedOnlyByInteractiveNonAttributeEvents() {
        Context context = freshStart("{}");
        AnalyticsHelper helper = AnalyticsHelper.getInstance(context);
        // Neither a non-interactive event nor the user-attribute event creates a session, so
        // currentSession stays null.
        Event nonInteractive = event("Shown");
        nonInteractive.isInteractive = false;
        handler.trackEvent(context, nonInteractive);
        handler.trackEvent(context, event("EVENT_ACTION_USER_ATTRIBUTE"));
        assertNull(helper.currentSession);

        // A session last touched a minute ago is installed, with the app open already marked as
        // handled.
        helper.appOpenHandled = true;
        long now = System.currentTimeMillis();
        Session live = new Session("live", TimeFormat.format(new Date()), null, now - 60_000L);
        helper.currentSession = live;
        handler.trackEvent(context, event("Viewed Job"));
        // An event inside the idle gap keeps the same session and moves its last interaction time
        // to the present.
        assertTrue(live.lastInteractionTime >= now);
        assertEquals("live", helper.currentSession.sessionId);

        // After an hour idle, the next event replaces the session. This shows the timeout lies
        // between one minute and one hour.
        live.lastInteractionTime = now - 3_600_000L;
        handler.trackEvent(context, event("Viewed Job"));
        assertNotEquals("live", helper.currentSession.sessionId);
    }

    @Test
    public void batchEventFlushesAndReachingTheBatchCountBatchesTheCache() throws Exception {
        // Applied is listed as a batch event, and three cached events trigger batching.
        Context context = freshStart("{\"batchEvents\":[\"Applied\"],\"batchCount\":3}");
        MoEHelper moEHelper = MoEHelper.getInstance(context);
        moEHelper.trackEvent("Opened", new Properties());
        handler.trackEvent(context, event("Applied"));
        // Tracking Applied flushes, so every event MoEHelper has recorded, including Opened,
        // counts as flushed.
        assertEquals(moEHelper.getEvents().size(), moEHelper.getFlushedCount());

        // Applied plus these two events makes three, which reaches batchCount. The cache is moved
        // into one batch row and the counter resets. waitForTasks is needed because batching
        // finishes on the executor.
        handler.trackEvent(context, event("Viewed Job"));
        handler.trackEvent(context, event("Viewed Job"));
        waitForTasks();
        assertEquals(0, cached(context));
        assertEquals(1, repository(context).count("batches"));
        assertEquals(0, Singletons.getCoreComponent(context).getEventCount());
    }
}
