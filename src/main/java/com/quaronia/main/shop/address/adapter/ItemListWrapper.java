/*
 * Adapts a plain list to the wheel picker's WheelAdapter interface. An out-of-range index, or a
 * null or empty list, yields a null item, and a null or empty list gives a count of 0. indexOf
 * defers to the list.
 */
package com.quaronia.main.shop.address.adapter;

import java.util.List;

import com.contrarywind.adapter.WheelAdapter;

public class ItemListWrapper<T> implements WheelAdapter {

    private List<T> items;

    public ItemListWrapper(List<T> items) {
        this.items = items;
    }

    @Override
    public T getItem(int i) {
        if (getItemsCount() == 0) {
            return null;
        }
        if (i >= 0 && i < getItemsCount()) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public int indexOf(Object obj) {
        return items.indexOf(obj);
    }
}
