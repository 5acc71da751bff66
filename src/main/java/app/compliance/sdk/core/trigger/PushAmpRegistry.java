package app.compliance.sdk.core.trigger;

import android.content.Context;

import app.sdk.core.internal.pushamp.PushAmpHandler;

/** Holds the push-amp module's handler, set when the module is present. */
public final class PushAmpRegistry {
    private static final PushAmpRegistry instance = new PushAmpRegistry();
    public PushAmpHandler pushAmpHandler;

    public static PushAmpRegistry getInstance() {
        return instance;
    }

    /**
     * The context is unused. The result is null until the module sets the handler.
     */
    public PushAmpHandler getPushAmpHandler(Context context) {
        return pushAmpHandler;
    }
}
