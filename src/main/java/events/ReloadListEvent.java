package events;

/**
 * EventBus event without data: "reload list". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class ReloadListEvent {

    public ReloadListEvent() {
    }
}
