/*
 * Publishes a user comment or reply on a SKU and reports progress through a CommentCallback.
 * pubComment validates the request, then doPublish picks a route. Comments go through
 * PublishManager with the album images held by ImageEditManager and resolve in publishListener.
 * Replies, and requests whose type is neither, post the text with ShopSkuApi.addComment and
 * resolve in onPublishResult or onPublishError. isPublishing blocks a second submit until a
 * failure or success handler clears it. Set the callback before pubComment, since every handler
 * reads it when it fires.
 */
package com.quaronia.main.shop.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.helpers.MultiFuncAlertException;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.publish.bean.BasePublish;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.shop.detail.ShopSkuDetailActivity;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SkuCommentDataManager {
    private static final String TAG = "SkuCommentDataManager";

    /**
     * On the reply route, a placeholder with id -2 arrives through onReplyPending before the
     * request, and the saved reply arrives later through onReplySuccess; the comment route never
     * sends a pending event and calls onPublishStart instead.
     */
    public static interface CommentCallback {
        // 评论发布成功
        void onCommentSuccess(SkuComment data);

        // 评论待发布
        void onCommentPending(SkuComment data);

        // 回复发布成功
        void onReplySuccess(SkuReplyComment data);

        // 回复待发布
        void onReplyPending(SkuReplyComment data);

        // 发布错误
        void onError();

        //当首次执行发布时
        void onPublishStart();
    }

    /**
     * Of these fields only referText is read here, as the reference text passed to PublishManager.
     */
    public static class CommentViewpoint {

        public String title;
        public String subTitle;
        public String summary;
        public String referText;
        public String prefix = "观点:";
    }

    /**
     * sku must be non-null and content non-empty, or pubComment rejects the request; type selects
     * the route, and for replies replyComment is the reply being answered while comment is the
     * parent comment.
     */
    public static class CommentRequest {
        public SkuDetail sku;
        public String content;
        public CommentType type;
        public SkuComment comment;
        public SkuReplyComment replyComment;
        public SkuComment quotedComment;
        public SkuReplyComment quotedReply;
        public List<Uri> images;
        public CommentViewpoint viewpoint;
        public boolean syncFlag;
    }

    /**
     * fillPendingData stores the item being sent in pendingComment or pendingReply;
     * onPublishSuccess stamps it with the server id and then clears it.
     */
    public static class PendingCommentData {
        public SkuComment pendingComment;
        public SkuDetail sku;

        public SkuReplyComment pendingReply;

        public CommentType type;
        public SkuComment comment;
        public SkuReplyComment replyComment;
    }

    public enum CommentType {
        COMMENT,
        REPLY,
    }

    /**
     * Set just before doPublish and cleared by onPublishFailed, onPublishSuccess or the publish
     * listener's success phase.
     */
    private boolean isPublishing = false;
    protected CommentCallback callback;
    private CommentRequest params;
    /**
     * Held weakly so a pending request does not keep the context alive; get may return null once
     * it is gone.
     */
    private WeakReference<Context> contextRef;
    private PendingCommentData pendingData;
    /**
     * Written when a placeholder is built and copied onto the final item in onPublishSuccess, so
     * both carry the same sequence or reserved value.
     */
    private long submitTime;

    public SkuCommentDataManager(Context context, CommentRequest params) {
        this.contextRef = new WeakReference<>(context);
        this.params = params;
        this.pendingData = new PendingCommentData();
    }

    /**
     * Does nothing without a callback; otherwise builds a fresh placeholder from params and sends
     * it as pending.
     */
    private void dispatchComment() {
        if (callback != null) {
            if (isCommentMode()) {
                callback.onCommentPending(buildComment());
            } else if (isReplyMode()) {
                callback.onReplyPending(buildReplyComment());
            }
        }
    }


    /**
     * Any exception is printed and the partly filled comment is still returned; goodsId falls back
     * to 0 without a sku.
     */
    private SkuComment buildComment() {
        SkuComment comment = new SkuComment();
        try {
            submitTime = comment.sequence = System.currentTimeMillis();
            comment.commentId = -2;
            comment.content = params.content;
            comment.addTime = System.currentTimeMillis();
            comment.goodsId = params.sku == null ? 0 : params.sku.id;
            comment.user = Me.getCurrentUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    private SkuReplyComment buildReplyComment() {
        SkuReplyComment comment = new SkuReplyComment();
        try {
            // One clock read feeds both fields: if it returns 5000, reserved and submitTime are
            // both 5000, and onPublishSuccess later writes 5000 into the stored reply's reserved
            // field.
            submitTime = comment.reserved = System.currentTimeMillis();
            // The -2 id stays on this placeholder; the server id goes onto the separate item built
            // by fillPendingData.
            comment.id = -2;
            comment.content = params.content;
            comment.addTime = System.currentTimeMillis();
            comment.goodsId = params.sku == null ? 0 : params.sku.id;
            comment.user = Me.getCurrentUser();
            // When answering a reply, its author's uid and name are copied, falling back to 0 and
            // an empty name if that reply has no user; replying to a comment leaves both unset.
            if (params.replyComment != null) {
                comment.suid = params.replyComment.user == null ? 0 : params.replyComment.user.uid;
                comment.sellerName = params.replyComment.user == null ? "" : params.replyComment.user.getName();
            }
            comment.commentId = params.comment == null ? 0 : params.comment.commentId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }


    /**
     * Builds the item delivered on success, separate from the placeholder and without id or
     * sequence; exceptions are logged and swallowed, leaving the previous pending item in place.
     */
    private void fillPendingData() {
        try {
            Me user = Me.getCurrentUser();
            if (isCommentMode()) {
                SkuComment comment = new SkuComment();
                comment.goodsId = params.sku == null ? 0 : params.sku.id;
                comment.content = params.content;
                comment.user = user;
                comment.addTime = System.currentTimeMillis();
                this.pendingData.pendingComment = comment;
            } else if (isReplyMode()) {
                SkuReplyComment comment = new SkuReplyComment();
                comment.goodsId = params.sku == null ? 0 : params.sku.id;
                comment.content = params.content;
                comment.user = user;
                comment.addTime = System.currentTimeMillis();
                if (params.replyComment != null) {
                    comment.suid = params.replyComment.user == null ? 0 : params.replyComment.user.uid;
                    comment.sellerName = params.replyComment.user == null ? "" : params.replyComment.user.getName();
                }
                comment.commentId = params.comment == null ? 0 : params.comment.commentId;
                this.pendingData.pendingReply = comment;
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    /**
     * The server answers with the new id, and 0 means rejected: 0 shows the failure toast and
     * calls onError, while 42 shows the success toast and delivers the pending item with id 42.
     */
    private void onPublishResult(Long commentId) throws Exception {
        if (commentId == 0) {
            ToastUtils.showToast(contextRef.get(), "发布失败");
            onPublishFailed();
        } else {
            ToastUtils.showToast(contextRef.get(), "发布成功");
            onPublishSuccess(commentId);
        }
    }

    private void onPublishError(Throwable throwable) throws Exception {
        onPublishFailed();

        // For MultiFuncAlertException the callback still gets onError, but no failure toast is
        // shown.
        if (throwable instanceof MultiFuncAlertException) {
            return;
        }

        ToastUtils.showToast(contextRef.get(), "发布失败");
    }

    private void onPublishFailed() {
        Log.i(TAG, " publish comment error ");
        if (callback != null) {
            callback.onError();
        }
        // The callback runs before the flag clears, so a pubComment made from onError is ignored
        // as already publishing.
        isPublishing = false;
    }

    private void onPublishSuccess(long commentId) {
        Log.i(TAG, " publish comment success ");
        if (isCommentMode()) {
            SkuComment pendingData = this.pendingData.pendingComment;
            if (pendingData != null) {
                pendingData.commentId = commentId;
                pendingData.sequence = submitTime;
                if (callback != null) {
                    callback.onCommentSuccess(pendingData);
                }
                this.pendingData.pendingComment = null;
            }
        } else if (isReplyMode()) {
            SkuReplyComment pendingData = this.pendingData.pendingReply;
            if (pendingData != null) {
                pendingData.id = commentId;
                pendingData.reserved = submitTime;
                if (callback != null) {
                    callback.onReplySuccess(pendingData);
                }
                this.pendingData.pendingReply = null;
            }
        }
        // The flag clears even when no pending item existed, for example after fillPendingData
        // threw.
        isPublishing = false;
    }

    /**
     * Replies, and requests with no matching type, go straight to the server; comments use the
     * album publisher. A synchronous exception is printed and reported through onPublishFailed,
     * such as reading params.comment on a reply that has neither replyComment nor comment.
     */
    private void doPublish() {
        try {
            if (isReplyMode()) {
                dispatchComment();
                submitToServer();
            } else if (isCommentMode()) {
                publishWithAlbum();
            } else {
                dispatchComment();
                submitToServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPublishFailed();
        }
    }

    /**
     * Images and location come from the shared ImageEditManager rather than from params, and the
     * outcome arrives through publishListener; params.sku must be non-null, which pubComment
     * checks.
     */
    private void publishWithAlbum() {
        ImageEditManager manager = ImageEditManager.getInstance();

        AlbumOperationState albumOperationState = new AlbumOperationState(manager.getImageStates());

        if (callback != null) {
            callback.onPublishStart();
        }

        String referText = params.viewpoint != null ? params.viewpoint.referText : "";

        PublishManager.getInstance().publishComment(
                String.valueOf(params.sku.id),
                params.content,
                referText,
                params.syncFlag,
                manager.getLatitude(),
                manager.getLongitude(),
                albumOperationState,
                new ArrayList<>(),
                publishListener
        );
    }

    private void submitToServer() {
        // Must run before the request so onPublishSuccess has an item to deliver.
        fillPendingData();

        String commentId = "";
        if (!isCommentMode()) {
            // Comments send an empty id; replies send the answered reply's id, else the parent
            // comment's: answering reply 7 sends "7", and answering comment 3 with no replyComment
            // sends "3".
            commentId = String.valueOf(params.replyComment != null ? params.replyComment.id : params.comment.commentId);
        }
        // The request runs on the io scheduler and its result is handled on the Android main
        // thread, where the toasts and callbacks run.
        ShopSkuApi.addComment(params.sku.id, params.content, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onPublishResult(aLong), throwable -> onPublishError(throwable));
    }

    /**
     * Checks run in this order: request and sku, network, user limit, empty content, comment
     * length, then a publish already in flight. Each rejection except the last calls
     * onPublishFailed, so callback.onError fires.
     */
    public void pubComment() {
        if (params == null || params.sku == null) {
            Log.i(TAG, "pubComment init error");
            this.onPublishFailed();
            return;
        }

        // 没有网络
        if (!SysUtilsNew.isNetworkAvailable(contextRef.get())) {
            ToastUtils.showToast(contextRef.get(), R.string.network_error);
            this.onPublishFailed();
            return;
        }

        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            this.onPublishFailed();
            return;
        }

        // 评论内容为空
        if (TextUtils.isEmpty(params.content)) {
            this.onPublishFailed();
            return;
        }

        // type为评论时校验字数
        if (params.type == CommentType.COMMENT) {
            // The limit is 140 unless comment-with-show is enabled, in which case a stored config
            // value is used with 140 as fallback; a count of 141 against a limit of 140 is
            // rejected as too long.
            int wordCount = this.getWordCount(params.content);
            int commentMaxNum = 140;
            if (ShopSkuDetailActivity.isCommentWithShowEnabled()) {
                commentMaxNum = LocalDataPrvdr.getInt("KEY_COMMENT_CONFIG_CONTENT_WORD_MAX_NUM", 140);
            }
            if (wordCount > commentMaxNum) {
                ToastUtils.showToast(contextRef.get(), R.string.input_content_too_long);
                this.onPublishFailed();
                return;
            }
            // Content that passed the empty check but counts to zero or less is rejected here.
            if (wordCount <= 0) {
                ToastUtils.showToast(contextRef.get(), R.string.input_content_can_not_empty);
                this.onPublishFailed();
                return;
            }
        }

        // A repeat call while publishing returns without onError, so the caller gets only the
        // outcome of the first request.
        if (isPublishing) {
            Log.i(TAG, "pubComment already publishing");
            return;
        }
        isPublishing = true;
        doPublish();
    }

    private int getWordCount(String content) {
        return StringUtils.getDoubleByteLength(content);
    }

    private boolean isCommentMode() {
        return params != null && params.type == CommentType.COMMENT;
    }

    private boolean isReplyMode() {
        return params != null && params.type == CommentType.REPLY;
    }

    /**
     * Drives the comment route: in-progress phases only log, success delivers the publisher's
     * commentDetail rather than a pending item, and every error phase reports failure through
     * onPublishFailed.
     */
    private BasePublish.PublishListener publishListener = new BasePublish.EmptyPublishListener() {
        @Override
        public void onCommentPublished(BasePublish comment, SkuComment commentDetail) {
            switch (comment.getPhase()) {
                case PUBLISH_ING:
                    Log.e("SkuCommentDataManager", "发布中..." + comment.phase);
                    break;
                case PUBLISH_SUCCESS:
                    Log.e("SkuCommentDataManager", "发布成功..." + comment.phase);
                    if (callback != null) {
                        callback.onCommentSuccess(commentDetail);
                    }
                    //在发现成功后，重置imageEditerManager
                    ImageEditManager.getInstance().reset();
                    ToastUtils.showToast("发布成功");
                    // Unlike the server route, the flag is cleared here directly rather than
                    // through onPublishSuccess.
                    isPublishing = false;
                    break;
                case FILE_COMPOSE_ERROR:
                case GET_TOKEN_ERROR:
                case UPLOAD_ERROR:
                case PUBLISH_ERROR:
                    Log.e("SkuCommentDataManager", "发布失败..." + comment.phase);
                    onPublishFailed();
                    // A failure toast appears only for a PublishRequest whose errorCode is
                    // non-null and, compared case-insensitively as text, is none of 200903, 200904
                    // or 200906; other failures stay silent apart from onError.
                    if (comment instanceof PublishRequest) {
                        PublishRequest request = (PublishRequest) comment;
                        if (request.errorCode != null
                                && !String.valueOf(200903).equalsIgnoreCase(request.errorCode)
                                && !String.valueOf(200904).equalsIgnoreCase(request.errorCode)
                                && !String.valueOf(200906).equalsIgnoreCase(request.errorCode)
                                ) {
                            ToastUtils.showToast("发布失败");
                        }
                    }
                    break;
                case FILE_COMPOSE_ING:
                case FILE_COMPOSE_SUCCESS:
                case GET_TOKEN_ING:
                case GET_TOKEN_SUCCESS:
                case UPLOAD_ING:
                case UPLOAD_SUCCESS:
                    Log.e("SkuCommentDataManager", "发布中..." + comment.phase);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Replaces the listener; null silences every event, and a change during a publish applies to
     * events not yet fired.
     */
    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }
}
