package com.sdk.inapp.internal.model;

/** Colour of an in-app widget. */
public class Color {
}
