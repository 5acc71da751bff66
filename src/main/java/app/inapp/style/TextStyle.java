package app.inapp.style;

import com.sdk.inapp.internal.model.Background;
import com.sdk.inapp.internal.model.Border;
import com.sdk.inapp.internal.model.Font;

/**
 * Contains the styling properties of a text widget.
 */
public class TextStyle extends BaseStyle {

    // style for font to be used for the text
    public final Font font;

    // style for background to be used for the text
    public final Background background;

    // style for border to be used for the text
    public final Border border;


    /**
     * Base for ButtonStyle, which adds minHeight on top of these fields.
     */
    public TextStyle(BaseStyle baseStyle, Font font, Background background, Border border) {
        super(baseStyle);
        this.font = font;
        this.background = background;
        this.border = border;
    }

    /**
     * ButtonStyle overrides this with its own JSON-like format.
     */
    @Override
    public String toString() {
        return "TextStyle{" +
                "font=" + font +
                ", background=" + background +
                ", border=" + border +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
