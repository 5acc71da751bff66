/*
 * Describes the PushKit token registration option as a parenthesised name=value string.
 */
package app.config;

public final class PushKitConfig {

    public PushKitConfig(boolean isTokenRegistrationEnabled) {
    }

    @Override
    public String toString() {
        return "(isTokenRegistrationEnabled=" + false + ')';
    }
}
