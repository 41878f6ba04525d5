package events;

/**
 * EventBus event without data: "sell finish". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SellFinishEvent {

    public SellFinishEvent() {
    }
}
