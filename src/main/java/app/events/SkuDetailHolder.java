/*
 * Public mutable holder for a single SkuDetail.
 */
package app.events;

import com.quaronia.main.shop.enumerable.SkuDetail;

public class SkuDetailHolder {
    public SkuDetail skuDetail;

    public SkuDetailHolder(SkuDetail skuDetail) {
        this.skuDetail = skuDetail;
    }
}
