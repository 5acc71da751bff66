package com.sdk.core.module;

/**
 * Whether a module of the SDK is switched on.
 */
public class ModuleStatus {

    public final boolean isEnabled;

    /**
     * Immutable: isEnabled is fixed when the status is created.
     */
    public ModuleStatus(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
