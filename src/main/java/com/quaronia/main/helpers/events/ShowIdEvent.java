package com.quaronia.main.helpers.events;

/**
 * The show the feed is on; -1 for none.
 */
public class ShowIdEvent {
    public long id;

    public ShowIdEvent(long id) {
        this.id = id;
    }
}
