// Stand-in for the AppsFlyer SDK (attribution): keeps the dev key, the listener, whether it was
// started, the uninstall token and the events logged since init (nothing is sent anywhere).
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener listener;
    private boolean started;
    private String uninstallToken;
    private final List<LoggedEvent> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** A new init (a new app start) begins a new record of logged events. */
    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        started = false;
        events.clear();
        return this;
    }

    public synchronized void start(Context context) {
        started = true;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only recorded here, while the real AppsFlyer SDK sends each logged event to AppsFlyer's
        // servers.
        events.add(new LoggedEvent(eventName, new HashMap<>(eventValues)));
    }

    public synchronized void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    public synchronized String getDevKey() {
        return devKey;
    }

    public synchronized AppsFlyerConversionListener getConversionListener() {
        return listener;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized String getUninstallToken() {
        return uninstallToken;
    }

    public synchronized List<LoggedEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public static class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }
}
