/*
 * Turns a payload Bundle into a tappable notification on one fixed channel. The campaign id sets
 * both the notification id and the PendingIntent request code, and the configured small icon falls
 * back to the app icon. A tap opens the redirect intent and dismisses the notification. One eager
 * instance is shared through getInstance.
 */
package app.pushamp.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.common.Utils;
import app.sdk.core.SdkConfig;

/**
 * Shows the push payloads that reach the app outside the push service (real-time triggers): the
 * payload's "gcm_title" and "gcm_alert" as a notification that opens the app.
 */
public final class PushAmpManager {
    private static final PushAmpManager instance = new PushAmpManager();
    private static final String CHANNEL = "moe_default_channel";

    public static PushAmpManager getInstance() {
        return instance;
    }

    public void handlePushPayload(Context context, Bundle payload) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O (API 26), so earlier versions post without one;
        // creating a channel whose id already exists adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "General", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same campaign id always gives the same id, so a repeat push replaces the earlier
        // notification and FLAG_UPDATE_CURRENT refreshes its intent extras.
        int notificationId = payload.getString("gcm_campaign_id", "").hashCode();
        // -1 means no icon is configured.
        int smallIcon = SdkConfig.getConfig().pushConfig.meta.smallIcon;
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                Utils.createRedirectIntent(context, payload, notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(smallIcon != -1 ? smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(payload.getString("gcm_title"))
                .setContentText(payload.getString("gcm_alert"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
