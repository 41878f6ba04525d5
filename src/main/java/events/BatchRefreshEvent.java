package events;

/**
 * EventBus event without data: "batch refresh". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BatchRefreshEvent {

    public BatchRefreshEvent() {
    }
}
