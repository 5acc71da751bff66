package app.richpush.models;

/** A rich-push template: its name, default texts, collapsed part and close-button style. */
public final class Template {
    public final String templateName;
    public final DefaultText defaultText;
    public final CollapsedContent collapsedTemplate;
    /**
     * Optional: styleCloseButton skips a null style, while addCloseAction shows the button
     * regardless.
     */
    public final Style closeButton;

    public Template(String templateName, DefaultText defaultText, CollapsedContent collapsedTemplate, Style closeButton) {
        this.templateName = templateName;
        this.defaultText = defaultText;
        this.collapsedTemplate = collapsedTemplate;
        this.closeButton = closeButton;
    }
}
