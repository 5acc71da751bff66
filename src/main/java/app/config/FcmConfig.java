/*
 * Holds the FCM token registration flag and renders it as a parenthesised string. PushConfig
 * creates one with registration enabled by default.
 */
package app.config;

public final class FcmConfig {

    public boolean registrationEnabled;

    public FcmConfig(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(senderId=");
        builder.append(", isRegistrationEnabled=");
        builder.append(this.registrationEnabled);
        builder.append(')');
        return builder.toString();
    }
}
