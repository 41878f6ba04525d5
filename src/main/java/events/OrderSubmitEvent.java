package events;

/**
 * EventBus event without data: "order submit". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class OrderSubmitEvent {

    public OrderSubmitEvent() {
    }
}
