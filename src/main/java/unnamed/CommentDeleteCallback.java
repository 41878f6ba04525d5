/*
 * Turns the reply of a comment delete request into one call on the presenter's CommentListener.
 * The listener is read when the reply arrives, so if the callback has been cleared by then the
 * reply is dropped.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Reply of clubshow/delcomment: code 0 is a deleted comment, anything else a failure, for the presenter's callback.
 */
public class CommentDeleteCallback extends AsyncHttpTaskJSONListener {

    private final TribeCreateParams presenter;

    public CommentDeleteCallback(TribeCreateParams presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        CommentListener callback = presenter.callback;
        if (callback == null) {
            return;
        }
        // A missing code reads as -1, so a reply without a code is a failure. The failure carries
        // the reply's msg, or "no reply" for a null body.
        if (json != null && json.optInt("code", -1) == 0) {
            callback.onCommentDeleted();
        } else {
            callback.onCommentDeleteFailed(new Exception(json == null ? "no reply" : json.optString("msg")));
        }
    }

    @Override
    public void onError(Throwable error) {
        // Network errors are passed on unchanged.
        CommentListener callback = presenter.callback;
        if (callback != null) {
            callback.onCommentDeleteFailed(error);
        }
    }
}
