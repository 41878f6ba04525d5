package editorevents;

/**
 * EventBus event without data: "square photo". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SquarePhotoEvent {

    public SquarePhotoEvent() {
    }
}
