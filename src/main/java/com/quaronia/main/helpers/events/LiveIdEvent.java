package com.quaronia.main.helpers.events;

/**
 * The live the feed is on; -1 for none.
 */
public class LiveIdEvent {
    public long id;

    public LiveIdEvent(long id) {
        this.id = id;
    }
}
