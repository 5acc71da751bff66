package com.sdk.inapp.internal.model;

/** Font of an in-app widget. */
public class Font {
}
