package com.sdk.inapp.internal.model;

/** Animation of an in-app container. */
public class Animation {
}
