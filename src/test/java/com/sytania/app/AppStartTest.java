/*
 * Checks what application start-up leaves behind, using the Application that Robolectric creates
 * for each test. This covers the analytics SDK bound to the app, its push notification settings,
 * the install or update status it reports, the flags written to the GWPreferences store,
 * attribution being started, and the stored remote config being loaded. Tests that call onCreate
 * again do so on top of that first start, so they see the flags the first start wrote.
 */
package com.sytania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.config.PushConfig;
import app.sdk.core.SdkConfig;
import app.sdk.core.internal.executor.TaskExecutor;

import com.appsflyer.AppsFlyerLib;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric builds this instance from the manifest; the cast throws if the manifest names
     * some other Application class.
     */
    private final AppClass app = (AppClass) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);

    @Test
    public void appStartSetsUpAnalyticsReportsInstallAndStartsAttribution() {
        assertSame(app, MoEngage.getInstance().application);
        PushConfig push = SdkConfig.getConfig().pushConfig;
        assertEquals(R.drawable.gw_icon, push.meta.smallIcon);
        assertEquals(R.color.border_green, push.meta.notificationColor);
        assertFalse(push.fcm.registrationEnabled);
        assertEquals(AppStatus.INSTALL, MoEHelper.getInstance(app).getAppStatus());
        assertTrue(prefs.getBoolean("has_sent_install", false));
        assertTrue(prefs.getBoolean("existing", false));
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        assertEquals(app.getString(R.string.apps_flyer_id), appsFlyer.getDevKey());
        assertNotNull(appsFlyer.getConversionListener());
        assertTrue(appsFlyer.isStarted());
    }

    @Test
    public void laterStartsDoNotReportAgain() {
        // At this point has_sent_install is already true from the first start, so a second start
        // must keep the status at INSTALL.
        app.onCreate();
        assertEquals(AppStatus.INSTALL, MoEHelper.getInstance(app).getAppStatus());
    }

    @Test
    public void existingInstallWithoutSentFlagReportsUpdate() {
        // The existing flag stays true from the first start, so clearing only the sent flag makes
        // the next start report UPDATE and then set the flag again.
        prefs.edit().putBoolean("has_sent_install", false).commit();
        app.onCreate();
        assertEquals(AppStatus.UPDATE, MoEHelper.getInstance(app).getAppStatus());
        assertTrue(prefs.getBoolean("has_sent_install", false));
    }

    @Test
    public void startLoadsTheStoredRemoteConfig() throws Exception {
        // The remote config is read from its own preferences file as JSON under the key config,
        // and a batchCount of 9 is the value looked for after the reload.
        app.getSharedPreferences(SdkRemoteConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putString("config", "{\"batchCount\":9}").commit();
        app.onCreate();
        // Waiting on an empty task submitted to the same executor gives the load queued by
        // onCreate a chance to finish before the value is read.
        TaskExecutor.getInstance().submit(() -> { }).get();
        assertEquals(9, SdkRemoteConfig.getRemoteConfig().batchCount);
    }
}
