package orderupdate;

/**
 * EventBus event without data: "bind finish". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BindFinishEvent {

    public BindFinishEvent() {
    }
}
