/*
 * Validates, sends and tracks one comment or reply on a live replay, and reports each step to a
 * CommentListener. submit() runs its checks in order, sets the publishing flag and hands the
 * listener an optimistic local item. It then calls publishComments(), which builds a separate
 * pending item in PublishState and sends it through a LiveReplayDataProvider. The success callback
 * copies the server cid and unRealCid onto the pending item, reports it and clears the flag; the
 * failure callback clears the flag, reports the failure, then shows a blacklist tip or resends
 * once. setListener must be called before submit for any event to be seen.
 */
package com.quaronia.main.helpers.managers.comments;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.main.R;
import app.api.callback.LiveReplayCallback;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;

public class LiveReplayCommentDataManager {

    // the manager class tag
    private static final String TAG = "LiveReplayCommentDataManagerV2";
    // the weak reference of current context
    private WeakReference<Context> contextRef;
    // the last unreal comment id
    protected long lastUnRealCid = 0;
    // the listener for all comment callbacks
    protected CommentListener listener;
    // the request for publishing live replay comments
    private PublishRequest2 request;
    // the publishing state
    private PublishState state;
    // the flag for publishing a comment
    private boolean publishing = false;

    /**
     * The request is kept by reference, so submit reads its content as it is at that moment, while
     * initState copies the target fields into state only once. Because the context is held weakly,
     * contextRef.get() may later return null, and that null reaches the network check, the limit
     * dialog and the toast.
     */
    public LiveReplayCommentDataManager(Context context, PublishRequest2 request) {
        this.contextRef = new WeakReference<Context>(context);
        this.request = request;
        this.initState(request);
    }

    /**
     * Builds the optimistic comment handed to onCommentSubmitted before the server answers. Its id
     * is -2 and its unRealCid is the current millis. Because lastUnRealCid is updated here too,
     * publishComments sends that same millis value with the request.
     */
    private Comment createLocalComment() {
        Comment comment = new Comment();

        try {
            lastUnRealCid = comment.unRealCid = System.currentTimeMillis();
            comment.id = -2;
            comment.content = this.request.content;
            comment.time = System.currentTimeMillis();
            comment.user = Me.getCurrentUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return comment;
    }

    /**
     * state.comment and state.replyComment fixed here are the parents that onReplyPublished
     * reports later, and state.comment also decides whether a failure counts as a reply or a
     * comment failure.
     */
    private void initState(PublishRequest2 request) {
        this.state = new PublishState();
        this.state.liveReplay = request.liveReplay;
        this.state.type = request.type;
        this.state.comment = request.comment;
        this.state.replyComment = request.replyComment;
    }

    private void reportPublishError(CommentPublishError error) {
        Log.e(TAG, " publish comment error >>> " + error.code);
        // The listener is read into a local once, so the null check and the call both use the same
        // reference even if setListener runs in between.
        CommentListener listener = this.listener;

        if (listener != null) {
            listener.onPublishError(error);
        }
    }

    /**
     * Resends once after a non-blacklist failure. onReplayFailed leaves the pending items in
     * place, so the listener can still fill them in.
     */
    private void reUploadShowComments(final long uid, final LiveReplay liveReplay, final String content,
                                      final long unRealCid, final String to_cid) {
        Log.d(TAG, "reUploadShowComments");
        // sends the comment again, once
        final LiveReplayDataProvider dataProvider = new LiveReplayDataProvider();
        // This listener overrides onError rather than onReplayFailed, so a failed resend is only
        // printed here: nothing retries it and the listener hears nothing more. publishing was
        // already cleared by the first failure.
        dataProvider.setListener(new LiveReplayCallback() {

            @Override
            public void onProgress(long cid, long unRealCid) {
                try {
                    if (state.pendingComment != null) {
                        state.pendingComment.id = cid;
                        state.pendingComment.unRealCid = unRealCid;
                        if (listener != null) {
                            listener.onCommentPublished(state.pendingComment);
                        }
                        // A successful resend clears the pending item, so a later callback
                        // does not report it again.
                        state.pendingComment = null;
                    }
                    // buildPendingComment fills only one of the two pending items, so only one of
                    // these blocks does any work for a given publish.
                    if (state.pendingReply != null) {
                        state.pendingReply.id = cid;
                        state.pendingReply.unRealCid = unRealCid;
                        if (listener != null) {
                            listener.onReplyPublished(state.comment, state.replyComment, state.pendingReply);
                        }
                        state.pendingReply = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
        // The uid, content, unRealCid and to_cid passed here are the ones the failure callback
        // handed back, not values read again from the request.
        dataProvider.sendComment(liveReplay, uid, content, unRealCid, to_cid);
    }

    private void publishComments() {
        try {
            // The pending item must exist before the send starts, because the callbacks registered
            // below read it from state.
            this.buildPendingComment(request.content);
            if (state.pendingComment != null) {
                // Both pending kinds are stamped with the replay's lid as their sid.
                state.pendingComment.sid = this.request.liveReplay.lid;
            }
            if (state.pendingReply != null) {
                state.pendingReply.sid = this.request.liveReplay.lid;
            }
            final LiveReplayDataProvider dataProvider = new LiveReplayDataProvider();
            dataProvider.setListener(new LiveReplayCallback() {

                @Override
                public void onProgress(long cid, long unRealCid) {
                    try {
                        if (state.pendingComment != null) {
                            state.pendingComment.id = cid;
                            state.pendingComment.unRealCid = unRealCid;
                            if (listener != null) {
                                listener.onCommentPublished(state.pendingComment);
                            }
                        }
                        if (state.pendingReply != null) {
                            state.pendingReply.id = cid;
                            state.pendingReply.unRealCid = unRealCid;
                            if (listener != null) {
                                listener.onReplyPublished(state.comment, state.replyComment, state.pendingReply);
                            }
                        }
                        // Clearing the flag lets the next submit through, and nulling the pending
                        // items stops a later callback from reporting them again.
                        publishing = false;
                        state.pendingComment = null;
                        state.pendingReply = null;
                    } catch (Exception e) {
                        // The flag is also cleared when reporting throws, so one failed report
                        // does not block every later submit with TYPE_IS_PUBLISHING.
                        publishing = false;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReplayFailed(Throwable error, final long uid, final LiveReplay liveReplay, final String content,
                                           final long unRealCid, String to_cid) {
                    publishing = false;

                    if (listener != null) {
                        // A main comment given at construction means this was a reply, so
                        // onReplyFailed fires; otherwise onCommentFailed does.
                        if (state.comment != null) {
                            listener.onReplyFailed();
                        } else {
                            listener.onCommentFailed();
                        }
                    }

                    // The pending items are left in state, so a successful resend can still fill
                    // them in and report them.
                    handlePublishError(error, uid, liveReplay, content, unRealCid, to_cid);
                }
            });
            // Outside COMMENT type the target user comes from replyComment when it is set, else
            // from the main comment. If both are null the dereference throws, the catch below only
            // prints it, and nothing is sent.
            User user = isCommentMode() ? null : (request.replyComment != null ? request.replyComment.user : request.comment.user);
            // In COMMENT type the parent id is the empty string; otherwise it is the id of
            // replyComment, or of the main comment when there is no replyComment.
            String cid = isCommentMode() ? "" : String.valueOf(request.replyComment != null ? request.replyComment.id : request.comment.id);
            // The uid sent is the target user's uid, or 0 when there is no target user or the
            // target is the current user; replying to your own comment therefore sends 0.
            dataProvider.sendComment(this.request.liveReplay,
                    user != null && !user.isMe() ? user.uid : 0, this.request.content, lastUnRealCid, String.valueOf(cid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The error message is compared with code strings. A message of "100305" shows
     * add_you_to_blacklist_tip and "100304" shows you_add_him_to_blacklist_tip, with no resend in
     * either case. Any other message, null included, resends once and returns, so the msgId of 0
     * never reaches showToast.
     */
    private void handlePublishError(Throwable error, final long uid, final LiveReplay liveReplay, final String content,
                                    final long unRealCid, final String to_cid) {
        try {
            int msgId = 0;
            if (String.valueOf(100305).equals(error.getMessage())) {
                msgId = R.string.add_you_to_blacklist_tip;
            } else if (String.valueOf(100304).equals(error.getMessage())) {
                msgId = R.string.you_add_him_to_blacklist_tip;
            } else {
                reUploadShowComments(uid, liveReplay, content, unRealCid, to_cid);
                return;
            }

            showToast(msgId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the optimistic reply handed to onReplySubmitted. suid and suname are set only when
     * replying to a reply, and mainCommentId is 0 when there is no main comment. Like
     * createLocalComment, it overwrites lastUnRealCid, so calling it outside submit changes the
     * value that the next publish sends.
     */
    public ReplyComment createReplyComment() {
        ReplyComment comment = new ReplyComment();

        try {
            lastUnRealCid = comment.unRealCid = System.currentTimeMillis();
            comment.id = -2;
            comment.content = request.content;
            comment.time = System.currentTimeMillis();
            comment.user = Me.getCurrentUser();

            User suser = request.replyComment == null ? null : request.replyComment.user;
            if (suser != null) {
                comment.suid = suser.uid;
                comment.suname = suser.getName();
            }
            comment.mainCommentId = request.comment == null ? 0 : request.comment.id;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return comment;
    }
    /**
     * fill content to comment or reply
     *
     * @param content the content
     */
    protected void buildPendingComment(String content) {
        // request.comment alone decides whether a reply or a top-level comment is built. The new
        // item has no id or unRealCid yet; the success callback writes both.
        try {
            Me currentUser = Me.getCurrentUser();
            if (request.comment != null) {
                this.state.pendingReply = new ReplyComment();
                this.state.pendingReply.content = content;
                this.state.pendingReply.user = currentUser;
                this.state.pendingReply.time = System.currentTimeMillis();
                if (request.replyComment != null) {
                    User suser = request.replyComment.user;
                    // A reply target without a user gives suid 0 and an empty suname rather than a
                    // null.
                    this.state.pendingReply.suid = suser == null ? 0 : suser.uid;
                    this.state.pendingReply.suname = suser == null ? "" : suser.getName();
                }
                this.state.pendingReply.mainCommentId = request.comment == null ? 0 : request.comment.id;
            } else {
                this.state.pendingComment = new Comment();
                this.state.pendingComment.content = content;
                this.state.pendingComment.user = currentUser;
                this.state.pendingComment.time = System.currentTimeMillis();
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }


    /**
     * The checks run in this order, and each one that fails reports exactly one error and returns
     * before publishing is touched. A network failure, a user limit and overlong content also show
     * UI, while empty content only reports.
     */
    public void submit() {
        if (!SysUtilsNew.isNetworkAvailable(contextRef.get())) {
            this.showToast(R.string.network_error);
            this.reportPublishError(CommentPublishError.TYPE_NETWORK_NOT_AVAILABLE);
            return;
        }

        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            this.reportPublishError(CommentPublishError.TYPE_USER_LIMIT);
            return;
        }

        if (TextUtils.isEmpty(this.request.content)) {
            this.reportPublishError(CommentPublishError.TYPE_COMMENT_CONTENT_EMPTY);
            return;
        }

        // The limit is measured by getDoubleByteLength: a value of exactly 200 passes and 201
        // fails.
        if (this.getContentLength(this.request.content) > 200) {
            this.showToast(R.string.input_content_too_long);
            this.reportPublishError(CommentPublishError.TYPE_COMMENT_CONTENT_WORD_LIMIT);
            return;
        }

        // While one send is in flight, another submit gets TYPE_IS_PUBLISHING and sends nothing.
        if(this.publishing) {
            this.reportPublishError(CommentPublishError.TYPE_IS_PUBLISHING);
            return;
        }

        // Only the provider callbacks in publishComments set this back to false.
        this.publishing = true;

        // send submit event to observer
        CommentListener listener = this.listener;

        if (listener != null) {
            // The optimistic item, and with it the update to lastUnRealCid, is created only when a
            // listener is set. Without a listener, publishComments sends the lastUnRealCid left by
            // an earlier call, which is 0 the first time.
            if (request.comment != null) {
                listener.onReplySubmitted(request.comment, request.replyComment, createReplyComment());
            } else {
                listener.onCommentSubmitted(createLocalComment());
            }
        }

        this.publishComments();
    }

    /**
     * The context may already be gone, and any exception from showing the toast is printed and
     * swallowed.
     */
    protected void showToast(int msgId) {
        try {
            ToastUtils.show(contextRef.get(), msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getContentLength(String content) {
        return StringUtils.getDoubleByteLength(content);
    }

    /**
     * Returns false for a null request or for any type other than COMMENT, a null type included.
     */
    private boolean isCommentMode() {
        return this.request != null && request.type == CommentTargetType.COMMENT;
    }

    private boolean isReplyMode() {
        return this.request != null && request.type == CommentTargetType.REPLY;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Submitted events carry the optimistic object from createLocalComment or createReplyComment.
     * Published events carry a different object, the pending item from buildPendingComment, which
     * has the server cid set.
     */
    public interface CommentListener {
        void onCommentPublished(Comment comment);

        void onReplyPublished(Comment comment, ReplyComment parent, ReplyComment reply);

        void onCommentSubmitted(Comment comment);

        void onReplySubmitted(Comment comment, ReplyComment parent, ReplyComment reply);

        void onPublishError(CommentPublishError error);

        void onReplyFailed();

        void onCommentFailed();
    }

    /**
     * A non-null comment turns the submit into a reply, while type decides which user and parent
     * id publishComments sends.
     */
    public static class PublishRequest2 {
        public CommentTargetType type;

        public Comment comment;

        public ReplyComment replyComment;

        public String content;

        public LiveReplay liveReplay;

    }

    public enum CommentTargetType {
        COMMENT,
        REPLY
    }


    /**
     * pendingComment and pendingReply hold the in-flight item between publishComments and its
     * asynchronous callbacks.
     */
    public static class PublishState {
        public CommentTargetType type;

        public Comment comment;

        public ReplyComment replyComment;

        public LiveReplay liveReplay;

        public Comment pendingComment;

        public ReplyComment pendingReply;
    }
}
