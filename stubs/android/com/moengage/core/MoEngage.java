// Stand-in for the MoEngage SDK: hands the configuration it is given to the bundled SDK code, has
// that code load its stored configuration, and tracks whether an activity of the app is started
// (app in foreground).
package com.moengage.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.compliance.LoadConfigurationTask;
import app.config.FcmConfig;
import app.config.NotificationConfig;
import app.sdk.core.SdkConfig;
import app.sdk.core.internal.executor.TaskExecutor;

public class MoEngage {
    private static MoEngage instance;
    private static int startedActivities;

    public final Application application;
    public final NotificationConfig notificationConfig;
    public final FcmConfig fcmConfig;

    private MoEngage(Builder builder) {
        application = builder.application;
        notificationConfig = builder.notificationConfig;
        fcmConfig = builder.fcmConfig;
    }

    /**
     * Makes this the active configuration, puts its push settings into the bundled SDK's config,
     * loads the SDK's stored configuration once and starts following the app's activities.
     */
    public static void initialise(MoEngage moEngage) {
        instance = moEngage;
        if (moEngage.notificationConfig != null) SdkConfig.getConfig().pushConfig.meta = moEngage.notificationConfig;
        if (moEngage.fcmConfig != null) SdkConfig.getConfig().pushConfig.fcm = moEngage.fcmConfig;
        TaskExecutor.getInstance().execute(new LoadConfigurationTask(moEngage.application));
        startedActivities = 0;
        moEngage.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) { startedActivities++; }
            public void onActivityStopped(Activity activity) { startedActivities--; }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /** The configuration last given to initialise, or null. */
    public static MoEngage getInstance() {
        return instance;
    }

    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public static class Builder {
        private final Application application;
        private NotificationConfig notificationConfig;
        private FcmConfig fcmConfig;

        public Builder(Application application, String appId) {
            // appId is ignored here, while the real MoEngage builder uses it as the app's MoEngage
            // identifier.
            this.application = application;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            notificationConfig = config;
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            fcmConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
