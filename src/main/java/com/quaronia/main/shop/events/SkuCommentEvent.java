/*
 * Bundles a SKU comment, an optional reply, a draft type, a comment status and text into one
 * event. Each setter stores its value and returns this, so a sender can chain the calls, e.g. new
 * SkuCommentEvent().setComment(c).setStatus(s). Any field whose setter is never called stays null.
 */
package com.quaronia.main.shop.events;

import com.quaronia.main.helpers.events.FeedCommentStatusEvent;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;

import unnamed.CommentDraft;

public class SkuCommentEvent {

    public SkuComment comment;
    public SkuReplyComment replyComment;
    public CommentDraft.Draft type;
    public FeedCommentStatusEvent.CommentStatusType status;
    public String content;

    public SkuCommentEvent setComment(SkuComment comment) {
        this.comment = comment;
        return this;
    }

    public SkuCommentEvent setReplyComment(SkuReplyComment replyComment) {
        this.replyComment = replyComment;
        return this;
    }

    public SkuCommentEvent setType(CommentDraft.Draft type) {
        this.type = type;
        return this;
    }

    public SkuCommentEvent setStatus(FeedCommentStatusEvent.CommentStatusType status) {
        this.status = status;
        return this;
    }

    public SkuCommentEvent setContent(String content) {
        this.content = content;
        return this;
    }

}
