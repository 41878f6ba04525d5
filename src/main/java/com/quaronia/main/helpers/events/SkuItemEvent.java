/*
 * Wraps one SearchAllHeaderData.SkuItem in a public field. SkuSelectedEvent has the same shape.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.SearchAllHeaderData;

public class SkuItemEvent {
    public SearchAllHeaderData.SkuItem skuItem;

    public SkuItemEvent(SearchAllHeaderData.SkuItem skuItem) {
        this.skuItem = skuItem;
    }
}
