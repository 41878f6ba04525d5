package event;

import com.quaronia.main.shop.enumerable.CardBookDetail;

/**
 * A card book was changed; lists showing it update their row.
 */
public class CardBookUpdateEvent {
    public final CardBookDetail detail;

    public CardBookUpdateEvent(CardBookDetail detail) {
        this.detail = detail;
    }
}
