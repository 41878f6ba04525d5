package orderupdate;

/**
 * EventBus event without data: "order list refresh". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class OrderListRefreshEvent {

    public OrderListRefreshEvent() {
    }
}
