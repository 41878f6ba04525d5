package event;

/**
 * EventBus event without data: "card book refresh". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class CardBookRefreshEvent {

    public CardBookRefreshEvent() {
    }
}
