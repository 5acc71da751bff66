/*
 * Process-wide holder of the one ClearDataCallback, which data clearing calls with its Context.
 */
package com.app.core.compliance.callback;

public final class CallbackRegistry {
    private static final CallbackRegistry instance = new CallbackRegistry();
    public ClearDataCallback clearDataCallback;

    public static CallbackRegistry getInstance() {
        return instance;
    }
}
