package com.sdk.inapp.internal.model.meta;

/** Meta of an in-app campaign. */
public class Campaign {
}
