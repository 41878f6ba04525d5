package app.events;

/**
 * EventBus event without data: "bind success". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BindSuccessEvent {

    public BindSuccessEvent() {
    }
}
