package orderupdate;

/**
 * EventBus event without data: "bind cancel". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BindCancelEvent {

    public BindCancelEvent() {
    }
}
