/*
 * Contract for the in-app module's server calls: fetching campaign meta, a campaign payload, a
 * self-handled payload and a test campaign payload, each from its own request type.
 */
package com.sdk.inapp.internal.repository.remote;

import app.inapp.payload.CampaignPayloadInfo;
import app.inapp.payload.CampaignRequest;
import app.inapp.payload.CampaignResponse;
import app.inapp.payload.InAppMetaRequest;
import app.inapp.payload.InAppMetaResponse;

/**
 * The in-app module's server side.
 */
public interface RemoteDataSource {

    CampaignPayloadInfo requestTestCampaignPayload(CampaignRequest request);

    InAppMetaResponse requestCampaignMeta(InAppMetaRequest inAppMetaRequest);

    CampaignResponse requestSelfHandledPayload(CampaignRequest request);

    CampaignResponse requestCampaignPayload(CampaignRequest request);
}
