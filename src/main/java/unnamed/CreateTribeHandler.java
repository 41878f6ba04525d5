package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * The reply of "club/createClub": handed to the creating screen's TribeCreateParams listener; a
 * failed request goes to its onError.
 */
public final class CreateTribeHandler extends AsyncHttpTaskJSONListener {

    private final TribeCreateParams params;

    public CreateTribeHandler(TribeCreateParams params) {
        this.params = params;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(String url, JSONObject json) {
        if (params.listener != null) {
            ((AsyncHttpTaskListener<JSONObject>) params.listener).onComplete(url, json);
        }
    }

    @Override
    public void onError(Throwable error) {
        params.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
