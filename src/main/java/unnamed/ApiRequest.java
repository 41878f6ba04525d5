package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import com.quaronia.common.network.ApiTaskFactory;

import org.json.JSONObject;

import java.util.Map;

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

    private String api;
    private Map<String, String> params;
    private AsyncHttpTaskJSONListener handler;

    public ApiRequest() {
    }

    /**
     * A request of the older tag pages: the path (with or without its leading slash), its
     * parameters and the handler of its answer; start() sends it.
     */
    public static ApiRequest create(String api, Map<String, String> params, AsyncHttpTaskJSONListener handler) {
        ApiRequest request = new ApiRequest();
        request.api = api.startsWith("/") ? api.substring(1) : api;
        request.params = params;
        request.handler = handler;
        return request;
    }

    public void start() {
        ApiTaskFactory.get(api, params, handler).load();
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

    /**
     * Binds a platform account to the user ("account/bind": platform, bind_id, bind_name, token);
     * the listener is told when it is bound, or the failure.
     */
    public void postBind(JSONObject data) {
        com.quaronia.main.data.providable.UserInfoProvider.bindAccount(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (listener != null) {
                        listener.onResult(data);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(error);
                    }
                });
    }
}
