package com.quaronia.main.helpers.events;

/**
 * Hides a feed card.
 */
public class FeedCardHideEvent {
    public Object item;

    public FeedCardHideEvent(Object item) {
        this.item = item;
    }
}
