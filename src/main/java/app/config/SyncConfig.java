/*
 * Describes the sync options (periodic sync, its interval and background sync) as a parenthesised
 * name=value string. The class declares no fields and has only the implicit constructor.
 */
package app.config;

/**
 * The configuration related to sync
 */
public final class SyncConfig {

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(isPeriodicSyncEnabled=");
        builder.append(true);
        builder.append(", periodicSyncInterval=");
        builder.append(-1);
        builder.append(", isBackgroundSyncEnabled=");
        builder.append(true);
        builder.append(')');
        return builder.toString();
    }
}
