/*
 * Publishes one comment or reply on a Show through ShowDataProvider and reports each stage to a
 * PublishListener. The constructor copies the CommentRequest into a PendingComments record.
 * publishComment runs its checks, sets isPublishing, hands the listener a locally built item and
 * calls publishShowComment, which builds the items that the server ids are written onto. Success
 * clears isPublishing and the pending items. Failure clears isPublishing, reports it and, unless
 * the error message is one of two codes, resends once. lastUnRealCid carries the local id from the
 * item-building step into the request.
 */
package com.quaronia.main.helpers.managers.comments;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;

import app.api.callback.FeedCallback;

import java.lang.ref.WeakReference;

public class ShowCommentDataManagerV2 {
    private static final String TAG = "ShowCommentDataManagerV2";
    /**
     * Local id of the last item built by createPendingComment or createReplyComment, taken from
     * the current time in milliseconds. publishShowComment sends it, so it is fresh only when one
     * of those ran first; it starts at 0.
     */
    protected long lastUnRealCid = 0L;
    /**
     * Held weakly so the manager does not keep the context alive; get() may then return null, and
     * that value reaches the network check, the dialog and the toasts.
     */
    private WeakReference<Context> contextRef;
    private PendingComments pendingComments;
    private CommentRequest request;
    protected PublishListener publishListener;

    /**
     * Set by publishComment just before sending and cleared by both provider callbacks, so a
     * second call while a request is in flight is rejected with TYPE_IS_PUBLISHING.
     */
    private boolean isPublishing = false;


    /**
     * Holds the targets copied from the request plus the items of the request in flight;
     * initPendingContent fills pendingComment or pendingReply, and a successful upload nulls both.
     */
    public static class PendingComments {
        public Show show;
        public CommentType type;
        public Comment comment;
        public ReplyComment replyComment;
        public Comment pendingComment;
        public ReplyComment pendingReply;
    }

    /**
     * A non-null comment makes the publish a reply to it, with replyComment, if set, naming the
     * exact reply answered; type separately decides whether a reply target and a reply id are
     * sent.
     */
    public static class CommentRequest {
        public Show show;
        public CommentType type;
        public Comment comment;
        public ReplyComment replyComment;
        public String content;
    }

    public enum CommentType {
        COMMENT,
        REPLY
    }

    /**
     * For an accepted publish the listener gets onCommentPublishing or onReplyPublishing before
     * the request, then an uploaded callback on success or a failed callback on failure;
     * onPublishError reports rejections made before sending.
     */
    public interface PublishListener {
        void onCommentUploaded(Comment pendingComment);

        void onReplyUploaded(Comment comment, ReplyComment replyComment, ReplyComment pendingReply);

        void onPublishError(CommentPublishError e);

        void onCommentPublishing(Comment pendingComment);

        void onCommentFailed();

        void onReplyPublishing(Comment comment, ReplyComment replyComment, ReplyComment pendingReply);

        void onReplyFailed();
    }

    public ShowCommentDataManagerV2(Context context, CommentRequest request) {
        contextRef = new WeakReference<>(context);
        this.request = request;
        initPendingComments(request);
    }

    /**
     * Builds the item handed to onCommentPublishing, with the current time used both as its time
     * and as its unRealCid. Any exception is printed and the partly filled comment is still
     * returned.
     */
    private Comment createPendingComment() {
        Comment comment = new Comment();
        try {

            comment.unRealCid = System.currentTimeMillis();
            lastUnRealCid = comment.unRealCid;

            comment.id = 0xfffffffffffffffeL;
            comment.content = request.content;
            comment.time = System.currentTimeMillis();
            comment.user = Me.getCurrentUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    private void initPendingComments(CommentRequest request) {
        pendingComments = new PendingComments();
        pendingComments.show = request.show;
        pendingComments.type = request.type;
        pendingComments.comment = request.comment;
        pendingComments.replyComment = request.replyComment;
    }


    /**
     * Used only for the rejections inside publishComment, never for provider failures.
     */
    private void notifyPublishError(CommentPublishError e) {
        Log.e(TAG, " publish comment error >>> " + e.code);
        if (publishListener != null) {
            publishListener.onPublishError(e);
        }
    }

    /**
     * The resend makes its own provider with the same unRealCid.
     */
    private void reUploadShowComments(final long uid, final Show show, final String content, final long unRealCid, final String replyId) {
        Log.d(TAG, "reUploadShowComments");
        // Items of the failed publish, taken now so that a later publish keeps its own items
        final Comment failedComment = pendingComments.pendingComment;
        final ReplyComment failedReply = pendingComments.pendingReply;
        // Sends the comment again, once
        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new FeedCallback() {
            // A failed resend is only printed: the listener hears nothing more and no further
            // attempt is made.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            // Writes the server id cid and the returned unid onto the captured items and reports
            // them. isPublishing is left alone because the failure callback already cleared it.
            @Override
            public void onCountLoaded(long cid, long unid) {
                try {
                    if (failedComment != null) {
                        failedComment.id = cid;
                        failedComment.unRealCid = unid;
                        if (publishListener != null) {
                            publishListener.onCommentUploaded(failedComment);
                        }

                        if (pendingComments.pendingComment == failedComment) {
                            pendingComments.pendingComment = null;
                        }
                    }

                    if (failedReply != null) {
                        failedReply.id = cid;
                        failedReply.unRealCid = unid;
                        if (publishListener != null) {
                            publishListener.onReplyUploaded(pendingComments.comment, pendingComments.replyComment, failedReply);
                        }

                        if (pendingComments.pendingReply == failedReply) {
                            pendingComments.pendingReply = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        showDataProvider.commentShow(show, uid, content, unRealCid, replyId);
    }


    /**
     * Everything runs in one try block, so an exception while building the item or the request is
     * printed and nothing is sent.
     */
    private void publishShowComment() {
        try {
            initPendingContent(request.content);
            if (pendingComments.pendingComment != null) {
                pendingComments.pendingComment.sid = request.show.id;
            }

            if (pendingComments.pendingReply != null) {
                pendingComments.pendingReply.sid = request.show.id;
            }

            ShowDataProvider showDataProvider = new ShowDataProvider();
            showDataProvider.setListener(new FeedCallback() {
                // Writes cid and unid onto whichever pending item exists and reports it, then
                // clears isPublishing and both items. The reported object is the one made by
                // initPendingContent, not the one given to the publishing callback.
                @Override
                public void onCountLoaded(long cid, long unid) {
                    try {

                        if (pendingComments.pendingComment != null) {
                            pendingComments.pendingComment.id = cid;
                            pendingComments.pendingComment.unRealCid = unid;
                            if (publishListener != null) {
                                publishListener.onCommentUploaded(pendingComments.pendingComment);
                            }
                        }

                        if (pendingComments.pendingReply != null) {
                            pendingComments.pendingReply.id = cid;
                            pendingComments.pendingReply.unRealCid = unid;
                            if (publishListener != null) {
                                publishListener.onReplyUploaded(pendingComments.comment, pendingComments.replyComment, pendingComments.pendingReply);
                            }
                        }

                        isPublishing = false;
                        pendingComments.pendingComment = null;
                        pendingComments.pendingReply = null;

                    } catch (Exception e) {
                        isPublishing = false;
                        e.printStackTrace();
                    }
                }

                // isPublishing is cleared first, so a new publish is accepted even while the
                // automatic resend runs. The failure kind follows pendingComments.comment, that
                // is, whether the request had a comment to reply to.
                @Override
                public void onShowFailed(Throwable e, long uid, final Show show, final String content, final long unRealCid, final String replyUserId) {
                    isPublishing = false;

                    if (publishListener != null) {
                        if (pendingComments.comment != null) {
                            publishListener.onReplyFailed();
                        } else {
                            publishListener.onCommentFailed();
                        }
                    }

                    handlePublishError(e, uid, show, content, unRealCid, replyUserId);
                }
            });

            // In reply mode the target user is the author of replyComment when it is set,
            // otherwise the author of comment; in comment mode it stays null.
            User replyToUser = null;

            if (isCommentMode()) {
                // 评论
            } else {
                // 回复
                if (request.replyComment != null) {
                    replyToUser = request.replyComment.user;
                } else {
                    replyToUser = request.comment.user;
                }
            }

            // Example: replying to a reply with id 55 sends "55", replying directly to comment 12
            // sends "12", and comment mode sends "".
            String replyId = "";

            if (isCommentMode()) {
                // 评论
            } else {
                // 回复
                replyId = String.valueOf(request.replyComment != null ? request.replyComment.id : request.comment.id);
            }

            // The target uid is 0 when there is no target or the target is the current user, so a
            // reply to one's own comment sends 0.
            showDataProvider.commentShow(
                    request.show,
                    replyToUser == null || replyToUser.isMe() ? 0L : replyToUser.uid,
                    request.content,
                    lastUnRealCid,
                    String.valueOf(replyId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePublishError(Throwable e, final long uid, final Show show, final String content, final long unRealCid, final String replyUserId) {
        try {
            int messageId;
            // Messages "100305" and "100304" only show a toast. Any other message starts the
            // resends, a null message too.
            if (String.valueOf(100305).equals(e.getMessage())) {
                messageId = R.string.add_you_to_blacklist_tip;
                showToast(messageId);
            } else if (String.valueOf(100304).equals(e.getMessage())) {
                messageId = R.string.you_add_him_to_blacklist_tip;
                showToast(messageId);
            } else {
                reUploadShowComments(uid, show, content, unRealCid, replyUserId);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds the item for onReplyPublishing and overwrites lastUnRealCid, so a call from outside
     * changes the local id the next send uses. suid and suname are set only when replyComment has
     * a user; mainCommentId is 0 without a comment.
     */
    public ReplyComment createReplyComment() {
        ReplyComment pendingReply = new ReplyComment();
        try {
            pendingReply.unRealCid = System.currentTimeMillis();
            lastUnRealCid = pendingReply.unRealCid;

            pendingReply.id = 0xfffffffffffffffeL;
            pendingReply.content = request.content;
            pendingReply.time = System.currentTimeMillis();
            pendingReply.user = Me.getCurrentUser();

            User replyToUser = request.replyComment == null ? null : request.replyComment.user;
            if (replyToUser != null) {
                pendingReply.suid = replyToUser.uid;
                pendingReply.suname = replyToUser.getName();
            }

            pendingReply.mainCommentId = request.comment == null ? 0L : request.comment.id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pendingReply;
    }

    /**
     * Makes a fresh item for the request: a ReplyComment when request.comment is set, else a
     * Comment. Its id and unRealCid stay unset until the upload succeeds. For a reply to a reply
     * whose user is null, suid becomes 0 and suname "".
     */
    protected void initPendingContent(String content) {
        try {
            Me me = Me.getCurrentUser();
            if (request.comment != null) {
                pendingComments.pendingReply = new ReplyComment();
                pendingComments.pendingReply.content = content;
                pendingComments.pendingReply.user = me;
                pendingComments.pendingReply.time = System.currentTimeMillis();

                if (request.replyComment != null) {
                    User replyToUser = request.replyComment.user;
                    pendingComments.pendingReply.suid = replyToUser == null ? 0L : replyToUser.uid;
                    pendingComments.pendingReply.suname = replyToUser == null ? "" : replyToUser.getName();
                }

                pendingComments.pendingReply.mainCommentId = request.comment == null ? 0L : request.comment.id;

            } else {
                pendingComments.pendingComment = new Comment();
                pendingComments.pendingComment.content = content;
                pendingComments.pendingComment.user = me;
                pendingComments.pendingComment.time = System.currentTimeMillis();
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    public void publishComment() {
        // The checks run in this order, and each one returns before isPublishing is set, so a
        // rejected call never blocks a later one.
        if (!SysUtilsNew.isNetworkAvailable(contextRef.get())) {
            showToast(R.string.network_error);
            notifyPublishError(CommentPublishError.TYPE_NETWORK_NOT_AVAILABLE);
            return;
        }

        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            notifyPublishError(CommentPublishError.TYPE_USER_LIMIT);
            return;
        }

        if (TextUtils.isEmpty(request.content)) {
            notifyPublishError(CommentPublishError.TYPE_COMMENT_CONTENT_EMPTY);
            return;
        }

        // Measured with StringUtils.getDoubleByteLength rather than String.length(); content above
        // 200 by that measure is refused.
        int length = getContentLength(request.content);

        if (length > 200) {
            showToast(R.string.input_content_too_long);
            notifyPublishError(CommentPublishError.TYPE_COMMENT_CONTENT_WORD_LIMIT);
            return;
        }

        if (isPublishing) {
            notifyPublishError(CommentPublishError.TYPE_IS_PUBLISHING);
            return;
        }

        isPublishing = true;

        // The listener item has to be built before publishShowComment, because building it sets
        // lastUnRealCid. With no listener set, the request reuses the previous value, which is 0
        // on the first publish.
        if (publishListener != null) {
            if (request.comment != null) {
                publishListener.onReplyPublishing(
                        request.comment,
                        request.replyComment,
                        createReplyComment());
            } else {
                publishListener.onCommentPublishing(createPendingComment());
            }
        }

        publishShowComment();
    }

    protected void showToast(int messageId) {
        try {
            ToastUtils.show(contextRef.get(), messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getContentLength(String content) {
        return StringUtils.getDoubleByteLength(content);
    }

    private boolean isCommentMode() {
        return request != null && request.type == CommentType.COMMENT;
    }

    private boolean isReplyMode() {
        return request != null && request.type == CommentType.REPLY;
    }
}
