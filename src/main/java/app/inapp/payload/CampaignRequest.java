/*
 * Immutable request model that adds a campaign id to a base request, plus an optional triggering
 * event name, trigger conditions and extra payload. Any field a constructor does not receive is
 * left null.
 */
package app.inapp.payload;

import com.sdk.core.internal.model.BaseRequest;
import com.sdk.inapp.internal.model.ExtraPayload;

import java.util.List;

/**
 * Contains the fields that represent in-app request.
 */
public class CampaignRequest extends BaseRequest {

    // Identifier for campaign.
    public final String campaignId;

    public final ExtraPayload extraPayload;

    public final String eventName;

    /**
     * Null when built from the two-argument constructor.
     */
    public final List<String> triggerConditionList;

    /**
     * Only the campaign id is set. Event name, conditions and extra payload are all null, so
     * readers must null-check them.
     */
    public CampaignRequest(BaseRequest baseRequest, String campaignId) {
        super(baseRequest);
        this.campaignId = campaignId;
        this.extraPayload = null;
        this.eventName = null;
        this.triggerConditionList = null;
    }

    /**
     * The flow argument is stored as eventName, and extraPayload stays null.
     */
    public CampaignRequest(BaseRequest baseRequest, String campaignId, String flow, List<String> triggerConditionList) {
        super(baseRequest);
        this.campaignId = campaignId;
        this.extraPayload = null;
        this.eventName = flow;
        this.triggerConditionList = triggerConditionList;
    }

    public CampaignRequest(BaseRequest baseRequest, String campaignId, String flow, List<String> triggerConditionList, ExtraPayload extraPayload) {
        super(baseRequest);
        this.campaignId = campaignId;
        this.extraPayload = extraPayload;
        this.eventName = flow;
        this.triggerConditionList = triggerConditionList;
    }

}
