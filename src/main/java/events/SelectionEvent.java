package events;

/**
 * EventBus event without data: "selection". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SelectionEvent {

    public SelectionEvent() {
    }
}
