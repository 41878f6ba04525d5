/*
 * Turns the reply of the tag removal call into one of the handler's two outcomes, passing on the
 * tag id the api holds.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of "club/removeTag": code 0 tells the handler that the api's tagId is gone.
 */
public final class RemoveTagRequest extends AsyncHttpTaskJSONListener {

    private final ProfileApi api;
    private final RemoveTagHandler handler;

    public RemoveTagRequest(ProfileApi api, RemoveTagHandler handler) {
        this.api = api;
        this.handler = handler;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // A null reply or one without a code falls to the -1 default, so it counts as a failure.
        if (json != null && json.optInt("code", -1) == 0) {
            handler.onRemoved(api.tagId);
        } else {
            handler.onFailed();
        }
    }

    @Override
    public void onError(Throwable error) {
        handler.onFailed();
    }

    @Override
    public boolean shouldCache() {
        // The reply is kept out of the cache.
        return false;
    }
}
