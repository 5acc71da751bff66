/*
 * Image styling made of the base layout fields plus a border and separate real height and width
 * values.
 */
package app.inapp.style;

import com.sdk.inapp.internal.model.Border;

/**
 * Contains the styling properties of an image widget.
 */
public class ImageStyle extends BaseStyle {

    // the border style
    public final Border border;

    public final double realHeight;

    public final double realWidth;


    /**
     * The argument order is height before width. Because both are doubles, swapping them at a call
     * site still compiles.
     */
    public ImageStyle(BaseStyle baseStyle, Border border, double realHeight, double realWidth) {
        super(baseStyle);
        this.border = border;
        this.realHeight = realHeight;
        this.realWidth = realWidth;
    }

    @Override
    public String toString() {
        // Debug string listing this class's own fields first, then the inherited layout fields.
        return "ImageStyle{" +
                "border=" + border +
                ", realHeight=" + realHeight +
                ", realWidth=" + realWidth +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
