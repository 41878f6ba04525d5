package com.quaronia.main.helpers.events;

/**
 * A trend goods category item was picked.
 */
public class SelectTrendGoodsCategoryItemEvent {
    public Object data;

    public SelectTrendGoodsCategoryItemEvent(Object data) {
        this.data = data;
    }
}
