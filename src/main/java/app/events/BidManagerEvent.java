package app.events;

/**
 * Opens the bid management of a deposited goods item (size and channel).
 */
public class BidManagerEvent {
    public final String goodsId;
    public final String sizeId;
    public final String channel;

    public BidManagerEvent(String goodsId, String sizeId, String channel) {
        this.goodsId = goodsId;
        this.sizeId = sizeId;
        this.channel = channel;
    }
}
