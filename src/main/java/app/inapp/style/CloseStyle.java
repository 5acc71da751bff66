package app.inapp.style;

import com.sdk.inapp.internal.model.types.Position;

/**
 * Contains the styling properties of the close widget.
 */
public class CloseStyle extends BaseStyle {

    // style for position to be used for the close
    public final Position position;

    /**
     * Copies the base layout fields from baseStyle, then adds the close position.
     */
    public CloseStyle(BaseStyle baseStyle, Position position) {
        super(baseStyle);
        this.position = position;
    }

    @Override
    public String toString() {
        return "CloseStyle{" +
                "position=" + position +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
