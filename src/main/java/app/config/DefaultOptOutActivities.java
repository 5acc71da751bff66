package app.config;

import java.util.Set;

public final class DefaultOptOutActivities {
    /**
     * Built once at class load and shared by every StatusBarConfig.
     */
    public static final Set<String> defaultActivityNames = kotlin.collections.SetsKt.setOf(new String[]{"com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"});
}
