package app.sdk.core.internal.storage;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The screen names seen while the app is in the foreground. */
public final class ScreenNameRegistry {
    private static final ScreenNameRegistry instance = new ScreenNameRegistry();
    /**
     * Copy-on-write, so iterating never throws while other threads add names. A repeated name is
     * kept once.
     */
    public final Set<String> screenNames = new CopyOnWriteArraySet<>();

    public static ScreenNameRegistry getInstance() {
        return instance;
    }
}
