package event;

/**
 * A card book was deleted.
 */
public class CardBookDeleteEvent {
    public final String cardId;

    public CardBookDeleteEvent(String cardId) {
        this.cardId = cardId;
    }
}
