package com.quaronia.main.shop.events;

import unnamed.UserListType;

/**
 * sku操作的通知
 *
 */

public class SkuActionEvent {

    /**
     * The field named sku holds a UserListType; the SKU id travels separately in skuId.
     */
    public UserListType sku;
    public String skuId;
    public SkuActionEvent.SkuActionType action;

    public SkuActionEvent(UserListType sku, String skuId, SkuActionEvent.SkuActionType action) {
        this.sku = sku;
        this.skuId = skuId;
        this.action = action;
    }

    public static enum SkuActionType {
        EDIT, DELETE, SHARE
    }
}
