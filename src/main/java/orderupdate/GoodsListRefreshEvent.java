package orderupdate;

/**
 * Shows the goods list of this type (for example "send").
 */
public class GoodsListRefreshEvent {
    public final String type;

    public GoodsListRefreshEvent(String type) {
        this.type = type;
    }
}
