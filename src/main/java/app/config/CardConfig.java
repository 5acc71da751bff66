/*
 * Carries the card placeholder image and empty-inbox image values set by the constructor. toString
 * prints both values together with a date pattern and a swipe refresh flag as one readable string.
 */
package app.config;

public class CardConfig {
    public int cardPlaceHolderImage = -1;

    public int inboxEmptyImage = -1;

    public CardConfig(int cardPlaceHolderImage, int inboxEmptyImage, String cardsDateFormat, boolean isSwipeRefreshEnabled) {
        this.cardPlaceHolderImage = cardPlaceHolderImage;
        this.inboxEmptyImage = inboxEmptyImage;
    }

    @Override
    public String toString() {
        return "CardConfig{cardPlaceHolderImage=" + this.cardPlaceHolderImage + ", inboxEmptyImage=" + this.inboxEmptyImage + ", cardsDateFormat='" + "MMM dd, hh:mm a" + '\'' + ", isSwipeRefreshEnabled=" + true + '}';
    }
}
