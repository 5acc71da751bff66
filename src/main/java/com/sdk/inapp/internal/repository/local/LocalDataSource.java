/*
 * Contract for the in-app module's on-device store. It covers campaigns and their per-campaign
 * state, the shown count, the global delay, the sync time and interval, the settings and the
 * module status, plus resetting and clearing the store.
 */
package com.sdk.inapp.internal.repository.local;

import com.sdk.core.internal.model.BaseRequest;
import com.sdk.core.module.ModuleStatus;
import com.sdk.inapp.internal.model.InAppSettings;
import com.sdk.inapp.internal.model.meta.Campaign;
import com.sdk.inapp.internal.model.meta.CampaignState;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * The in-app module's store on the device.
 */
public interface LocalDataSource {

    /**
     * May throw JSONException while building the request from stored data.
     */
    BaseRequest getBaseRequest() throws JSONException;

    /**
     * Accepts a list of any Campaign subtype.
     */
    void storeCampaigns(List<? extends Campaign> campaignList);

    long getShownCount();

    List<Campaign> getCampaignsForEvent(String eventName);

    Campaign getCampaignById(String campaignId);

    void storeGlobalDelay(long value);

    void storeShownCount(long value);

    boolean isInitialisedInOtherProcess();

    List<Campaign> getPendingCampaigns();

    long getLastSyncTime();

    Set<String> getCampaignIds();

    void resetModule();

    List<Campaign> getAllCampaigns();

    void storeLastSyncTime(long lastMetaSyncTime);

    InAppSettings getInAppSettings();

    void storeSyncInterval(long interval);

    int updateCampaignState(CampaignState state, String campaignId);

    void clearData();

    ModuleStatus getModuleStatus();
}
