/*
 * Binds data of type T to an item, given its position and total count.
 */
package com.quaronia.main.photoeditor.views.dragviews;

public interface ItemBinder<T> {

    void setData(T data);

    void bind(T item, int position, int totalCount);

}
