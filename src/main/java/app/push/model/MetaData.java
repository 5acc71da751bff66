package app.push.model;

import androidx.core.app.NotificationCompat;

/** What a rich-push template builds on: the payload, the notification's id and its builder. */
public final class MetaData {
    public final NotificationPayload payload;
    public final NotificationCompat.Builder notificationBuilder;
    /**
     * Also the base request code of the tap intents: the close button uses id, the card id + 1 and
     * the widget id + 2.
     */
    public final int notificationId;

    public MetaData(NotificationPayload payload, NotificationCompat.Builder notificationBuilder, int notificationId) {
        this.payload = payload;
        this.notificationBuilder = notificationBuilder;
        this.notificationId = notificationId;
    }
}
