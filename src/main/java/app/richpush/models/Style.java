package app.richpush.models;

/** The style of a template part: its background colour ("#RRGGBB" or "#AARRGGBB"). */
public final class Style {
    /**
     * Passed to Color.parseColor, which throws for a string it cannot parse.
     */
    public final String backgroundColor;

    public Style(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
