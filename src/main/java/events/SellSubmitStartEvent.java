package events;

/**
 * EventBus event without data: "sell submit start". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SellSubmitStartEvent {

    public SellSubmitStartEvent() {
    }
}
