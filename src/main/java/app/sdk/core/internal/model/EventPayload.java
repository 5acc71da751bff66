package app.sdk.core.internal.model;

import org.json.JSONObject;

/** An event as it is stored: row id (-1 before storing), name and attributes. */
public final class EventPayload {
    public final long id;
    public final String name;
    public final JSONObject attributes;

    /**
     * Pass -1 as id for an event that is not stored yet, as cacheEvent does.
     */
    public EventPayload(long id, String name, JSONObject attributes) {
        this.id = id;
        this.name = name;
        this.attributes = attributes;
    }
}
