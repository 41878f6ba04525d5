/*
 * Forwards the notice list reply and any error, unchanged, to the listener stored in the given
 * params.
 */
package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Hands the reply of a tribe's notice list request to the presenter's listener.
 */
public final class NoticeListHandler extends AsyncHttpTaskJSONListener {

    private final TribeCreateParams params;

    public NoticeListHandler(TribeCreateParams params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    private AsyncHttpTaskListener<JSONObject> target() {
        // The listener field is cast here; a listener of another type fails with
        // ClassCastException only when a reply or error arrives.
        return (AsyncHttpTaskListener<JSONObject>) params.listener;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        target().onComplete(url, json);
    }

    @Override
    public void onError(Throwable error) {
        target().onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
