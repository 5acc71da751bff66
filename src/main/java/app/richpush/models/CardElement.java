package app.richpush.models;

import org.json.JSONObject;

/** A widget of a card: its type (e.g. "image"), content (the image URL) and tap actions. */
public final class CardElement {
    public final String type;
    public final String content;
    /**
     * Same rule as card actions: non-null, and empty means the widget has no tap action.
     */
    public final JSONObject[] actions;

    public CardElement(String type, String content, JSONObject[] actions) {
        this.type = type;
        this.content = content;
        this.actions = actions;
    }
}
