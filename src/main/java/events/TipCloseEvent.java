package events;

/**
 * EventBus event without data: "tip close". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class TipCloseEvent {

    public TipCloseEvent() {
    }
}
