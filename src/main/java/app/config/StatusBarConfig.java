/*
 * Keeps an ordered, mutable set of activity names that starts with the defaults from
 * DefaultOptOutActivities. It prints that set alongside two other status bar options.
 */
package app.config;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * The configuration related to the in-app UI
 */
public final class StatusBarConfig {

    /**
     * LinkedHashSet keeps insertion order and drops duplicates, so adding a name already present
     * leaves the set unchanged.
     */
    public final Set<String> activityNames = new LinkedHashSet<>();

    public StatusBarConfig() {
        // Copying into this instance's own set lets callers add or remove names without touching
        // the shared default set.
        activityNames.addAll(DefaultOptOutActivities.defaultActivityNames);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(shouldHideStatusBar=");
        builder.append(true);
        builder.append(", optOutActivities=");
        builder.append(SetsKt.emptySet());
        builder.append(", activityNames=");
        builder.append(this.activityNames);
        builder.append(')');
        return builder.toString();
    }
}
