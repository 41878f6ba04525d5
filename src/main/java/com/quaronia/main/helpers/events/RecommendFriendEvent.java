package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * Recommended friends for a show.
 */
public class RecommendFriendEvent {
    public Show show;

    public RecommendFriendEvent(Show show) {
        this.show = show;
    }
}
