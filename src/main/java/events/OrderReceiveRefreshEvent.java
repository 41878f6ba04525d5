package events;

/**
 * Reloads the order-receive list of this fragment type.
 */
public class OrderReceiveRefreshEvent {
    public final int fragmentType;

    public OrderReceiveRefreshEvent(int fragmentType) {
        this.fragmentType = fragmentType;
    }
}
