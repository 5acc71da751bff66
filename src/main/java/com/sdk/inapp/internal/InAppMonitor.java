package com.sdk.inapp.internal;

/**
 * Watches the in-app module's requests (one per process).
 */
public final class InAppMonitor {

    /**
     * Created when the class loads, so getInstance always returns this one object.
     */
    private static final InAppMonitor instance = new InAppMonitor();

    public static InAppMonitor getInstance() {
        return instance;
    }
}
