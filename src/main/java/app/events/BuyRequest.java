/*
 * Immutable pairing of a SkuBuySize and a SkuDetail, both set once and exposed only through
 * getters. The constructor takes the size first.
 */
package app.events;

import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;

public class BuyRequest {
    private final SkuBuySize buySize;
    private final SkuDetail skuDetail;

    public BuyRequest(SkuBuySize skuBuySize, SkuDetail skuDetail) {
        this.buySize = skuBuySize;
        this.skuDetail = skuDetail;
    }

    public SkuDetail getSkuDetail() {
        return this.skuDetail;
    }

    public SkuBuySize getBuySize() {
        return this.buySize;
    }
}
