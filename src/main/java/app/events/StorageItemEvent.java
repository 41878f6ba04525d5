package app.events;

/**
 * A deposited goods item (goods and size) changed; its row is reloaded.
 */
public class StorageItemEvent {
    public final String goodsId;
    public final String sizeId;

    public StorageItemEvent(String goodsId, String sizeId) {
        this.goodsId = goodsId;
        this.sizeId = sizeId;
    }
}
