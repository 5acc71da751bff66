/*
 * Holds a tracked event with a random id made at construction; isInteractive starts true and stays
 * public and writable.
 */
package app.compliance.sdk.core.model;

import org.json.JSONObject;

import java.util.UUID;

/** One tracked event: its name, attributes and whether it counts as user interaction. */
public class Event {
    /**
     * A fresh random UUID per instance, so two events with equal name and attributes still get
     * different ids.
     */
    private final String id = UUID.randomUUID().toString();
    private final String name;
    private final JSONObject attributes;
    /**
     * Mutable after construction, unlike the other fields.
     */
    public boolean isInteractive = true;

    public Event(String name, JSONObject attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "Event(id=" + id + ", name=" + name + ", attributes=" + attributes + ", isInteractive=" + isInteractive + ')';
    }
}
