/*
 * Tests InAppRepository wired to dynamic proxies implementing LocalDataSource and
 * RemoteDataSource. A call whose name starts with "request" records its first argument in requests
 * and returns whatever response currently holds. A call whose name starts with "get" returns
 * local's entry under that method name, and any other call stores its first argument in local
 * under its name. Module status and the other-process flag come from fields read on each call, so
 * a test sets them before calling the repository. Each repository(...) call also loads a remote
 * config JSON, which lets tests switch the in-app module off by config.
 */
package app.inapp.repository;

import static app.compliance.SdkTestSupport.waitForTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sdk.core.internal.model.BaseRequest;
import com.sdk.core.module.ModuleStatus;
import com.sdk.inapp.internal.model.CampaignPayload;
import com.sdk.inapp.internal.model.meta.Campaign;
import com.sdk.inapp.internal.repository.local.LocalDataSource;
import com.sdk.inapp.internal.repository.remote.RemoteDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.inapp.payload.CampaignPayloadInfo;
import app.inapp.payload.CampaignRequest;
import app.inapp.payload.CampaignResponse;
import app.inapp.payload.InAppMetaRequest;
import app.inapp.payload.InAppMetaResponse;

@RunWith(RobolectricTestRunner.class)
public class InAppRepositoryTest {
    /** What the local store was given (by store method) or hands out (by get method). */
    private final Map<String, Object> local = new HashMap<>();
    /**
     * The first argument of every request call, in call order; it is never cleared within a test.
     */
    private final List<Object> requests = new ArrayList<>();
    /**
     * Read each time a proxy answers, so a change takes effect on the repository's next call.
     */
    private boolean moduleEnabled = true, otherProcess = false;
    /**
     * Returned by every request call; tests set it before the call they check.
     */
    private Object response;

    private InAppRepository repository(String remoteConfig) {
        Context context = RuntimeEnvironment.getApplication();
        // Lets queued executor work finish before the stored config is replaced and reloaded.
        waitForTasks();
        context.getSharedPreferences(SdkRemoteConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putString("config", remoteConfig).commit();
        SdkRemoteConfig.loadConfig(context);
        // Both proxies come from source and share this test's fields; each repository gets a new
        // InAppCache.
        return new InAppRepository(source(LocalDataSource.class), source(RemoteDataSource.class), new InAppCache());
    }

    @SuppressWarnings("unchecked")
    private <T> T source(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            // These specific names are checked before the generic "get" branch. Otherwise
            // getModuleStatus and getBaseRequest would read local and return null.
            if (name.equals("getModuleStatus")) return new ModuleStatus(moduleEnabled);
            if (name.equals("isInitialisedInOtherProcess")) return otherProcess;
            if (name.equals("getBaseRequest")) return new BaseRequest();
            if (name.startsWith("request")) {
                requests.add(args[0]);
                return response;
            }
            if (name.startsWith("get")) return local.get(name);
            // Every remaining method is treated as a store taking at least one argument.
            local.put(name, args[0]);
            return null;
        });
    }

    @Test
    public void metaSyncStoresSyncTimeCampaignsIntervalAndDelay() {
        InAppRepository repository = repository("{}");
        List<Campaign> campaigns = Arrays.asList(new Campaign(), new Campaign());
        // The meta response is successful, with two campaigns, a sync interval of 900 and a global
        // delay of 0.
        response = new InAppMetaResponse(true, campaigns, 900L, 0L);
        long before = System.currentTimeMillis();

        assertTrue(repository.fetchCampaignMeta());

        assertTrue(requests.get(0) instanceof InAppMetaRequest);
        // The sync time is taken from the clock during the call, so it is at least the time read
        // just before.
        assertTrue((long) local.get("storeLastSyncTime") >= before);
        assertSame(campaigns, local.get("storeCampaigns"));
        assertEquals(900L, local.get("storeSyncInterval"));
        assertEquals(0L, local.get("storeGlobalDelay"));
    }

    @Test
    public void metaSyncWithoutCampaignsOrTimingsStoresEmptyListOnly() {
        InAppRepository repository = repository("{}");
        // Null campaigns are stored as an empty list. Interval 0 and delay -1 are skipped, while
        // 900 and 0 were stored above, so the interval is kept only when positive and the delay
        // only when non-negative.
        response = new InAppMetaResponse(true, null, 0L, -1L);
        assertTrue(repository.fetchCampaignMeta());
        assertEquals(Collections.emptyList(), local.get("storeCampaigns"));
        assertFalse(local.containsKey("storeSyncInterval"));
        assertFalse(local.containsKey("storeGlobalDelay"));

        local.clear();
        // A failed meta response returns false and stores nothing.
        response = new InAppMetaResponse(false);
        assertFalse(repository.fetchCampaignMeta());
        assertTrue(local.isEmpty());
    }

    @Test
    public void disabledModuleRequestsNothing() {
        // Four cases, each of which must block every fetch: i=0 module disabled, i=1 isEnabled
        // false, i=2 isInAppEnabled false, i=3 initialised in another process.
        for (int i = 0; i < 4; i++) {
            moduleEnabled = i != 0;
            otherProcess = i == 3;
            InAppRepository repository = repository(i == 1 ? "{\"isEnabled\":false}"
                    : i == 2 ? "{\"isInAppEnabled\":false}" : "{}");
            // A successful response is set, so only the gating can explain the null results.
            response = new CampaignResponse(200, true, new CampaignPayload(0));

            assertFalse(repository.fetchCampaignMeta());
            assertNull(repository.fetchCampaignPayload(new CampaignRequest(new BaseRequest(), "c1"), false));
            assertNull(repository.fetchSelfHandledPayload(new CampaignRequest(new BaseRequest(), "c1")));
            assertNull(repository.fetchTestCampaignPayload("c1"));
            // requests accumulates over the loop, so this also confirms that no earlier case sent
            // anything.
            assertTrue(requests.isEmpty());
        }
    }

    @Test
    public void payloadFetchesGiveTheCampaignAndUpdateCacheFillsTheCache() {
        InAppRepository repository = repository("{}");
        CampaignRequest request = new CampaignRequest(new BaseRequest(), "c1");
        CampaignPayload campaign = new CampaignPayload(0);
        response = new CampaignResponse(200, true, campaign);
        // Both fetches pass the caller's request object through unchanged and return the
        // response's payload.
        assertSame(campaign, repository.fetchCampaignPayload(request, false));
        assertSame(campaign, repository.fetchSelfHandledPayload(request));
        assertEquals(Arrays.asList(request, request), requests);

        CampaignPayloadInfo info = new CampaignPayloadInfo(true, campaign);
        response = info;
        // A test-campaign fetch builds its own CampaignRequest carrying the given id and returns
        // the response object itself.
        assertSame(info, repository.fetchTestCampaignPayload("t1"));
        assertEquals("t1", ((CampaignRequest) requests.get(2)).campaignId);

        List<Campaign> all = Arrays.asList(new Campaign(), new Campaign());
        // Keys match the local get methods that updateCache reads into the cache.
        local.put("getAllCampaigns", all);
        local.put("getPendingCampaigns", all.subList(1, 2));
        local.put("getCampaignIds", Collections.singleton("c1"));
        repository.updateCache();
        assertSame(all, repository.cache.campaigns);
        assertEquals(all.subList(1, 2), repository.cache.pendingCampaigns);
        assertEquals(Collections.singleton("c1"), repository.cache.campaignIds);
    }

    @Test
    public void failedPayloadRequestsGiveNoCampaign() {
        InAppRepository repository = repository("{}");
        CampaignRequest request = new CampaignRequest(new BaseRequest(), "c1");
        // A 409, a 500 built with a third argument of true, and a 200 marked unsuccessful each
        // give no campaign.
        for (CampaignResponse failure : Arrays.asList(new CampaignResponse(409, false),
                new CampaignResponse(500, false, true), new CampaignResponse(200, false))) {
            response = failure;
            assertNull(repository.fetchCampaignPayload(request, false));
            assertNull(repository.fetchSelfHandledPayload(request));
        }
        // A null response gives null even on the test path.
        response = null;
        assertNull(repository.fetchCampaignPayload(request, true));
    }

    @Test
    public void campaignWithoutPrimaryWidgetIsShownOnlyAsTest() {
        InAppRepository repository = repository("{}");
        CampaignRequest request = new CampaignRequest(new BaseRequest(), "c1");
        // A payload built with -1 instead of 0 is rejected on the normal path but returned when
        // the second argument is true.
        CampaignPayload campaign = new CampaignPayload(-1);
        response = new CampaignResponse(200, true, campaign);
        assertNull(repository.fetchCampaignPayload(request, false));
        assertSame(campaign, repository.fetchCampaignPayload(request, true));
    }
}
