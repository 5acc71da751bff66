package com.sytania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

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
    private final AppClass app = (AppClass) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);

    @Test
    public void appStartSetsUpAnalyticsReportsInstallAndStartsAttribution() {
        MoEngage moEngage = MoEngage.getInstance();
        assertSame(app, moEngage.application);
        assertEquals(R.drawable.gw_icon, moEngage.notificationConfig.smallIcon);
        assertEquals(R.color.border_green, moEngage.notificationConfig.notificationColor);
        assertFalse(moEngage.fcmConfig.registrationEnabled);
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
        app.onCreate();
        assertEquals(AppStatus.INSTALL, MoEHelper.getInstance(app).getAppStatus());
    }

    @Test
    public void existingInstallWithoutSentFlagReportsUpdate() {
        prefs.edit().putBoolean("has_sent_install", false).commit();
        app.onCreate();
        assertEquals(AppStatus.UPDATE, MoEHelper.getInstance(app).getAppStatus());
        assertTrue(prefs.getBoolean("has_sent_install", false));
    }
}
