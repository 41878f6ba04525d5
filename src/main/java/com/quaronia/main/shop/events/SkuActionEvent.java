package com.quaronia.main.shop.events;

import com.quaronia.main.shop.enumerable.OwnershipType;

/**
 * sku操作的通知
 *
 */

public class SkuActionEvent {

    /**
     * The field named sku holds an OwnershipType; the SKU id travels separately in skuId.
     */
    public OwnershipType sku;
    public String skuId;
    public SkuActionEvent.SkuActionType action;

    public SkuActionEvent(OwnershipType sku, String skuId, SkuActionEvent.SkuActionType action) {
        this.sku = sku;
        this.skuId = skuId;
        this.action = action;
    }

    public static enum SkuActionType {
        EDIT, DELETE, SHARE
    }
}
