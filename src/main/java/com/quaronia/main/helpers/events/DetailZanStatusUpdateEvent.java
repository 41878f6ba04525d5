/*
 * Carries a LiveReplay together with its liked state, both set by the single constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class DetailZanStatusUpdateEvent {
    public DetailZanStatusUpdateEvent(LiveReplay liveReplay, boolean liked) {
        this.liveReplay = liveReplay;
        this.liked = liked;
    }

    public LiveReplay liveReplay;
    public boolean liked;
}
