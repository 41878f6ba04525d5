/*
 * Passes each reply or error for user/likedRecommendUsers unchanged to the listener of the
 * ApiRequest it was built with.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of "user/likedRecommendUsers" (LikeRecommendUserFragment's pages), handed to the
 * request's listener.
 */
public class LikedRecommendRequest extends AsyncHttpTaskJSONListener {

    private final ApiRequest request;

    public LikedRecommendRequest(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // The whole reply, including any error code in it, goes to the listener, which has to
        // judge it itself.
        request.listener.onResult(json);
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
