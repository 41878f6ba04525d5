/*
 * Routes the add-tag reply to AddTagHandler. Success goes to onAdded with the data object, which
 * may be null. Every other outcome, a transport error included, goes to onFailed.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of "club/addTag": code 0 hands the added tag (data {id, name}) to the handler.
 */
public final class AddTagRequest extends AsyncHttpTaskJSONListener {

    private final AddTagHandler handler;

    public AddTagRequest(ProfileApi api, AddTagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // A null body, or a reply with no code (read as -1), fails just like any non-zero code.
        if (json != null && json.optInt("code", -1) == 0) {
            handler.onAdded(json.optJSONObject("data"));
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
        return false;
    }
}
