package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of a tribe profile edit ("club/customZan"): code 0 is success, any other code or a
 * failed request is an error; the listener is told either.
 */
public final class ApiRequest extends AsyncHttpTaskJSONListener {

    private final ProfileApi.Callback listener;

    public ApiRequest(ProfileApi api, ProfileApi.Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        int code = json == null ? -1 : json.optInt("code", -1);
        if (code == 0) {
            listener.onSuccess();
        } else {
            listener.onError(new Exception(String.valueOf(code)));
        }
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
