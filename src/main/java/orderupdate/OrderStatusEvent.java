package orderupdate;

/**
 * Switches the storage list to the tab of this status (for example "send").
 */
public class OrderStatusEvent {
    public final String status;
    public final String tabType;

    public OrderStatusEvent(String status) {
        this.status = status;
        this.tabType = status;
    }
}
