package events;

/**
 * EventBus event without data: "empty". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class EmptyEvent {

    public EmptyEvent() {
    }
}
