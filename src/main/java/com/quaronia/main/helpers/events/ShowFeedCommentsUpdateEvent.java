/*
 * Carries the feed show whose comments changed and a hide flag; the no-argument constructor leaves
 * target null and hide false.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * The comments of a feed show changed.
 */
public class ShowFeedCommentsUpdateEvent {
    public Show target;
    public boolean hide;

    public ShowFeedCommentsUpdateEvent() {
    }

    public ShowFeedCommentsUpdateEvent(Show target, boolean hide) {
        this.target = target;
        this.hide = hide;
    }
}
