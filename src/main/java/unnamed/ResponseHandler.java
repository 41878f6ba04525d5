package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Request listener of a LikeRequest: hands the JSON reply or the failure to the request's
 * responseHandler.
 */
public class ResponseHandler extends AsyncHttpTaskJSONListener {

    private final LikeRequest request;

    public ResponseHandler(LikeRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (request.responseHandler != null) {
            request.responseHandler.onComplete(url, json);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (request.responseHandler != null) {
            request.responseHandler.onError(error);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
