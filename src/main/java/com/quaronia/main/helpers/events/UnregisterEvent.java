package com.quaronia.main.helpers.events;

/**
 * Releases the like-user views of a detail page; id -1 means all.
 */
public class UnregisterEvent {
    public long id;
    public boolean tradeDynamicDetail;

    public UnregisterEvent(long id) {
        this.id = id;
    }

    public UnregisterEvent(long id, boolean tradeDynamicDetail) {
        this.id = id;
        this.tradeDynamicDetail = tradeDynamicDetail;
    }
}
