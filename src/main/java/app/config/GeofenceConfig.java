/*
 * Describes the geofence and background sync options as a parenthesised name=value string. The
 * string is built with a StringBuilder.
 */
package app.config;

/**
 * The configuration related to the Geofences
 */
public final class GeofenceConfig {

    public GeofenceConfig() {
    }

    public GeofenceConfig(boolean isGeofenceEnabled, boolean isBackgroundSyncEnabled) {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(isGeofenceEnabled=");
        builder.append(false);
        builder.append(", isBackgroundSyncEnabled=");
        builder.append(false);
        builder.append(')');
        return builder.toString();
    }
}
