/*
 * Holds a fixed set of three activity class names, which StatusBarConfig copies into its own
 * activityNames set when it is constructed.
 */
package app.config;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class DefaultOptOutActivities {
    public static final Set<String> defaultActivityNames = SetsKt.setOf(new String[]{"com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"});
}
