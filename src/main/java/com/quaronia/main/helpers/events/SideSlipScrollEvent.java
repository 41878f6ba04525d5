package com.quaronia.main.helpers.events;

import java.util.List;

/**
 * The side-slip feed scrolled: its items, position and next page key.
 */
public class SideSlipScrollEvent {
    public List items;
    public int position;
    public String nextKey;

    public SideSlipScrollEvent(List items, int position, String nextKey) {
        this.items = items;
        this.position = position;
        this.nextKey = nextKey;
    }
}
