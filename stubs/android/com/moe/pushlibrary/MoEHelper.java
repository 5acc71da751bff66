// Stand-in for the MoEngage SDK: keeps, per application, the app status, user attributes and
// tracked events it is given (nothing is sent anywhere); flushData marks them all as sent.
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoEHelper {
    private static MoEHelper instance;

    private final Context context;
    private AppStatus appStatus;
    private final Map<String, Object> userAttributes = new LinkedHashMap<>();
    private final List<TrackedEvent> events = new ArrayList<>();
    private int flushedCount;

    private MoEHelper(Context context) {
        this.context = context;
    }

    /** One helper per application: a new application (a new app start) gets a fresh one. */
    public static synchronized MoEHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new MoEHelper(appContext);
        }
        return instance;
    }

    public synchronized void setAppStatus(AppStatus status) {
        appStatus = status;
    }

    public synchronized void setUserAttribute(String name, boolean value) {
        userAttributes.put(name, value);
    }

    public synchronized void trackEvent(String name, Properties properties) {
        events.add(new TrackedEvent(name, properties));
    }

    public synchronized void flushData() {
        // Only counts the events here, while the real SDK sends queued data to MoEngage.
        flushedCount = events.size();
    }

    public synchronized AppStatus getAppStatus() {
        return appStatus;
    }

    public synchronized List<TrackedEvent> getEvents() {
        return new ArrayList<>(events);
    }

    /** How many of the tracked events (from the first on) the last flushData sent. */
    public synchronized int getFlushedCount() {
        return flushedCount;
    }

    public static class TrackedEvent {
        public final String name;
        public final Properties properties;

        TrackedEvent(String name, Properties properties) {
            this.name = name;
            this.properties = properties;
        }
    }
}
