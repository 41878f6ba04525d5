/*
 * Wraps one SearchAllHeaderData.SkuItem in a public field, with the same shape as SkuItemEvent.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.SearchAllHeaderData;

public class SkuSelectedEvent {
    public SearchAllHeaderData.SkuItem skuItem;

    public SkuSelectedEvent(SearchAllHeaderData.SkuItem skuItem) {
        this.skuItem = skuItem;
    }
}
