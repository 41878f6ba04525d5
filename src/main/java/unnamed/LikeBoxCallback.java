package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of a nice box like ("show/likeBox"): the box has already shown the like, so a
 * failure is only passed on to the request's handler, when it has one.
 */
public final class LikeBoxCallback extends AsyncHttpTaskJSONListener {

    private final LikeRequest request;

    public LikeBoxCallback(LikeRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (request.responseHandler != null) {
            request.responseHandler.onComplete(url, json);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (request.responseHandler != null) {
            request.responseHandler.onError(e);
        }
    }
}
