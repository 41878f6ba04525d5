package app.bus;

/**
 * EventBus event without data: "bid change". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BidChangeEvent {

    public BidChangeEvent() {
    }
}
