/*
 * Rating widget styling: border, color, star count and whether half steps are allowed, on top of
 * the base layout fields.
 */
package app.inapp.style;

import com.sdk.inapp.internal.model.Border;
import com.sdk.inapp.internal.model.Color;

/**
 * Contains the styling properties of a rating widget.
 */
public class RatingStyle extends BaseStyle {

    // the border style
    public final Border border;

    public final Color color;

    /**
     * No range check is made; the star count is stored exactly as given.
     */
    public final int numberOfStars;

    // if half star is allowed
    public final boolean isHalfStepAllowed;

    public final double realHeight;

    public RatingStyle(BaseStyle baseStyle,
                       Border border,
                       Color color,
                       int numberOfStars,
                       boolean isHalfStepAllowed,
                       double height
    ) {
        super(baseStyle);
        this.border = border;
        this.color = color;
        this.numberOfStars = numberOfStars;
        this.isHalfStepAllowed = isHalfStepAllowed;
        // The constructor's height argument is stored in realHeight, not in the inherited height
        // field, which comes from baseStyle.
        this.realHeight = height;
    }

    @Override
    public String toString() {
        // Prints both realHeight and the inherited height, so the two can be compared when
        // debugging layout.
        return "RatingStyle{" +
                "border=" + border +
                ", color=" + color +
                ", numberOfStars=" + numberOfStars +
                ", isHalfStepAllowed=" + isHalfStepAllowed +
                ", realHeight=" + realHeight +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
