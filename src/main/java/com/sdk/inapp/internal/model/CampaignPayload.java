package com.sdk.inapp.internal.model;

/**
 * Payload of an in-app campaign; a primary widget index of -1 means it has none.
 */
public class CampaignPayload {

    public final int primaryWidgetIndex;

    /**
     * Stored as given with no range check; -1 means no primary widget.
     */
    public CampaignPayload(int primaryWidgetIndex) {
        this.primaryWidgetIndex = primaryWidgetIndex;
    }
}
