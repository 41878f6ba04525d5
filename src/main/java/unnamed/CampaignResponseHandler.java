package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of "feed/customActivity" (a page of CampaignFragment): code 0 hands its data and the
 * key the page was asked with to the request's CampaignLoadListener; any other code or a failed
 * request is that listener's error.
 */
public class CampaignResponseHandler extends AsyncHttpTaskJSONListener {

    private final LikeRequest request;
    private final String nextKey;

    public CampaignResponseHandler(LikeRequest request, String nextKey) {
        this.request = request;
        this.nextKey = nextKey;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception(url + ": " + (json == null ? "no reply" : json.optInt("code", -1))));
            return;
        }
        request.listener.onLoaded(data, nextKey);
    }

    @Override
    public void onError(Throwable error) {
        request.listener.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
