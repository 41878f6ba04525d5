/*
 * Wraps the selected SkuDetail by reference, so every handler sees the same object.
 */
package com.quaronia.main.shop.events;

import com.quaronia.main.shop.enumerable.SkuDetail;

/**
 * 选择sku的通知
 *
 */
public class SelectShopSkuEvent {

    public SkuDetail sku;

    public SelectShopSkuEvent(SkuDetail sku) {
        this.sku = sku;
    }
}
