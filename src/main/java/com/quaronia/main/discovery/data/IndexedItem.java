/*
 * Pairs a list item of any type with its position, and inherits the video visibility callbacks of
 * VideoVisibilityItem.
 */
package com.quaronia.main.discovery.data;

public class IndexedItem<T> extends VideoVisibilityItem {
    private T item;
    private int position;

    public IndexedItem(int position, T item) {
        this.position = position;
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
