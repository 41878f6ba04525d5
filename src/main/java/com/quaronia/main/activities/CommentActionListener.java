/*
 * Receives the publish callbacks for a comment or reply written on the detail screen and mirrors
 * each result into the activity it holds. The publishing callbacks do three things with the local
 * object: they stamp it with the id of the show currently on screen, add it to the current
 * fragment, and clear and hide the input bar. The uploaded callbacks add the result to the
 * fragment again, post a show-changed event and log a comment click on that show. Only a top-level
 * comment is also merged into the show's comment list. Each non-empty handler catches and prints
 * any exception.
 */
package com.quaronia.main.activities;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.managers.comments.CommentPublishError;
import com.quaronia.main.helpers.managers.comments.ShowCommentDataManagerV2;

/**
 * 发布秀图评论
 */
class CommentActionListener implements ShowCommentDataManagerV2.PublishListener {

    /**
     * Owning activity. Its adapter and current fragment are read inside every callback, so each
     * callback acts on whichever page is selected at that moment.
     */
    final ShowDetailListActivity activity;

    @Override
    public void onPublishError(CommentPublishError error) {
    }

    @Override
    public void onCommentPublishing(Comment comment) {
        try {
            // The sid is taken from the page shown now rather than from the request, so it follows
            // the page that is selected at callback time.
            comment.sid = activity.adapter.getCurrentFragment().getShow().id;
            activity.getCurrentFragment().onCommentAdded(comment);
            activity.resetCommentAndHidePanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReplyPublishing(Comment mainComment, ReplyComment parentReply, ReplyComment reply) {
        try {
            reply.sid = activity.adapter.getCurrentFragment().getShow().id;
            activity.getCurrentFragment().onReplyAdded(mainComment, reply);
            activity.resetCommentAndHidePanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentUploaded(Comment comment) {
        try {
            activity.getCurrentFragment().onCommentAdded(comment);
            // Only top-level comments go through addCommentToShow, which skips a comment whose id
            // is already listed and reposts the show as a sticky selection.
            activity.addCommentToShow(comment);
            Show show = activity.adapter.getCurrentFragment().getShow();
            if (show != null) {
                ShowDetailListActivity.postShowChangedEvent(show);
                AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.COMMENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReplyUploaded(Comment comment, ReplyComment parentReply, ReplyComment reply) {
        try {
            activity.getCurrentFragment().onReplyAdded(comment, reply);
            Show show = activity.adapter.getCurrentFragment().getShow();
            if (show != null) {
                ShowDetailListActivity.postShowChangedEvent(show);
                AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.COMMENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentFailed() {

    }

    @Override
    public void onReplyFailed() {

    }

    CommentActionListener(ShowDetailListActivity activity) {
        this.activity = activity;
    }
}
