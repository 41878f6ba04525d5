package unnamed;

import androidx.collection.ArrayMap;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;

import java.util.Map;

/**
 * Loads a tribe (a "club" on the server) by its id and hands the reply to listener.
 */
public class TribeCreateParams {

    /**
     * The reply listener of this presenter's request (TribeInfoListener for load; the tribe post
     * screen's TribeShowDetailListener / TribeCommentsLoadListener through their handlers).
     */
    public AsyncHttpTaskListener<?> listener;

    /**
     * Told the answers of the tribe detail screen's comment requests (CommentSendCallback,
     * CommentDeleteCallback).
     */
    public CommentListener callback;

    public void load(long tid) {
        Map<String, String> params = new ArrayMap<>();
        params.put("cid", String.valueOf(tid));
        ApiTaskFactory.get("club/getClubInfo", params, listener).load();
    }

    /** A request that could not be made or failed: told to the listener. */
    public void onError(Throwable error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
