/*
 * Mutable event holding one int scroll state, which stays 0 until setScrollState changes it.
 */
package com.quaronia.common.events;

public class ListViewScrollStatusEvent {
    private int scrollState = 0;

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }
}
