/*
 * Runs the shared checks before a comment or reply is sent, then hands the real send to doPublish
 * in a subclass. publish() first checks, in order, the network, a user limit, empty content, the
 * length limit and a send already in progress. It then marks the publisher busy and gives the
 * callback a local placeholder: a reply when parentComment is set, otherwise a top-level comment.
 * The Context is held weakly, and the publishing flag is shared state that only setPublishing
 * clears.
 */
package com.quaronia.main.helpers.managers;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.managers.comments.CommentPublishError;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;

/**
 * T is the object being commented on; this class only stores it in target for doPublish to use.
 */
public abstract class BaseCommentPublisher<T> {

	private static final String LOG_TAG = "a";
	/**
	 * Local id for the placeholder. Each buildComment or buildReplyComment call overwrites it with
	 * the current millisecond time and copies it into the object it builds.
	 */
	protected long unRealCid = 0l;
	/**
	 * Held weakly so the publisher does not keep a Context alive. get() can return null once the
	 * Context is gone, and that null is passed to the network check and the toast.
	 */
	protected WeakReference<Context> contextRef;
	protected boolean publishing = false;
	protected T target;
	protected String content;
	/**
	 * The user being replied to. Its uid and display name fill suid and suname, and null leaves
	 * them unset.
	 */
	protected User user;
	/**
	 * A non-null parentComment puts publish() in reply mode, so it builds a ReplyComment and calls
	 * onCommentUpdated.
	 */
	protected Comment parentComment;
	protected ReplyComment parentReplyComment;
	protected Comment comment;
	protected ReplyComment replyComment;
	protected CommentPublishCallback callback;

	public BaseCommentPublisher(Context context, T target, String content, User user) {
		this.contextRef = new WeakReference<>(context);
		this.target = target;
		this.user = user;
		this.content = content;
	}

	public BaseCommentPublisher(Context context, T target, String content, User user, Comment parentComment, ReplyComment parentReplyComment) {
		this.contextRef = new WeakReference<>(context);
		this.target = target;
		this.user = user;
		this.content = content;
		this.parentComment = parentComment;
		this.parentReplyComment = parentReplyComment;
	}

	/**
	 * Builds the top-level placeholder with id -2 and the current user as author. mainCommentId is
	 * set only when user is non-null. An exception is caught and a partly filled comment is still
	 * returned.
	 */
	protected Comment buildComment(){

		Comment comment = new Comment();
		try{

			unRealCid = System.currentTimeMillis();
			comment.unRealCid = unRealCid;
			comment.id = -2;
			comment.content = content;
			comment.time = System.currentTimeMillis();
			comment.user = Me.getCurrentUser();
			if(null != user){
				comment.suid = user.uid;
				// The remark name wins when it is set. For example, an empty remarkName falls back
				// to name.
				comment.suname = TextUtils.isEmpty(user.remarkName)?user.name:user.remarkName;
				comment.mainCommentId = null == parentComment?0:parentComment.id;
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return comment;
	}

	/**
	 * Like buildComment, but mainCommentId is set even when user is null: it is the parent's id,
	 * or 0 when there is no parent.
	 */
	public ReplyComment buildReplyComment(){
		ReplyComment replyComment = new ReplyComment() ;
		try{
			unRealCid = System.currentTimeMillis();
			replyComment.unRealCid = unRealCid;
			replyComment.id = -2;
			replyComment.content = content;
			replyComment.time = System.currentTimeMillis();
			replyComment.user = Me.getCurrentUser();
			if(null != user){
				replyComment.suid = user.uid;
				replyComment.suname = TextUtils.isEmpty(user.remarkName)?user.name:user.remarkName;
			}
			replyComment.mainCommentId = null == parentComment? 0 : parentComment.id;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return replyComment;
	}

	/**
	 * Fills the comment or replyComment field instead of returning a value, choosing by
	 * parentComment as publish() does. With a null user, suid is 0 and suname is empty. Neither an
	 * id nor unRealCid is set here.
	 */
	protected void fillComment(String text) {
		try {

			Me me = Me.getCurrentUser();
			if (parentComment != null) {

				replyComment = new ReplyComment();
				replyComment.content = text;
				replyComment.user = me;
				replyComment.time = System.currentTimeMillis();
				replyComment.suid = null == user ? 0 : user.uid;
				replyComment.suname = null == user ? "" : TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName;
				replyComment.mainCommentId = parentComment == null ? 0 : parentComment.id;
			}
			else {
	
				comment = new Comment();
				comment.content = text;
				comment.user = me;
				comment.time = System.currentTimeMillis();

				comment.suid = null == user ? 0 : user.uid;

				comment.suname = null == user ? "" : TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName;
			}
		} catch (Exception e) {
			DebugUtils.log(e);

			e.printStackTrace();
		}
	}

	/**
	 * The 200 limit in publish() applies to this StringUtils count, not to String.length().
	 */
	private int countLength(String message) {
		return StringUtils.getDoubleByteLength(message);
	}

	/**
	 * Logs the error code and forwards the error to the callback when one is set.
	 */
	private void logPublishError(CommentPublishError error) {
		Log.e(LOG_TAG, " publish comment error >>> " + error.code);
		if (callback != null) {
			callback.onPublishError(error);
		}
	}

	public void publish() {
		if (!SysUtilsNew.isNetworkAvailable(contextRef.get())) {
			showToast(R.string.network_error);
			logPublishError(CommentPublishError.TYPE_NETWORK_NOT_AVAILABLE);

		} else if (UserLimitHelper.isUserLimited()) {
			// 已被禁言
			UserLimitHelper.showUserLimitDialog(contextRef.get());
			logPublishError(CommentPublishError.TYPE_USER_LIMIT);
		}
		else {
            // Empty or null content is reported without a toast. The later checks are skipped and
            // the publishing flag stays unchanged.
            if (TextUtils.isEmpty(content)) {
                logPublishError(CommentPublishError.TYPE_COMMENT_CONTENT_EMPTY);
                return;
            }
            // Content whose count is exactly 200 passes; a count of 201 shows the too-long toast
            // and reports TYPE_COMMENT_CONTENT_WORD_LIMIT.
            if (countLength(content) > 200) {
                showToast(R.string.input_content_too_long);
                logPublishError(CommentPublishError.TYPE_COMMENT_CONTENT_WORD_LIMIT);
                return;
            }
            // A second publish() while the flag is still set is rejected. This is the only guard
            // against sending twice.
            if (isPublishing()) {
                logPublishError(CommentPublishError.TYPE_IS_PUBLISHING);
                return;
            }
            // The flag is set before the callback and doPublish run, and nothing in this class
            // clears it. Until setPublishing(false) is called, every later publish() reports
            // TYPE_IS_PUBLISHING.
            setPublishing(true);
            // The placeholder is built only when a callback is set. Without one, unRealCid is not
            // refreshed before doPublish.
            if (this.callback != null) {
                if (this.parentComment != null) {
                    this.callback.onCommentUpdated(parentComment, parentReplyComment, buildReplyComment());
                } else {
                    this.callback.onCommentSent(buildComment());
                }
            }
            doPublish();
        }
	}

	/**
	 * Any exception from showing the toast is caught and printed, so a toast failure does not stop
	 * the publish flow.
	 */
	protected void showToast(int id) {
		try {
			ToastUtils.show(this.contextRef.get(), id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean isPublishing() {
		return publishing;
	}

	protected void setPublishing(boolean isPublish) {
		this.publishing = isPublish;
	}

	public void setCallback(CommentPublishCallback callback) {
		this.callback = callback;
	}

	/**
	 * In this class, publish() calls only onPublishError, onCommentSent and onCommentUpdated. The
	 * other callbacks are left for subclasses to call.
	 */
	public interface CommentPublishCallback {

		void onPublishError(CommentPublishError error);

		void onPublishStart();

		void onPublishEnd();

		void onCommentSent(Comment comment);

		void onReplySent(Comment mainComment, ReplyComment parent, ReplyComment reply);

		void onCommentUpdated(Comment parent, ReplyComment parentReplyComment, ReplyComment reply);

		void onCommentAdded(Comment comment);
	}

	/**
	 * Called last in publish(), after every check has passed and the placeholder was handed to the
	 * callback, with the publishing flag already set.
	 */
	public abstract void doPublish();


}
