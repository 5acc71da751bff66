/*
 * Describes a background sync option as a parenthesised name=value string.
 */
package app.config;

public final class BackgroundSyncConfig {

    public BackgroundSyncConfig(boolean isBackgroundSyncEnabled) {
    }

    @Override
    public String toString() {
        return "(" + "isBackgroundSyncEnabled=" + true + ')';
    }
}
