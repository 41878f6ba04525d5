package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.activities.TrendGoodsDetailActivity;

import org.json.JSONObject;

/**
 * The goods detail screen's receiver of its have (dislike) request: a failed request is told with
 * a toast, the row keeps the state it shows.
 */
public final class UnlikeCallback extends AsyncHttpTaskJSONListener {

    private final GoodsStatusReply reply;

    public UnlikeCallback(TrendGoodsDetailActivity host, ShowActionCallback callback, boolean showMark, boolean disliked) {
        this.reply = new GoodsStatusReply(host, callback, disliked, showMark);
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        reply.onComplete(json);
    }

    @Override
    public void onError(Throwable error) {
        reply.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
