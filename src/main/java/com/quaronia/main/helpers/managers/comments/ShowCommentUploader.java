/*
 * Publishes a comment or a reply on a Show through BaseCommentPublisher. It uses addProductComment
 * when the show is a SKU comment and commentShow otherwise. doPublish fills the inherited comment
 * or replyComment, stamps it with the show id and sends it. On success the server cid is copied
 * onto the item, which is reported, and then publishing and both items are cleared. On failure
 * publishing is cleared, TYPE_COMMENT_UPLOAD_FAILED is reported, and then a blacklist tip is shown
 * or the item is resent up to two times.
 */
package com.quaronia.main.helpers.managers.comments;

import android.content.Context;

import com.quaronia.main.R;
import app.api.callback.FeedCallback;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.managers.BaseCommentPublisher;
import com.quaronia.utils.Log;

/**
 * Show评论发表器
 *
 */
public class ShowCommentUploader extends BaseCommentPublisher<Show> {
    private static final String TAG = ShowCommentUploader.class.getSimpleName();

    public ShowCommentUploader(Context context, Show target, String content, User user, Comment parentComment,
                               ReplyComment parentReplyComment) {
        super(context, target, content, user, parentComment, parentReplyComment);
    }

    /**
     * Resends after a non-blacklist failure, at most twice, the second pass only after the first
     * fails. The first success clears comment or replyComment so it is not reported again.
     */
    private void reUploadShowComments(final long uid, final Show show, final String content,
                                     final long unRealCid, final String to_cid) {
        Log.d(TAG, "reUploadShowComments");
        // sends the comment again, at most two times, one after another
        final int[] reUploadCount = {2};
        // One provider and one listener serve both resend attempts, so the counter held in the
        // one-element array above is shared between them.
        final ShowDataProvider dataProvider = new ShowDataProvider();
        dataProvider.setListener(new FeedCallback() {

            @Override
            public void onCountLoaded(final long cid, final long unRealCid) {
                try {
                    if (comment != null) {
                        comment.id = cid;
                        comment.unRealCid = unRealCid;
                        if (callback != null) {
                            callback.onCommentAdded(comment);
                        }
                        comment = null;
                    }
                    if (replyComment != null) {
                        replyComment.id = cid;
                        replyComment.unRealCid = unRealCid;
                        if (callback != null) {
                            callback.onReplySent(parentComment, parentReplyComment, replyComment);
                        }
                        replyComment = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShowFailed(Throwable error, long suid, Show s, String c, long id, String cid) {
                error.printStackTrace();
                // With the count starting at 2, the first failure leaves 1, which is above 0, so a
                // second send goes out; a second failure leaves 0 and stops.
                if (--reUploadCount[0] > 0) {
                    sendShowComment(dataProvider, uid, show, content, unRealCid, to_cid);
                }
            }
        });
        sendShowComment(dataProvider, uid, show, content, unRealCid, to_cid);
    }

    /**
     * Picks the same endpoint that doPublish would pick for this show, so a resend goes where the
     * first send went.
     */
    private void sendShowComment(ShowDataProvider dataProvider, long uid, Show show, String content,
                                 long unRealCid, String to_cid) {
        if (!show.isSkuComment()) {
            dataProvider.commentShow(show, uid, content, unRealCid, to_cid);
        } else {
            dataProvider.addProductComment(show, uid, content, unRealCid, to_cid);
        }
    }

    /**
     * 100305 and 100304 show blacklist tips and stop there. Every other message triggers the
     * resend, a null message too.
     */
    private void handlePublishError(Throwable error, final long uid, final Show show, final String content,
                                    final long unRealCid, final String to_cid) {
        try {
            int msgId = 0;
            if (String.valueOf(100305).equals(error.getMessage())) {
                msgId = R.string.add_you_to_blacklist_tip;
            } else if (String.valueOf(100304).equals(error.getMessage())) {
                msgId = R.string.you_add_him_to_blacklist_tip;
            } else {
                reUploadShowComments(uid, show, content, unRealCid, to_cid);
                return;
            }

            showToast(msgId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doPublish() {

        try {
            fillComment(content);
            // fillComment may fill either item, so each one is stamped only when it is present.
            if (comment != null) {
                comment.sid = target.id;
            }
            if (replyComment != null) {
                replyComment.sid = target.id;
            }

            final ShowDataProvider dataProvider = new ShowDataProvider();
            dataProvider.setListener(new FeedCallback() {

                @Override
                public void onCountLoaded(long cid, long unRealCid) {
                    try {
                        if (comment != null) {
                            comment.id = cid;
                            comment.unRealCid = unRealCid;
                            if (callback != null) {
                                callback.onCommentAdded(comment);
                            }
                        }
                        if (replyComment != null) {
                            replyComment.id = cid;
                            replyComment.unRealCid = unRealCid;
                            if (callback != null) {
                                callback.onReplySent(parentComment, parentReplyComment, replyComment);
                            }
                        }
                        // publishing is cleared only after both reports have run, and then both
                        // items are nulled so a later callback reports nothing.
                        setPublishing(false);

                        comment = null;
                        replyComment = null;
                    } catch (Exception e) {
                        setPublishing(false);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShowFailed(Throwable error, final long uid, final Show show, final String content,
                                            final long unRealCid, String to_cid) {
                    setPublishing(false);
                    // Comment and reply failures both report TYPE_COMMENT_UPLOAD_FAILED.
                    if (callback != null) {
                        if (parentComment != null) {
                            callback.onPublishError(CommentPublishError.TYPE_COMMENT_UPLOAD_FAILED);
                        } else {
                            callback.onPublishError(CommentPublishError.TYPE_COMMENT_UPLOAD_FAILED);
                        }
                    }

                    // The to_cid handed back by the failure is passed on, so a resend keeps the
                    // original parent id.
                    handlePublishError(error, uid, show, content, unRealCid, to_cid);
                }

            });
            // For commentShow the parent id is "" when there is no parent comment, else that
            // comment's id. For addProductComment it falls back to the show's own id, so a
            // top-level product comment on show 42 sends "42", while a reply to comment 7 sends
            // "7" on either path. The uid is 0 when there is no user or the user is the current
            // one.
            if (!target.isSkuComment()) {
                dataProvider.commentShow(target, user != null && !user.isMe() ? user.uid : 0, content, unRealCid,
                        String.valueOf(parentComment == null ? "" : parentComment.id));
            } else {
                dataProvider.addProductComment(target, user != null && !user.isMe() ? user.uid : 0, content, unRealCid,
                        String.valueOf(parentComment == null ? target.id : parentComment.id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
