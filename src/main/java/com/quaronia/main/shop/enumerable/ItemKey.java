/*
 * Keys an item by its sku id and size id only. label, title and selected ride along but play no
 * part in equality, so a key stays found in a hash set or map after its selection or text changes.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

public class ItemKey {
    public String skuId;
    public String sizeId;
    public String label;
    public String title;
    public boolean selected;

    public ItemKey(String skuId, String sizeId, String label, String title) {
        this.skuId = skuId;
        this.sizeId = sizeId;
        this.label = label;
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof ItemKey) {
            ItemKey key = (ItemKey) obj;
            // TextUtils.equals treats two nulls as equal, so keys with both ids null match each
            // other.
            return TextUtils.equals(this.skuId, key.skuId)
                    && TextUtils.equals(this.sizeId, key.sizeId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, with null counting as 0, so equal keys share a
        // hash.
        int result = skuId != null ? skuId.hashCode() : 0;
        result = 31 * result + (sizeId != null ? sizeId.hashCode() : 0);
        return result;
    }
}
