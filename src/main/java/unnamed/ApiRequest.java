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

    // ---- The paper plane screens' requests: each answer goes to listener (code 0 to onResult,
    // any other code or a failed request to onError).

    private long bottleId = -1;

    /** The user's paper plane switches: user/getSettings answers chat_bottle_on and chat_bottle_view. */
    public void fetchSwitches() {
        AppUtils.request("user/getSettings", new JSONObject(), new ListenerReply(listener)).start();
    }

    /** What the user's paper planes have waiting: answers to the user's planes and planes to pick up. */
    public void fetchStatus() {
        // The path is a guess (the tree names none for the paper plane status).
        AppUtils.request("chat/bottlestatus", new JSONObject(), new ListenerReply(listener)).start();
    }

    /** Turns a setting on or off, sent as AccountRepository sends user/modifySettings (option, value). */
    public void setSwitch(boolean on, String option) {
        Map<String, String> data = new java.util.HashMap<>(2);
        data.put("option", option);
        data.put("value", on ? "yes" : "no");
        AppUtils.request("user/modifySettings", data, new ListenerReply(listener)).start();
    }

    /** Names the paper plane whose detail send() asks for. */
    public void prepare(com.quaronia.main.data.enumerable.PaperPlane.PaperPlaneEntity plane) {
        bottleId = plane == null ? -1 : plane.entityId;
    }

    /** Asks for the prepared paper plane's detail (opening it picks it up). */
    public void send() {
        if (bottleId < 0) {
            if (listener != null) {
                listener.onError(new IllegalStateException("no paper plane"));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("bid", bottleId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // The path is a guess (the tree names none for a paper plane's detail).
        AppUtils.request("chat/bottledetail", data, new ListenerReply(listener)).start();
    }

    private static final class ListenerReply extends AsyncHttpTaskJSONListener {
        private final Listener listener;

        ListenerReply(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(String url, JSONObject json) {
            if (listener == null) {
                return;
            }
            int code = json == null ? -1 : json.optInt("code", -1);
            if (code == 0) {
                listener.onResult(json);
            } else {
                listener.onError(new com.quaronia.common.network.ApiRequestException(code,
                        json == null ? null : json.optString("msg", null)));
            }
        }

        @Override
        public void onError(Throwable error) {
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public boolean shouldCache() {
            return false;
        }
    }
}
