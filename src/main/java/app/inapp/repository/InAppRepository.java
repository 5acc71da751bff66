package app.inapp.repository;

import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.compliance.sdk.core.logger.Logger;
import com.sdk.core.internal.model.BaseRequest;
import com.sdk.core.internal.utils.TextResources;
import com.sdk.core.module.ModuleStatus;
import com.sdk.inapp.internal.InAppMonitor;
import com.sdk.inapp.internal.model.CampaignPayload;
import com.sdk.inapp.internal.model.InAppSettings;
import com.sdk.inapp.internal.model.meta.Campaign;
import com.sdk.inapp.internal.model.meta.CampaignState;
import app.inapp.payload.CampaignPayloadInfo;
import app.inapp.payload.CampaignRequest;
import app.inapp.payload.CampaignResponse;
import app.inapp.payload.InAppMetaRequest;
import app.inapp.payload.InAppMetaResponse;
import com.sdk.inapp.internal.repository.local.LocalDataSource;
import com.sdk.inapp.internal.repository.remote.RemoteDataSource;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Handles all the functionality involved in in-app module.This class interact with in-app module,
 * Cache and data sources to get, store and interpret the data.
 */
public final class InAppRepository implements LocalDataSource, RemoteDataSource {

    // This is used for logging.
    public final String logTag = "InApp_5.1.00_InAppRepository";

    // This contains the list of all In-app campaigns and some other data.
    public final InAppCache cache;

    // Local data source to store data on persistent layer.
    public final LocalDataSource localRepository;

    // Remote store from which data is received.
    public final RemoteDataSource remoteRepository;

    /**
     * The repository delegates to these sources; the cache is filled only by updateCache.
     */
    public InAppRepository(LocalDataSource localRepository,
                           RemoteDataSource remoteRepository,
                           InAppCache cache) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.cache = cache;
    }

    /**
     * Fetches the campaign associated with the campaignId.
     *
     * @param campaignId Identifier of the campaign.
     */
    public final CampaignPayloadInfo fetchTestCampaignPayload(String campaignId) {
        Logger.verbose(logTag + " fetchTestCampaignPayload() : Fetching in-app test campaign payload.");
        CampaignPayloadInfo response = null;
        try {
            if (isModuleEnabled()) {
                CampaignRequest campaignRequest = new CampaignRequest(getBaseRequest(), campaignId);
                response = remoteRepository.requestTestCampaignPayload(campaignRequest);
            }
        } catch (Exception e) {
            Logger.error(logTag + " fetchTestCampaignPayload() :  ", e);
        }
        return response;
    }

    /**
     * Updates the cache.
     */
    public final void updateCache() {
        Logger.verbose(logTag + " updateCache() : Updating in-app cache.");
        cache.campaigns = localRepository.getAllCampaigns();
        cache.campaignIds = localRepository.getCampaignIds();
        cache.pendingCampaigns = localRepository.getPendingCampaigns();
    }

    /**
     * Fetches the campaign payload from remote store.
     */
    public final CampaignPayload fetchCampaignPayload(CampaignRequest request,
                                                      boolean isTestCampaign) {
        CampaignPayload campaignToShow = null;
        Logger.verbose(logTag + " fetchCampaignPayload() : Fetching in-app campaign payload.");
        try {
            if (isModuleEnabled()) {
                CampaignResponse response =
                        remoteRepository.requestCampaignPayload(request);
                if (response.isSuccess) {
                    campaignToShow = response.campaign;
                } else {
                    // These calls only get the monitor instance and the current time; their
                    // results are not used.
                    if (response.isRetryable) {
                        InAppMonitor.getInstance();
                        TextResources.currentTime();
                    }
                    int statusCode = response.statusCode;
                    // Any status other than 409 or 200 reaches the same unused calls.
                    if (statusCode != 409 && statusCode != 200) {
                        InAppMonitor.getInstance();
                        TextResources.currentTime();
                    }
                }
                if (campaignToShow != null) {
                    // A primary widget index of -1 means it is missing; test campaigns are still
                    // shown without it.
                    boolean isPrimaryWidgetMissing = campaignToShow.primaryWidgetIndex == -1;
                    if (isPrimaryWidgetMissing && !isTestCampaign) {
                        campaignToShow = null;

                        Logger.warn(logTag + " fetchCampaignPayload() : " +
                                "Primary widget missing for a campaign, which isn't persistent. " +
                                "Cannot show campaign. ");
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag + " fetchCampaignPayload() : ", e);
        }
        return campaignToShow;

    }

    /**
     * Fetches campaign meta from remote store.
     *
     * @return To denote if meta sync was success or not.
     */
    public final boolean fetchCampaignMeta() {
        boolean isSuccess = false;
        try {
            Logger.verbose(logTag + " fetchCampaignMeta() : Fetching in-app campaign meta");
            if (isModuleEnabled()) {
                InAppMetaRequest inAppMetaRequest = new InAppMetaRequest(getBaseRequest());
                InAppMetaResponse inAppMetaResponse =
                        remoteRepository.requestCampaignMeta(inAppMetaRequest);

                Logger.verbose(logTag + " fetchInAppCampaignMeta() : " +
                        "Sync Success: " + inAppMetaResponse.isSyncSuccess);
                Logger.verbose(logTag + " fetchInAppCampaignMeta() : " +
                        "Sync Interval: " + inAppMetaResponse.syncInterval);
                Logger.verbose(logTag + " fetchInAppCampaignMeta() : " +
                        "Global Delay: " + inAppMetaResponse.globalDelay);

                // Time is read after the response, so the stored sync time marks its completion.
                long syncTime = TextResources.currentTime();
                isSuccess = inAppMetaResponse.isSyncSuccess;
                if (isSuccess) {
                    localRepository.storeLastSyncTime(syncTime);
                    // A null list becomes empty, so storeCampaigns still runs and the stored list
                    // is replaced.
                    List<Campaign> campaignList =
                            inAppMetaResponse.campaignMetaList != null ?
                                    inAppMetaResponse.campaignMetaList : Collections.<Campaign>emptyList();
                    localRepository.storeCampaigns(campaignList);
                    long interval = inAppMetaResponse.syncInterval;
                    // Zero or -1 keeps the earlier interval.
                    if (interval > 0) {
                        localRepository.storeSyncInterval(interval);
                    }

                    // Zero is stored, allowing no delay; -1, the failure marker, is skipped.
                    if (inAppMetaResponse.globalDelay >= 0) {
                        localRepository.storeGlobalDelay(inAppMetaResponse.globalDelay);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag + " fetchCampaignMeta():  ", e);
        }
        return isSuccess;
    }

    /**
     * Fetches self handled campaign payload from remote store.
     *
     * @param request Contains the query parameters of the request
     * @return Campaign payload received from remote store.
     */
    public final CampaignPayload fetchSelfHandledPayload(CampaignRequest request) {
        Logger.verbose(logTag + " fetchSelfHandledPayload() : Fetching in-app self handled campaign payload.");
        CampaignPayload campaignPayload = null;
        if (isModuleEnabled()) {
            CampaignResponse response =
                    remoteRepository.requestSelfHandledPayload(request);
            if (response.isSuccess) {
                campaignPayload = response.campaign;
            } else {
                if (response.isRetryable) {
                    InAppMonitor.getInstance();
                    TextResources.currentTime();
                }
                int statusCode = response.statusCode;
                if (statusCode != 409 && statusCode != 200) {
                    InAppMonitor.getInstance();
                    TextResources.currentTime();
                }
            }
        }
        return campaignPayload;
    }

    /**
     * @return Returns base request required to make an in-app API call.
     */
    @Override
    public final BaseRequest getBaseRequest() throws JSONException {
        return localRepository.getBaseRequest();
    }

    /**
     * Stores the fetched list of campaigns to the local storage.
     *
     * @param campaignList List of campaign meta.
     */
    @Override
    public final void storeCampaigns(List<? extends Campaign> campaignList) {
        localRepository.storeCampaigns(campaignList);
    }

    /**
     * All four must hold. Running in another initialised process turns the module off here.
     */
    public final boolean isModuleEnabled() {
        boolean isEnabled =
                localRepository.getModuleStatus().isEnabled
                        && SdkRemoteConfig.getRemoteConfig().isEnabled
                        && SdkRemoteConfig.getRemoteConfig().isInAppEnabled
                        && !localRepository.isInitialisedInOtherProcess();

        Logger.verbose(logTag + " isModuleEnabled() : isEnabled? " + isEnabled);
        return isEnabled;
    }

    /**
     * Fetches total number of time campaigns shown since app install.
     *
     * @return Campaign shown count.
     */
    @Override
    public final long getShownCount() {
        return localRepository.getShownCount();
    }

    /**
     * Fetches all campaigns which follow current event.
     *
     * @param eventName Name of current event.
     * @return List of campaign which follow the event.
     */
    @Override
    public final List<Campaign> getCampaignsForEvent(String eventName) {
        return localRepository.getCampaignsForEvent(eventName);
    }

    /**
     * Fetches campaign payload from remote store.
     *
     * @param request Contains the query parameters of the request which can be used
     *                to specify the type of request.
     * @return Returns campaign payload info.
     */
    @Override
    public final CampaignPayloadInfo requestTestCampaignPayload(CampaignRequest request) {
        return remoteRepository.requestTestCampaignPayload(request);
    }

    /**
     * Fetches campaign with id = @param campaignId.
     *
     * @param campaignId Identifier of the campaign.
     * @return Campaign meta for campaignId.
     */
    @Override
    public final Campaign getCampaignById(String campaignId) {
        return localRepository.getCampaignById(campaignId);
    }

    /**
     * Used to store the globalDelay value in the storage.
     */
    @Override
    public final void storeGlobalDelay(long value) {
        localRepository.storeGlobalDelay(value);
    }

    /**
     * Used to store the campaign shown count in the storage.
     *
     * @param value Count of campaign shown since app install.
     */
    @Override
    public final void storeShownCount(long value) {
        localRepository.storeShownCount(value);
    }

    /**
     * Indicates that the SDK is initialised in another app process.
     *
     * @return It is true, if SDK was initialised from another process.
     * Otherwise, it is false.
     */
    @Override
    public final boolean isInitialisedInOtherProcess() {
        return localRepository.isInitialisedInOtherProcess();
    }

    /**
     * Fetches pending campaigns.
     *
     * @return List of campaigns meta which are pending.
     */
    @Override
    public final List<Campaign> getPendingCampaigns() {
        return localRepository.getPendingCampaigns();
    }

    /**
     * Fetches the time at which campaigns meta were synced with remote store.
     *
     * @return Campaign meta sync time.
     */
    @Override
    public final long getLastSyncTime() {
        return localRepository.getLastSyncTime();
    }

    /**
     * Fetches the set of campaign ids.
     *
     * @return Set of campaign ids.
     */
    @Override
    public final Set<String> getCampaignIds() {
        return localRepository.getCampaignIds();
    }

    /**
     * Resets the in-app module.
     */
    @Override
    public final void resetModule() {
        localRepository.resetModule();
    }

    /**
     * Fetches campaign meta list.
     *
     * @return List of campaign meta.
     */
    @Override
    public final List<Campaign> getAllCampaigns() {
        return localRepository.getAllCampaigns();
    }

    /**
     * Used to store the campaign meta sync time.
     */
    @Override
    public final void storeLastSyncTime(long lastMetaSyncTime) {
        localRepository.storeLastSyncTime(lastMetaSyncTime);
    }

    /**
     * Fetches the in-app settings.
     *
     * @return In-app settings.
     */
    @Override
    public final InAppSettings getInAppSettings() {
        return localRepository.getInAppSettings();
    }

    /**
     * Used to store the campaign meta sync interval value in the storage.
     *
     * @param interval Sync interval.
     */
    @Override
    public final void storeSyncInterval(long interval) {
        localRepository.storeSyncInterval(interval);
    }

    /**
     * Sends request to remote store for fetching campaign meta.
     *
     * @param inAppMetaRequest Contains the query parameters of the request.
     * @return In-app campaign meta response.
     */
    @Override
    public final InAppMetaResponse requestCampaignMeta(InAppMetaRequest inAppMetaRequest) {
        return remoteRepository.requestCampaignMeta(inAppMetaRequest);
    }

    /**
     * Updates the state of the campaign with the given id.
     *
     * @param state      New state of the campaign.
     * @param campaignId Identifier of the campaign.
     */
    @Override
    public final int updateCampaignState(CampaignState state, String campaignId) {
        return localRepository.updateCampaignState(state, campaignId);
    }

    /**
     * Fetches the self handled campaign payload from the remote store.
     */
    @Override
    public final CampaignResponse requestSelfHandledPayload(CampaignRequest request) {
        return remoteRepository.requestSelfHandledPayload(request);
    }

    /**
     * Fetches the campaign payload from the remote store.
     */
    @Override
    public final CampaignResponse requestCampaignPayload(CampaignRequest request) {
        return remoteRepository.requestCampaignPayload(request);
    }
    /**
     * Delegates to the local store; the in-memory cache is not cleared here.
     */
    @Override
    public final void clearData() {
        localRepository.clearData();
    }

    /**
     * Fetch the current status for the module.
     *
     * @return Returns the current status.
     */
    @Override
    public final ModuleStatus getModuleStatus() {
        return localRepository.getModuleStatus();
    }

}
