package com.sdk.inapp.internal.model;

/** Extra data sent with a campaign request. */
public class ExtraPayload {
}
