package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import org.json.JSONObject;

/**
 * A tribe post's like / unlike request: the reply goes to responseHandler (through
 * ResponseHandler, the request's listener).
 */
public class LikeRequest {

    public AsyncHttpTaskListener<JSONObject> responseHandler;

    /** Where the loaded pages go (a trend goods like list: a LikeListCallback). */
    public RequestListener callback;

    /** Where a campaign page goes (CampaignFragment's list). */
    public CampaignLoadListener listener;

    /**
     * Likes or unlikes the show sid through ShowDataProvider (show/like or show/unlike), with log
     * sent along; the caller has already shown the new state, so a failure is only logged.
     */
    public void like(long sid, boolean like, JSONObject log) {
        com.quaronia.main.data.enumerable.Show show = new com.quaronia.main.data.enumerable.Show();
        show.id = sid;
        com.quaronia.main.data.providable.ShowDataProvider.likeShowWithLog(show, like, log)
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
