package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Comment;

/**
 * Scrolls the feed to a comment.
 */
public class FeedCommentClickToScrollEvent {
    public Comment comment;

    public FeedCommentClickToScrollEvent(Comment comment) {
        this.comment = comment;
    }
}
