package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.views.TrendGoodsDiscoverZanView;

import org.json.JSONObject;

/**
 * Answer to a trend goods like / unlike request. The counts were changed before sending; when the
 * request fails (error or a code other than 0) that change is undone and the button redrawn.
 */
public final class ZanResponseCallback extends AsyncHttpTaskJSONListener {

    private final TrendGoodsDiscoverZanView view;
    private final boolean like;
    private final DiscoverTrendGoods.LikeStatus lastStatus;

    public ZanResponseCallback(TrendGoodsDiscoverZanView view, boolean like, DiscoverTrendGoods.LikeStatus lastStatus) {
        this.view = view;
        this.like = like;
        this.lastStatus = lastStatus;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (json == null || json.optInt("code", -1) != 0) {
            revert();
        }
    }

    @Override
    public void onError(Throwable error) {
        revert();
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    private void revert() {
        ThreadUtil.runOnMainThread(() -> {
            TrendGoodsDiscoverZanView.revertZanCounts(view, like, lastStatus);
            TrendGoodsDiscoverZanView.ZanInfo data = TrendGoodsDiscoverZanView.getData(view);
            if (data != null) {
                data.zanStatus = lastStatus;
            }
            TrendGoodsDiscoverZanView.refreshViews(view);
        });
    }
}
