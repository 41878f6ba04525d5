/*
 * Immutable pairing of a SkuDetail and a SkuSellSize, both final and set in the constructor. This
 * constructor takes the detail first, while BuyRequest takes its size first.
 */
package app.events;

import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;

public class SkuSellSizePair {
    private final SkuSellSize sellSize;
    private final SkuDetail skuDetail;

    public SkuSellSizePair(SkuDetail skuDetail, SkuSellSize skuSellSize) {
        this.skuDetail = skuDetail;
        this.sellSize = skuSellSize;
    }

    public SkuSellSize getSellSize() {
        return this.sellSize;
    }

    public SkuDetail getSkuDetail() {
        return this.skuDetail;
    }
}
