/*
 * One shared registry of logout and app-background listeners. CopyOnWriteArrayList lets callers
 * iterate a snapshot while others add listeners, without ConcurrentModificationException; logout
 * listeners are added through the public list itself.
 */
package app.sdk.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.core.listeners.AppBackgroundListener;
import app.sdk.core.listeners.LogoutListener;

public final class SdkListenerRegistry {
    private static final SdkListenerRegistry instance = new SdkListenerRegistry();
    public final List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<>();
    public final List<AppBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();

    public static SdkListenerRegistry getInstance() {
        return instance;
    }

    public void addAppBackgroundListener(AppBackgroundListener listener) {
        backgroundListeners.add(listener);
    }
}
