/*
 * Carries one Show in a public field set by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class FeedDoubleLikeEvent {
    public Show show;
    public FeedDoubleLikeEvent(Show show) {
        this.show = show;
    }
}
