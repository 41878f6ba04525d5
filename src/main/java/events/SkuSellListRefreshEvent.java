package events;

/**
 * EventBus event without data: "sku sell list refresh". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SkuSellListRefreshEvent {

    public SkuSellListRefreshEvent() {
    }
}
