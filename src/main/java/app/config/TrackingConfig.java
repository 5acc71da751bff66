/*
 * Holds tracking switches for GAID, Android ID and device attributes, all true by default, plus an
 * initially empty ordered set of opted-out activity names. toString prints all of these in one
 * parenthesised string.
 */
package app.config;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TrackingConfig {

    public boolean isGaidTrackingEnabled = true;

    public boolean isAndroidIdTrackingEnabled = true;

    public boolean isDeviceAttributeTrackingEnabled = true;

    /**
     * The reference is final but the set is mutable, so callers add or remove names in place.
     * Insertion order is kept and duplicates collapse, so adding A, B, A prints as [A, B].
     */
    public final Set<String> optedOutActivityNames = new LinkedHashSet<>();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(isGaidTrackingEnabled=");
        builder.append(this.isGaidTrackingEnabled);
        builder.append(", ");
        builder.append("isAndroidIdTrackingEnabled=");
        builder.append(this.isAndroidIdTrackingEnabled);
        builder.append(", ");
        builder.append("isCarrierTrackingEnabled=");
        builder.append(true);
        builder.append(", ");
        builder.append("isDeviceAttributeTrackingEnabled=");
        builder.append(this.isDeviceAttributeTrackingEnabled);
        builder.append(", ");
        builder.append("optedOutActivityNames=");
        builder.append(this.optedOutActivityNames);
        builder.append(')');
        return builder.toString();
    }
}
