package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of a request made for an ApiRequest: code 0 goes to the request's listener as the
 * whole reply, any other code or a failed request as an error.
 */
public final class ApiCallback extends AsyncHttpTaskJSONListener {

    private final ApiRequest request;

    public ApiCallback(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (json != null && json.optInt("code", -1) == 0) {
            if (request.listener != null) {
                request.listener.onResult(json);
            }
        } else {
            onError(new Exception(url + ": " + json));
        }
    }

    @Override
    public void onError(Throwable error) {
        if (request.listener != null) {
            request.listener.onError(error);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
