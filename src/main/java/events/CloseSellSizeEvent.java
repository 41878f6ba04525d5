package events;

/**
 * EventBus event without data: "close sell size". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class CloseSellSizeEvent {

    public CloseSellSizeEvent() {
    }
}
