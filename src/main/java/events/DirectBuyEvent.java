package events;

import com.quaronia.main.shop.enumerable.SkuBuySize;

/**
 * Buy at once with this price button for this size.
 */
public class DirectBuyEvent {
    public final SkuBuySize.PriceItem priceItem;
    public final SkuBuySize.SizePrice sizePrice;

    public DirectBuyEvent(SkuBuySize.PriceItem priceItem, SkuBuySize.SizePrice sizePrice) {
        this.priceItem = priceItem;
        this.sizePrice = sizePrice;
    }
}
