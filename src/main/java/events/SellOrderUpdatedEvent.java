package events;

/**
 * EventBus event without data: "sell order updated". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SellOrderUpdatedEvent {

    public SellOrderUpdatedEvent() {
    }
}
