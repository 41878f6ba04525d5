package events;

/**
 * EventBus event without data: "totals changed". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class TotalsChangedEvent {

    public TotalsChangedEvent() {
    }
}
