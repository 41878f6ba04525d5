/*
 * Publishes a top-level comment on a live replay through BaseCommentPublisher. doPublish fills the
 * inherited comment, stamps it with the replay's lid and sends it with a LiveReplayDataProvider,
 * always with an empty parent id. On success the server cid is copied onto the comment, it is
 * reported through callback, and both publishing and comment are cleared. On failure publishing is
 * cleared, TYPE_COMMENT_UPLOAD_FAILED is reported, and then a blacklist tip is shown or the
 * comment is resent once.
 */
package com.quaronia.main.helpers.managers.comments;

import android.content.Context;

import com.quaronia.main.R;
import app.api.callback.LiveReplayCallback;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.helpers.managers.BaseCommentPublisher;
import com.quaronia.utils.Log;

public class LiveReplayCommentUploader extends BaseCommentPublisher<LiveReplay> {
    private static final String TAG = LiveReplayCommentUploader.class.getSimpleName();

    public LiveReplayCommentUploader(Context context, LiveReplay target, String content, User user) {
        super(context, target, content, user);
    }

    /**
     * Fallback after a failed publish that is not a blacklist error. The resend builds its own
     * provider and listener.
     */
    private void reUploadLiveReplayComments(final long uid, final LiveReplay liveReplay, final String content, final long unRealCid) {
        Log.d(TAG, "reUploadLiveReplayComments");
        // sends the comment again, once
        final LiveReplayDataProvider dataProvider = new LiveReplayDataProvider();
        // Only onError is overridden here, so a failed resend is printed and never retried.
        // publishing was already cleared by the first failure.
        dataProvider.setListener(new LiveReplayCallback() {

            @Override
            public void onProgress(long cid, long unRealCid) {
                try {
                    if (comment != null) {
                        comment.id = cid;
                        comment.unRealCid = unRealCid;
                        if (callback != null) {
                            callback.onCommentAdded(comment);
                        }
                        // Clearing comment after success means a later callback finds null
                        // and does not report the same comment again.
                        comment = null;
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
        // The values come from the failure callback, and the parent id stays empty as in
        // doPublish.
        dataProvider.sendComment(liveReplay, uid, content, unRealCid, "");
    }

    /**
     * Codes 100305 and 100304 show the matching blacklist tip and are not resent. Any other
     * message resends, a null message too.
     */
    private void handlePublishError(Throwable error, final long uid, final LiveReplay liveReplay, final String content, final long unRealCid) {
        try {
            int msgId = 0;
            if (String.valueOf(100305).equals(error.getMessage())) {
                msgId = R.string.add_you_to_blacklist_tip;
            } else if (String.valueOf(100304).equals(error.getMessage())) {
                msgId = R.string.you_add_him_to_blacklist_tip;
            } else {
                reUploadLiveReplayComments(uid, liveReplay, content, unRealCid);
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
            // If fillComment leaves comment null, this line throws, the catch at the end only
            // prints it, and nothing is sent.
            comment.sid = target.lid;

            final LiveReplayDataProvider dataProvider = new LiveReplayDataProvider();
            dataProvider.setListener(new LiveReplayCallback() {

                @Override
                public void onProgress(long cid, long unRealCid) {
                    try {
                        if (comment != null) {
                            comment.id = cid;
                            comment.unRealCid = unRealCid;
                            if (callback != null) {
                                callback.onCommentAdded(comment);
                            }
                        }
                        // publishing is cleared even when comment was already null and nothing got
                        // reported.
                        setPublishing(false);

                        comment = null;
                    } catch (Exception e) {
                        setPublishing(false);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReplayFailed(Throwable error, final long uid, final LiveReplay liveReplay, final String content, final long unRealCid, String parentId) {
                    setPublishing(false);

                    if (callback != null) {
                        // The failure is reported before the resend decision, so the callback can
                        // see an upload failure followed by onCommentAdded when the resend
                        // succeeds.
                        callback.onPublishError(CommentPublishError.TYPE_COMMENT_UPLOAD_FAILED);
                    }

                    handlePublishError(error, uid, liveReplay, content, unRealCid);
                }
            });
            // The uid is 0 when there is no user or the user is the current one; unRealCid is the
            // inherited field.
            dataProvider.sendComment(target, user != null && !user.isMe() ? user.uid : 0, comment.content, unRealCid, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
