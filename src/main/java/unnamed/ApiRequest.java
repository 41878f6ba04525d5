package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * A request's listener slot: the screen that made the request is told its answer or its error.
 * Made with a tribe profile edit's callback ("club/customZan"), it is that reply's listener: code 0
 * is success, any other code or a failed request is an error; the callback is told either.
 */
public class ApiRequest extends AsyncHttpTaskJSONListener {

    public interface Listener {
        void onResult(JSONObject result);

        void onError(Throwable error);
    }

    public Listener listener;

    private ProfileApi.Callback callback;

    public ApiRequest() {
    }

    public ApiRequest(ProfileApi api, ProfileApi.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        int code = json == null ? -1 : json.optInt("code", -1);
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(new Exception(String.valueOf(code)));
        }
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
