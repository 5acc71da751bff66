/*
 * Immutable result of a test-campaign payload request, holding a validity flag and at most one of
 * a failure reason or a campaign payload.
 */
package app.inapp.payload;

import com.sdk.inapp.internal.model.CampaignPayload;

public class CampaignPayloadInfo {

    public final boolean isValid;

    public final String reason;

    public final CampaignPayload campaign;

    public CampaignPayloadInfo(boolean isValid, String reason) {
        this.isValid = isValid;
        this.reason = reason;
        this.campaign = null;
    }

    /**
     * Neither a reason nor a campaign is carried, so both stay null.
     */
    public CampaignPayloadInfo(boolean isValid) {
        this.isValid = isValid;
        this.reason = null;
        this.campaign = null;
    }

    public CampaignPayloadInfo(boolean isValid, CampaignPayload campaignPayload) {
        this.isValid = isValid;
        this.reason = null;
        this.campaign = campaignPayload;
    }
}
