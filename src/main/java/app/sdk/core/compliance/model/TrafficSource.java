package app.sdk.core.compliance.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where a session came from: the UTM (and like) parameters the app was opened with. */
public final class TrafficSource {
    /**
     * Insertion order is kept for display, but equals and hashCode compare contents only, so order
     * never matters for equality.
     */
    public final Map<String, String> attributes = new LinkedHashMap<>();

    /**
     * Null and an empty attribute map both count as empty.
     */
    public static boolean isEmpty(TrafficSource source) {
        return source == null || source.attributes.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrafficSource && attributes.equals(((TrafficSource) other).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public String toString() {
        return "TrafficSource" + attributes;
    }
}
