package com.sdk.inapp.internal.model;

/** Border of an in-app widget. */
public class Border {
}
