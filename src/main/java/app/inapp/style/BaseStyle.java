/*
 * Holds a widget's height, width, margin and padding rectangles and display flag in final fields;
 * the second constructor builds a style from another style's values.
 */
package app.inapp.style;

import android.graphics.Rect;

/**
 * Layout properties shared by all in-app widget styles.
 */
public class BaseStyle {

    public final double height;

    public final double width;

    public final Rect margin;

    public final Rect padding;

    public final boolean display;

    public BaseStyle(double height, double width, Rect margin, Rect padding, boolean display) {
        this.height = height;
        this.width = width;
        this.margin = margin;
        this.padding = padding;
        this.display = display;
    }

    /**
     * The margin and padding Rect objects are shared with the source, not cloned.
     */
    public BaseStyle(BaseStyle baseStyle) {
        this(baseStyle.height, baseStyle.width, baseStyle.margin, baseStyle.padding, baseStyle.display);
    }
}
