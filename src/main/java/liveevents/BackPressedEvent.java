package liveevents;

/**
 * EventBus event without data: "back pressed". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BackPressedEvent {

    public BackPressedEvent() {
    }
}
