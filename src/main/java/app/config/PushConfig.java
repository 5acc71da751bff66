/*
 * Bundles the push settings: a token retry interval and the notification, MiPush, FCM and PushKit
 * sub-configurations. The constructor gives each part a default instance, so none of the reference
 * fields starts out null.
 */
package app.config;

public final class PushConfig {

    public long tokenRetryInterval = 20L;

    public NotificationConfig meta;

    public MiPushConfig miPush;

    public FcmConfig fcm;

    public PushKitConfig pushKit;

    /**
     * Defaults are empty MiPush credentials with registration off, FCM registration on, PushKit
     * built with false, and a retry interval of 20.
     */
    public PushConfig() {
        NotificationConfig meta = new NotificationConfig();
        MiPushConfig miPush = new MiPushConfig("", "", false);
        FcmConfig fcm = new FcmConfig(true);
        PushKitConfig pushKit = new PushKitConfig(false);

        this.tokenRetryInterval = 20L;
        this.meta = meta;
        this.miPush = miPush;
        this.fcm = fcm;
        this.pushKit = pushKit;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(tokenRetryInterval=");
        builder.append(this.tokenRetryInterval);
        builder.append(", meta=");
        // Appending an object calls its toString, so each part's text nests inside this one, for
        // example meta=NotificationConfig(smallIcon=-1, ...).
        builder.append(this.meta);
        builder.append(", miPush=");
        builder.append(this.miPush);
        builder.append(", fcm=");
        builder.append(this.fcm);
        builder.append(", pushKit=");
        builder.append(this.pushKit);
        builder.append(')');
        return builder.toString();
    }
}
