package events;

/**
 * EventBus event without data: "tips visibility". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class TipsVisibilityEvent {

    public TipsVisibilityEvent() {
    }
}
