package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods;
import com.quaronia.utils.Worker;

import org.json.JSONObject;

/**
 * The reply to a want toggle of a trend-goods view: a failure (an error, or a reply whose code is
 * not 0) puts want back, and have too when the toggle had changed it; the flag is cleared either way.
 */
public final class TrendGoodsWantCallback extends AsyncHttpTaskJSONListener {

    private final DiscoverItemViewTrendGoods owner;
    private final boolean want;

    public TrendGoodsWantCallback(DiscoverItemViewTrendGoods owner, boolean want) {
        this.owner = owner;
        this.want = want;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (json == null || json.optInt("code", 0) != 0) {
            onError(new Exception("want not saved"));
            return;
        }
        Worker.postMain(() -> DiscoverItemViewTrendGoods.clearHaveChangedByWant(owner, false));
    }

    @Override
    public void onError(Throwable error) {
        // The reply may come off the main thread; the views change on it.
        Worker.postMain(() -> {
            DiscoverItemViewTrendGoods.setWant(owner, !want);
            DiscoverItemViewTrendGoods.updateWantView(owner);
            if (DiscoverItemViewTrendGoods.isHaveChangedByWant(owner)) {
                DiscoverItemViewTrendGoods.setHave(owner, want);
                DiscoverItemViewTrendGoods.updateHaveView(owner);
            }
            DiscoverItemViewTrendGoods.clearHaveChangedByWant(owner, false);
        });
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
