/*
 * Carries one SkuSellSize.SizePrice. The SkuBuySize variant travels in BuySizePriceEvent instead.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.shop.enumerable.SkuSellSize;

public class SizePriceEvent {
    public SkuSellSize.SizePrice sizePrice;

    public SizePriceEvent(SkuSellSize.SizePrice sizePrice) {
        this.sizePrice = sizePrice;
    }
}
