/*
 * Builds a TrafficSource from only the requested keys, read either from a URI's query or from a
 * Bundle of extras. Keys whose value is missing or empty are left out.
 */
package app.session;

import android.net.Uri;
import android.os.Bundle;

import app.sdk.core.compliance.model.TrafficSource;

import java.util.Set;

/** Reads the traffic source keys from a deep-link URI or from intent extras. */
public class TrafficParser {

    public TrafficSource parseUri(Uri uri, Set<String> keys) {
        TrafficSource source = new TrafficSource();
        // getQueryParameter throws on opaque URIs such as mailto:, so those return an empty
        // source.
        if (!uri.isHierarchical()) return source;
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            if (value != null && !value.isEmpty()) source.attributes.put(key, value);
        }
        return source;
    }

    public TrafficSource parseExtras(Bundle extras, Set<String> keys) {
        TrafficSource source = new TrafficSource();
        for (String key : keys) {
            Object value = extras.get(key);
            // Non-string extras are stored by toString, so an int 5 becomes the string 5.
            if (value != null && !value.toString().isEmpty()) source.attributes.put(key, value.toString());
        }
        return source;
    }
}
