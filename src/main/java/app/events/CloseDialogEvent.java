package app.events;

/**
 * EventBus event without data: "close dialog". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class CloseDialogEvent {

    public CloseDialogEvent() {
    }
}
