/*
 * Pairs a SkuDetail with one of four OwnWantType values, which say whether the item was marked or
 * unmarked as owned or wanted.
 */
package com.quaronia.main.shop.events;

import com.quaronia.main.shop.enumerable.SkuDetail;

/**
 * 用户拥有/想要的商品集合变化了的通知
 *
 */

public class ShopOwnWantSkuEvent {
    public SkuDetail sku;
    public OwnWantType status;

    public ShopOwnWantSkuEvent(SkuDetail sku, OwnWantType status) {
        this.sku = sku;
        this.status = status;
    }

    public static enum OwnWantType {
        OWN, UNOWN, WANT, UNWANT
    }
}
