/*
 * Robolectric tests of compliance data clearing and of the configuration-loading task; each test
 * starts from freshStart with an empty config. The first test shows that clearData with GDPR drops
 * events but keeps the session, that OTHER also drops the session, and that the clear-data
 * callback runs on both calls. The second test stores a remote config, a screen name and a
 * compliance flag, then checks that the task loads and applies them.
 */
package app.compliance;

import static app.compliance.SdkTestSupport.freshStart;
import static app.compliance.SdkTestSupport.repository;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.internal.model.ComplianceType;
import app.sdk.core.internal.model.EventPayload;
import app.session.AnalyticsHelper;
import com.app.core.compliance.callback.CallbackRegistry;

@RunWith(RobolectricTestRunner.class)
public class ComplianceHelperTest {

    @Test
    public void clearDataDropsEventsResetsTheSessionUnlessGdprAndCallsBack() {
        Context context = freshStart("{}");
        List<Context> callbacks = new ArrayList<>();
        // The method reference records each context the callback receives, so the test can count
        // the calls and check the context.
        CallbackRegistry.getInstance().clearDataCallback = callbacks::add;
        AnalyticsHelper helper = AnalyticsHelper.getInstance(context);
        // A session is persisted before clearing, so the GDPR case can show that it survives.
        helper.createAndPersistNewSession(context, null);
        repository(context).addEvent(new EventPayload(-1L, "Viewed Job", new JSONObject()));

        new ComplianceHelper(new ComplianceTag(), context, ComplianceType.GDPR).clearData();
        assertEquals(0, repository(context).count("events"));
        assertNotNull(helper.currentSession);
        assertNotNull(repository(context).loadSession());

        new ComplianceHelper(new ComplianceTag(), context, ComplianceType.OTHER).clearData();
        assertNull(helper.currentSession);
        assertNull(repository(context).loadSession());
        // One callback per clearData call, GDPR and OTHER both included.
        assertEquals(2, callbacks.size());
        assertSame(context, callbacks.get(0));
    }

    @Test
    public void loadConfigurationTaskLoadsTheStoredConfigSetsUpLoggingAndRestoresScreenNames() {
        Context context = freshStart("{}");
        context.getSharedPreferences("sdk_remote_config", Context.MODE_PRIVATE).edit()
                .putString("config", "{\"isLogEnabled\":true,\"batchCount\":7}").commit();
        repository(context).setScreenNames(java.util.Collections.singleton("Landing"));
        // The compliance flag that the features check below expects to see carried into the
        // config.
        repository(context).prefs.edit().putBoolean("is_compliant", true).commit();

        new LoadConfigurationTask(context).execute();

        assertEquals(7, app.compliance.sdk.core.remoteconfig.SdkRemoteConfig.getRemoteConfig().batchCount);
        assertEquals(true, app.compliance.sdk.core.logger.Logger.verboseEnabled);
        assertEquals(true, app.sdk.core.internal.storage.ScreenNameRegistry.getInstance().screenNames.contains("Landing"));
        assertEquals(true, app.sdk.core.SdkConfig.getConfig().features.optOutEnabled);
        assertEquals(5, app.sdk.core.SdkConfig.getConfig().features.maxRetries);
    }
}
