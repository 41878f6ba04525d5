package events;

/**
 * EventBus event without data: "live refresh". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class LiveRefreshEvent {

    public LiveRefreshEvent() {
    }
}
