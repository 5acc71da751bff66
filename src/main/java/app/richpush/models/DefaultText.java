/*
 * Default title and message that setDefaultText writes into collapsed views.
 */
package app.richpush.models;

public final class DefaultText {
    public final String title;
    public final String message;

    public DefaultText(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
