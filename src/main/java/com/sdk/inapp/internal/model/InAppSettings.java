package com.sdk.inapp.internal.model;

/** Settings of the in-app module. */
public class InAppSettings {
}
