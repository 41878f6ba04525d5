package events;

/**
 * The price list of the batch sell-now page of this type changed.
 */
public class PriceListChangedEvent {
    public final String type;

    public PriceListChangedEvent(String type) {
        this.type = type;
    }
}
