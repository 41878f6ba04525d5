package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply handler of answering a paper plane (chat/answerbottle): code 0 tells the listener the
 * bottle was answered, any other code or a failed request tells it the error.
 */
public final class AnswerBottleRequest extends AsyncHttpTaskJSONListener {

    private final ApiParams params;
    private final AnswerBottleListener listener;
    private final long bottleId;

    public AnswerBottleRequest(ApiParams params, AnswerBottleListener listener, long bottleId) {
        this.params = params;
        this.listener = listener;
        this.bottleId = bottleId;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        int code = json == null ? -1 : json.optInt("code", -1);
        if (code == 0) {
            listener.onAnswered(bottleId);
        } else {
            listener.onError(json == null ? null : json.optString("msg", null));
        }
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error == null ? null : error.getMessage());
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
