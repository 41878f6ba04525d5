package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tribe.views.TribeFeedItemView;

import org.json.JSONObject;

/**
 * Reply of clubshow/like|unlike for a tribe feed row: a refused or failed request shows the
 * server's error (by its code) and takes the row's like back.
 */
public class LikeResponseHandler extends AsyncHttpTaskJSONListener {

    private final TribeFeedItemView view;

    public LikeResponseHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        int code = json == null ? -1 : json.optInt("code", -1);
        if (code != 0) {
            onError(new Exception(String.valueOf(code)));
        }
    }

    @Override
    public void onError(Throwable error) {
        TribeFeedItemView.showLikeError(view, error);
        TribeFeedItemView.updateLike(view, false);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
