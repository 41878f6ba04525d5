package event;

import com.quaronia.main.shop.enumerable.CardBookDetail;

/**
 * Sticky: the card book to edit.
 */
public class CardBookEditEvent {
    public final CardBookDetail detail;

    public CardBookEditEvent(CardBookDetail detail) {
        this.detail = detail;
    }
}
