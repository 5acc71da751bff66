/*
 * Holds notification display settings: small and large icon, colour, tone, and whether several
 * notifications may stay in the drawer. The no-argument constructor keeps the defaults, which are
 * -1 for the three ints, a null tone and false for the drawer flag. The seven-argument constructor
 * overwrites those five fields, and toString lists them followed by two further flags.
 */
package app.config;

public final class NotificationConfig {

    public int smallIcon = -1;

    public int largeIcon = -1;

    public int notificationColor = -1;

    /**
     * While tone stays null, StringBuilder appends the word null for it, so toString shows
     * tone=null.
     */
    public String tone = null;

    public boolean isMultipleNotificationInDrawerEnabled = false;

    public NotificationConfig() {
    }

    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor, String tone, boolean isMultipleNotificationInDrawerEnabled, boolean isBuildingBackStackEnabled, boolean isLargeIconDisplayEnabled) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.tone = tone;
        this.isMultipleNotificationInDrawerEnabled = isMultipleNotificationInDrawerEnabled;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NotificationConfig(");
        builder.append("smallIcon=");
        builder.append(this.smallIcon);
        builder.append(", largeIcon=");
        builder.append(this.largeIcon);
        builder.append(", notificationColor=");
        builder.append(this.notificationColor);
        builder.append(", tone=");
        builder.append(this.tone);
        builder.append(", isMultipleNotificationInDrawerEnabled=");
        builder.append(this.isMultipleNotificationInDrawerEnabled);
        builder.append(", isBuildingBackStackEnabled=");
        builder.append(true);
        builder.append(", isLargeIconDisplayEnabled=");
        builder.append(true);
        builder.append(')');
        return builder.toString();
    }
}
