package com.quaronia.main.helpers.events;

/**
 * The trade dynamic the feed is on; -1 for none.
 */
public class DynamicIdEvent {
    public long id;

    public DynamicIdEvent(long id) {
        this.id = id;
    }
}
