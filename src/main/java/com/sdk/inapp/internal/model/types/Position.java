package com.sdk.inapp.internal.model.types;

/** Position of an in-app widget. */
public class Position {
}
