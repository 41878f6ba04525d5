package app.events;

/**
 * EventBus event without data: "refresh tip". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class RefreshTipEvent {

    public RefreshTipEvent() {
    }
}
