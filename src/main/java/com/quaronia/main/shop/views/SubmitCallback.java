/*
 * Receives the results of one publish and turns each into a CommentDraft event on the default
 * EventBus, carrying the view's source and the request. A pending result posts a placeholder and
 * closes the input view. A success result posts the server's item, storing it on the view only
 * briefly. Every pending result, and every non-null success result, clears the draft stored on the
 * request.
 */
package com.quaronia.main.shop.views;

import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.CommentCallbackHelper;
import com.quaronia.main.shop.helper.SkuCommentDataManager;

import app.events.CommentDraft;

import org.greenrobot.eventbus.EventBus;

class SubmitCallback implements SkuCommentDataManager.CommentCallback {
    final SkuCommentDataManager.CommentRequest request;

    @Override
    public void onPublishStart() {
        // Registers this callback with CommentCallbackHelper when publishing starts.
        CommentCallbackHelper.bindCallback(this);
    }

    @Override
    public void onReplyPending(SkuReplyComment fakeReply) {
        try {
            CommentDraft contentEvent = new CommentDraft()
                    .setText(view.source)
                    .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAKE)
                    .setCallback(request)
                    .setReplyComment(fakeReply);
            EventBus.getDefault().post(contentEvent);
            request.quotedReply = null;
            view.hideAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReplySuccess(SkuReplyComment reply) {
        // A null reply is ignored, and the draft on the request is kept.
        if (reply == null) {
            return;
        }
        try {
            // The reply stays on the view only while the event is posted, then is cleared.
            view.replyComment = reply;
            request.quotedReply = null;
            CommentDraft contentEvent = new CommentDraft()
                    .setText(view.source)
                    .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC)
                    .setCallback(request)
                    .setReplyComment(reply);
            EventBus.getDefault().post(contentEvent);
            view.replyComment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCommentSuccess(SkuComment comment) {
        // A null comment is ignored, and the draft on the request is kept.
        if (comment == null) {
            return;
        }
        try {
            view.comment = comment;
            request.quotedComment = null;
            CommentDraft contentEvent = new CommentDraft()
                    .setText(view.source)
                    .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC)
                    .setCallback(request)
                    .setComment(comment);
            EventBus.getDefault().post(contentEvent);
            view.comment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCommentPending(SkuComment fakeComment) {
        try {
            CommentDraft contentEvent = new CommentDraft()
                    .setText(view.source)
                    .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAKE)
                    .setCallback(request)
                    .setComment(fakeComment);
            EventBus.getDefault().post(contentEvent);
            request.quotedComment = null;
            view.hideAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {

    }

    final SkuCommentInputView view;

    SubmitCallback(SkuCommentInputView commentInputView, SkuCommentDataManager.CommentRequest request) {
        this.view = commentInputView;
        this.request = request;
    }
}
