package app.push.model;

import android.os.Bundle;

/** A received push: its extras, and whether it stays until closed (persistent). */
public final class NotificationPayload {
    /**
     * Read for the footer's "summary" and passed whole into the redirect intent.
     */
    public final Bundle extras;
    public final boolean isPersistent;

    public NotificationPayload(Bundle extras, boolean isPersistent) {
        this.extras = extras;
        this.isPersistent = isPersistent;
    }
}
