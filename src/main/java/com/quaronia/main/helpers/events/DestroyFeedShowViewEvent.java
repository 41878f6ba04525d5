/*
 * Carries the long id of a show, set at construction.
 */
package com.quaronia.main.helpers.events;

public class DestroyFeedShowViewEvent {
    public long showId;
    public DestroyFeedShowViewEvent(long showId) {
        this.showId = showId;
    }
}
