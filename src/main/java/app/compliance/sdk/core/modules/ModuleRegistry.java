package app.compliance.sdk.core.modules;

import android.content.Context;

import app.compliance.sdk.core.model.Event;
import app.sdk.core.internal.module.PushHandler;

/** The optional modules present in the app; a module registers itself by setting its field. */
public final class ModuleRegistry {
    private static final ModuleRegistry instance = new ModuleRegistry();
    public PushHandler pushHandler;
    public ModuleEventHandler eventHandler;

    public interface ModuleEventHandler {
        void onEventTracked(Context context, Event event);
    }

    public static ModuleRegistry getInstance() {
        return instance;
    }

    /**
     * The context is unused. Only a set event handler counts; pushHandler is not considered.
     */
    public boolean isAvailable(Context context) {
        return eventHandler != null;
    }

    public ModuleEventHandler getEventHandler() {
        return eventHandler;
    }
}
