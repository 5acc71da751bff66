package app.inapp.style;

import com.sdk.inapp.internal.model.Animation;
import com.sdk.inapp.internal.model.Background;
import com.sdk.inapp.internal.model.Border;

/**
 * Contains the styling properties of a container widget.
 */
public class ContainerStyle extends BaseStyle {

    // style for border to be used for the container
    public final Border border;

    // style for background to be used for the container
    public final Background background;

    // style for animation to be used for the container
    public final Animation animation;

    /**
     * All three style parts may be null; nothing here checks them.
     */
    public ContainerStyle(BaseStyle baseStyle, Border border, Background background, Animation animation) {
        super(baseStyle);
        this.border = border;
        this.background = background;
        this.animation = animation;
    }

    /**
     * Lists own fields first, then the inherited BaseStyle fields.
     */
    @Override
    public String toString() {
        return "ContainerStyle{" +
                "border=" + border +
                ", background=" + background +
                ", animation=" + animation +
                ", height=" + height +
                ", width=" + width +
                ", margin=" + margin +
                ", padding=" + padding +
                ", display=" + display +
                '}';
    }
}
