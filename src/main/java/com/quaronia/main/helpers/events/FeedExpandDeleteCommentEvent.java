package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * A comment was deleted in the expanded feed.
 */
public class FeedExpandDeleteCommentEvent {
    public Show target;
    public boolean hide;

    public FeedExpandDeleteCommentEvent() {
    }

    public FeedExpandDeleteCommentEvent(Show target, boolean hide) {
        this.target = target;
        this.hide = hide;
    }
}
