package app.richpush.models;

import java.util.List;

/** The collapsed part of a template: its type ("imageBanner", "stylizedBasic"), cards and optional style. */
public final class CollapsedContent {
    public final String type;
    public final List<CardContent> cards;
    /**
     * May be null; setBannerLayoutStyle then leaves the layout's background unchanged.
     */
    public final Style layoutStyle;

    public CollapsedContent(String type, List<CardContent> cards, Style layoutStyle) {
        this.type = type;
        this.cards = cards;
        this.layoutStyle = layoutStyle;
    }
}
