package events;

/**
 * EventBus event without data: "sell published". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SellPublishedEvent {

    public SellPublishedEvent() {
    }
}
