// Stand-in for the MoEngage SDK: the attributes of one tracked event, kept as a JSON object.
package com.moengage.core;

import org.json.JSONException;
import org.json.JSONObject;

public class Properties {
    private final JSONObject payload = new JSONObject();
    private boolean interactive = true;

    public Properties addAttribute(String name, Object value) {
        try {
            payload.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Marks the event as one that does not count as user interaction. */
    public Properties setNonInteractive() {
        interactive = false;
        return this;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
