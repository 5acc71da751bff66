package com.sdk.inapp.internal.model;

/** Background of an in-app widget. */
public class Background {
}
