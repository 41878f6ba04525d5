/*
 * Wraps a SkuDetail as a multi-type list entry and fixes its item type once, at construction.
 */
package com.quaronia.main.shop.enumerable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SkuDetailItem implements MultiItemEntity {
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_EXTRA = 1;

    private final SkuDetail skuDetail;
    private final int itemType;

    public SkuDetailItem(SkuDetail skuDetail) {
        this.skuDetail = skuDetail;
        // A null skuDetail throws NullPointerException here; extraInfo is checked only once, so
        // setting it later does not change the item type.
        if (skuDetail.extraInfo == null) {
            itemType = TYPE_PLAIN;
        } else {
            itemType = TYPE_EXTRA;
        }
    }


    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
