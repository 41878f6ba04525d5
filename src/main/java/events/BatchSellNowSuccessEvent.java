package events;

/**
 * EventBus event without data: "batch sell now success". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BatchSellNowSuccessEvent {

    public BatchSellNowSuccessEvent() {
    }
}
