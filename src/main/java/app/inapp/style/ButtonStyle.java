/*
 * Button styling made of a text style's font, background and border plus a minimum height.
 */
package app.inapp.style;

import com.sdk.inapp.internal.model.Background;
import com.sdk.inapp.internal.model.Border;
import com.sdk.inapp.internal.model.Font;

/**
 * Contains the styling properties of a button widget.
 */
public class ButtonStyle extends TextStyle {

    // minimum height of the button
    public final int minHeight;

    /**
     * The base style supplies height, width, margin, padding and display; toString reads these as
     * inherited fields.
     */
    public ButtonStyle(BaseStyle baseStyle, Font font,
                       Background background, Border border, int minHeight) {
        super(baseStyle, font, background, border);
        this.minHeight = minHeight;
    }

    @Override
    public String toString() {
        // Builds JSON-shaped text with the fields nested under a "ButtonStyle" key. Nested objects
        // are inserted through their own toString.
        return "{" + "\"ButtonStyle\":" + "{" +
                "\"minHeight\":" + minHeight +
                ", \"font\":" + font +
                ", \"background\":" + background +
                ", \"border\":" + border +
                ", \"height\":" + height +
                ", \"width\":" + width +
                ", \"margin\":" + margin +
                ", \"padding\":" + padding +
                ", \"display\":" + display +
                "}" +
                "}";
    }

}
