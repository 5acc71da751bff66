/*
 * Tests for how AnalyticsHelper keeps its session. On an activity start it reads a traffic source
 * from the intent URI's query parameters named in the remote config's utmKeys, otherwise from
 * extras with those keys, then creates and stores the session. Notification clicks keep, update or
 * renew the session depending on the source and on inactivity, and resetSession clears it both in
 * memory and in storage. freshStart gives a context with the given config, and repository reads
 * the stored session.
 */
package app.session;

import static app.compliance.SdkTestSupport.freshStart;
import static app.compliance.SdkTestSupport.repository;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.sdk.core.compliance.model.Session;
import app.sdk.core.compliance.model.TrafficSource;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    private static TrafficSource source(String key, String value) {
        TrafficSource source = new TrafficSource();
        source.attributes.put(key, value);
        return source;
    }

    private static Activity started(Intent intent) {
        // get() only creates the activity without running its lifecycle; only its intent matters.
        return Robolectric.buildActivity(Activity.class, intent).get();
    }

    @Test
    public void firstActivityStartReadsTheSourceFromTheUriElseTheExtrasAndPersistsTheSession() {
        Context context = freshStart("{\"utmKeys\":[\"utm_source\",\"promo\"]}");
        AnalyticsHelper helper = AnalyticsHelper.getInstance(context);
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://jobs.example/open?utm_source=mail&x=1"))
                .putExtra("promo", "ignored");
        helper.onActivityStart(started(deepLink));
        Session first = helper.currentSession;
        // The URI wins over the extras, and "x" is dropped because it is not in utmKeys.
        assertEquals(Collections.singletonMap("utm_source", "mail"), first.source.attributes);
        assertEquals(first.sessionId, repository(context).loadSession().sessionId);

        helper.onActivityStart(started(new Intent().putExtra("promo", "diwali")));
        // A later start within the same session, even with a new source, leaves the session
        // unchanged.
        assertEquals(first, helper.currentSession);

        // next app start: the stored session is restored and a new source renews it
        AnalyticsHelper.instance = null;
        helper = AnalyticsHelper.getInstance(context);
        helper.onActivityStart(started(new Intent().putExtra("promo", "diwali")));
        assertNotEquals(first.sessionId, helper.currentSession.sessionId);
        assertEquals(Collections.singletonMap("promo", "diwali"), helper.currentSession.source.attributes);
        assertEquals(helper.currentSession.sessionId, repository(context).loadSession().sessionId);
    }

    @Test
    public void notificationClicksKeepUpdateOrRenewTheSessionAndResetClearsIt() {
        Context context = freshStart("{}");
        AnalyticsHelper helper = AnalyticsHelper.getInstance(context);
        helper.onNotificationClicked(context, new TrafficSource());
        String created = helper.currentSession.sessionId;

        // A session created with an empty source takes the first source in place, keeping its id.
        helper.onNotificationClicked(context, source("utm_source", "push"));
        assertEquals(created, helper.currentSession.sessionId);
        assertEquals(source("utm_source", "push"), helper.currentSession.source);

        helper.onNotificationClicked(context, source("utm_source", "push"));
        // The same source again, or an empty one, keeps the session.
        helper.onNotificationClicked(context, new TrafficSource());
        assertEquals(created, helper.currentSession.sessionId);

        // A different source renews the session with a new id.
        helper.onNotificationClicked(context, source("utm_source", "sms"));
        String renewed = helper.currentSession.sessionId;
        assertNotEquals(created, renewed);

        // After an hour of no interaction, even an empty-source click renews the session, and the
        // new session has an empty source.
        helper.currentSession.lastInteractionTime = System.currentTimeMillis() - 3_600_000L;
        helper.onNotificationClicked(context, new TrafficSource());
        assertNotEquals(renewed, helper.currentSession.sessionId);
        assertTrue(TrafficSource.isEmpty(helper.currentSession.source));

        helper.resetSession();
        assertNull(helper.currentSession);
        assertNull(repository(context).loadSession());
    }
}
