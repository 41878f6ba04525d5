package orderupdate;

/**
 * EventBus event without data: "next page". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class NextPageEvent {

    public NextPageEvent() {
    }
}
