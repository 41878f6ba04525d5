package orderupdate;

/**
 * EventBus event without data: "confirm status". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class ConfirmStatusEvent {

    public ConfirmStatusEvent() {
    }
}
