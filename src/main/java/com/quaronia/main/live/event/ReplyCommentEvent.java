/*
 * Wraps one CommentItem in a private field that only a getter exposes, with no setter.
 */
package com.quaronia.main.live.event;

import items.CommentItem;

/**
 * 回复评论事件
 *
 */
public class ReplyCommentEvent {

    private CommentItem comment;

    public ReplyCommentEvent(CommentItem comment) {
        this.comment = comment;
    }

    public CommentItem getComment() {
        return comment;
    }
}
