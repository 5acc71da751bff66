package app.richpush.models;

import org.json.JSONObject;

import java.util.List;

/** A card: its widgets and the actions of a tap on it. */
public final class CardContent {
    public final List<CardElement> widgets;
    /**
     * addCardClickAction reads its length, so it must be non-null; empty means a tap on the card
     * does nothing.
     */
    public final JSONObject[] actions;

    public CardContent(List<CardElement> widgets, JSONObject[] actions) {
        this.widgets = widgets;
        this.actions = actions;
    }
}
