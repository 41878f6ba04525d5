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
}
