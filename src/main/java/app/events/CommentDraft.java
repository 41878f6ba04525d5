/*
 * Mutable draft of a comment operation, filled in by chaining: each setter stores one value and
 * returns this, as in new CommentDraft().setEventType(t).setText(s). The fields are public and
 * start null, so any value not set stays null. Nothing here checks which of comment and
 * replyComment is present for a given event type.
 */
package app.events;

import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.SkuCommentDataManager;

public class CommentDraft {
    public SkuCommentDataManager.CommentRequest callback;
    public SkuComment comment;
    public CommentOperationEvent.CommentEventType eventType;
    public SkuReplyComment replyComment;
    public String text;

    public CommentDraft setEventType(CommentOperationEvent.CommentEventType commentEventType) {
        this.eventType = commentEventType;
        return this;
    }

    public CommentDraft setComment(SkuComment skuComment) {
        this.comment = skuComment;
        return this;
    }

    public CommentDraft setReplyComment(SkuReplyComment skuReplyComment) {
        this.replyComment = skuReplyComment;
        return this;
    }

    public CommentDraft setCallback(SkuCommentDataManager.CommentRequest commentRequest) {
        this.callback = commentRequest;
        return this;
    }

    public CommentDraft setText(String text) {
        this.text = text;
        return this;
    }
}
