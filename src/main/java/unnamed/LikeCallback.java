package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.activities.TrendGoodsDetailActivity;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;

import org.json.JSONObject;

/**
 * The receiver a trend goods action row hands its GoodsDetailListener host with a
 * like request; the row has already shown the new state.
 */
public final class LikeCallback extends AsyncHttpTaskJSONListener implements ShowActionCallback {

    private final TrendGoodsUserActionView view;

    public LikeCallback(TrendGoodsUserActionView view) {
        this.view = view;
    }

    private GoodsStatusReply reply;

    /**
     * The goods detail screen's receiver of its want (like) request (goods/like, goods/unlike):
     * a failed request is told with a toast, the row keeps the state it shows.
     */
    public LikeCallback(TrendGoodsDetailActivity host, ShowActionCallback callback, boolean liked, boolean showMark) {
        this.view = null;
        this.reply = new GoodsStatusReply(host, callback, liked, showMark);
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (reply != null) {
            reply.onComplete(json);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (reply != null) {
            reply.onError(error);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
