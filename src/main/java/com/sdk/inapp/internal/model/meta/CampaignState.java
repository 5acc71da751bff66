package com.sdk.inapp.internal.model.meta;

/** State of an in-app campaign on the device. */
public class CampaignState {
}
