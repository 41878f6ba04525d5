package com.quaronia.main.helpers.events;

/**
 * Releases the feed views of a show; -1 means all.
 */
public class UnregisterFeedViewEvent {
    public long showId;

    public UnregisterFeedViewEvent(long showId) {
        this.showId = showId;
    }
}
