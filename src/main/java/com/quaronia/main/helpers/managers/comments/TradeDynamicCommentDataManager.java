/*
 * Publishes a comment or reply on a TradeDynamic through TradeDataProvider, using the target,
 * content, user, parent items, callback and publishing flag kept by BaseCommentPublisher.
 * doPublish calls fillComment, stamps the dynamic's id on the comment or reply, and sends. Success
 * writes the server ids onto those items, reports them through callback, clears the publishing
 * flag and nulls both items. Failure clears the flag, reports TYPE_COMMENT_UPLOAD_FAILED and,
 * unless the error message is "100305" or "100304", resends once through reUploadTradeComments.
 */
package com.quaronia.main.helpers.managers.comments;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.helpers.managers.BaseCommentPublisher;

import app.api.callback.TradeDynamicCallback;

public class TradeDynamicCommentDataManager extends BaseCommentPublisher<TradeDynamic> {
    /**
     * Whenever it is non-empty, it is sent as the reply id in place of parentComment's id.
     */
    private String sid;

    public static class TradePendingState {
        public boolean isPending;
        public TradeDynamic dynamic;
        public Comment comment;
        public Comment replyTarget;
        public ReplyComment reply;
    }

    public static class TradePendingComments {
        public TradeDynamic dynamic;
        public ShowCommentDataManagerV2.CommentType type;
        public Comment comment;
        public ReplyComment replyComment;
        public Comment pendingComment;
        public ReplyComment pendingReply;
    }

    public static class TradeCommentRequest {
        public TradeDynamic dynamic;
        public ShowCommentDataManagerV2.CommentType type;
        public Comment comment;
        public ReplyComment replyComment;
        public String content;
    }

    public enum TradeCommentType {
        COMMENT,
        REPLY
    }

    public TradeDynamicCommentDataManager(Context context, TradeDynamic target, String content, User user, Comment comment, ReplyComment replyComment, String sid) {
        super(context, target, content, user, comment, replyComment);
        this.sid = sid;
    }

    /**
     * Resends once after a failure. The callback here reports only the comment path, never
     * replyComment.
     */
    private void reUploadTradeComments(final long uid, final TradeDynamic dynamic, final String content, final long unRealCid, final String replyId) {
        // Sends the comment again, once
        TradeDataProvider tradeDataProvider = new TradeDataProvider();
        tradeDataProvider.setListener(new TradeDynamicCallback() {

            // Reads the inherited comment field when the response arrives, not a copy taken at
            // failure time, so it reports whatever comment is set at that moment. The publishing
            // flag is left alone because the failure callback already cleared it.
            @Override
            public void onCountLoaded(long cid, long unid) {
                try {
                    if (comment != null) {
                        comment.id = cid;
                        comment.unRealCid = unid;
                        if (callback != null) {
                            callback.onCommentAdded(comment);
                        }
                        // Nulled so that a later response skips the upload callback.
                        comment = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failed resend is only printed, and the callback hears nothing more.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
        tradeDataProvider.sendComment(dynamic, uid, content, unRealCid, replyId);
    }

    /**
     * "100305" and "100304" show a toast; any other message, or none, resends.
     */
    private void handlePublishError(Throwable e, final long uid, final TradeDynamic dynamic, final String content, final long unRealCid, final String replyUserId) {
        try {
            int messageId;
            if (String.valueOf(100305).equals(e.getMessage())) {
                messageId = R.string.add_you_to_blacklist_tip;
                showToast(messageId);
            } else if (String.valueOf(100304).equals(e.getMessage())) {
                messageId = R.string.you_add_him_to_blacklist_tip;
                showToast(messageId);
            } else {
                reUploadTradeComments(uid, dynamic, content, unRealCid, replyUserId);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs inside one try block, so an exception while building or sending is printed and no
     * request goes out.
     */
    @Override
    public void doPublish() {
        try {
            fillComment(content);
            if (comment != null) {
                comment.sid = target.id;
            }

            if (replyComment != null) {
                replyComment.sid = target.id;
            }

            TradeDataProvider tradeDataProvider = new TradeDataProvider();
            tradeDataProvider.setListener(new TradeDynamicCallback() {

                // Writes ids onto both items if both are set. The flag is cleared and the items
                // are nulled only after the callbacks, and an exception in them still clears the
                // flag.
                @Override
                public void onCountLoaded(long cid, long unid) {
                    try {

                        if (comment != null) {
                            comment.id = cid;
                            comment.unRealCid = unid;
                            if (callback != null) {
                                callback.onCommentAdded(comment);
                            }
                        }

                        if (replyComment != null) {
                            replyComment.id = cid;
                            replyComment.unRealCid = unid;
                            if (callback != null) {
                                callback.onReplySent(parentComment, parentReplyComment, replyComment);
                            }
                        }

                        setPublishing(false);
                        comment = null;
                        replyComment = null;

                    } catch (Exception e) {
                        setPublishing(false);
                        e.printStackTrace();
                    }
                }

                // With or without a parent comment the callback gets TYPE_COMMENT_UPLOAD_FAILED.
                // The values the provider returns, not the fields, go to handlePublishError for
                // the resend.
                @Override
                public void onDynamicFailed(Throwable e, long uid, final TradeDynamic dynamic, final String content, final long unRealCid, final String replyUserId) {
                    setPublishing(false);

                    if (callback != null) {
                        if (parentComment != null) {
                            callback.onPublishError(CommentPublishError.TYPE_COMMENT_UPLOAD_FAILED);
                        } else {
                            callback.onPublishError(CommentPublishError.TYPE_COMMENT_UPLOAD_FAILED);
                        }
                    }

                    handlePublishError(e, uid, dynamic, content, unRealCid, replyUserId);
                }
            });
            // The uid is 0 when user is null or is the current user. Reply id examples: sid "7"
            // sends "7"; an empty sid with parentComment id 42 sends "42"; with neither, it sends
            // "".
            tradeDataProvider.sendComment(target, user == null || user.isMe() ? 0L : user.uid, content, unRealCid, TextUtils.isEmpty(sid) ? String.valueOf(parentComment == null ? "" : parentComment.id) : sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
