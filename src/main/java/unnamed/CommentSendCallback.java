/*
 * Turns the reply of a comment post into one call on the presenter's CommentListener. The listener
 * is read when the reply arrives, so if no callback is set the reply is dropped.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Reply of clubshow/comment: code 0 gives the new comment's id (data.id) to the presenter's callback.
 */
public class CommentSendCallback extends AsyncHttpTaskJSONListener {

    private final TribeCreateParams presenter;

    public CommentSendCallback(TribeCreateParams presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        CommentListener callback = presenter.callback;
        if (callback == null) {
            return;
        }
        if (json != null && json.optInt("code", -1) == 0) {
            JSONObject data = json.optJSONObject("data");
            // The new id is data.id, or data.cid when id is absent, or 0 when there is no data
            // object. For example, {"code":0,"data":{"cid":42}} gives 42.
            long id = data != null ? data.optLong("id", data.optLong("cid")) : 0L;
                callback.onCommentSent(id);
        } else {
            // Any other code, or a missing code read as -1, fails with the reply's msg, or "no
            // reply" for a null body.
            callback.onCommentSendFailed(new Exception(json == null ? "no reply" : json.optString("msg")));
        }
    }

    @Override
    public void onError(Throwable error) {
        // Network errors are passed on unchanged.
        CommentListener callback = presenter.callback;
        if (callback != null) {
            callback.onCommentSendFailed(error);
        }
    }
}
