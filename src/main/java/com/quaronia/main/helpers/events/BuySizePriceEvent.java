/*
 * Carries one SkuBuySize.SizePrice in a public field. SizePriceEvent holds the separate
 * SkuSellSize variant.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.shop.enumerable.SkuBuySize;

public class BuySizePriceEvent {
    public SkuBuySize.SizePrice sizePrice;

    public BuySizePriceEvent(SkuBuySize.SizePrice sizePrice) {
        this.sizePrice = sizePrice;
    }
}
