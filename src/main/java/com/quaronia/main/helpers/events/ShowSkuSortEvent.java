/*
 * Carries one sortAscending flag set by the only constructor.
 */
package com.quaronia.main.helpers.events;

/***
 * 晒单尺码排序需要的事件
 *
 */
public class ShowSkuSortEvent {
    public boolean sortAscending;

    public ShowSkuSortEvent(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

}
