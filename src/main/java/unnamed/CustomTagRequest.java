package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply handler of setting a tribe's skin (club/customTag): code 0 tells the callback the tag
 * is applied, any other code or a failed request tells it the error.
 */
public final class CustomTagRequest extends AsyncHttpTaskJSONListener {

    private final ProfileApi api;
    private final CustomTagCallback callback;
    private final long tagId;

    public CustomTagRequest(ProfileApi api, CustomTagCallback callback, long tagId) {
        this.api = api;
        this.callback = callback;
        this.tagId = tagId;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        int code = json == null ? -1 : json.optInt("code", -1);
        if (code == 0) {
            api.tagId = tagId;
            callback.onApplied(tagId);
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
