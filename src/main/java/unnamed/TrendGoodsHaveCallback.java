package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods;
import com.quaronia.utils.Worker;

import org.json.JSONObject;

/**
 * The reply to a have toggle of a trend-goods view: a failure (an error, or a reply whose code is
 * not 0) puts have back, and want too when the toggle had changed it; the flag is cleared either way.
 */
public final class TrendGoodsHaveCallback extends AsyncHttpTaskJSONListener {

    private final DiscoverItemViewTrendGoods owner;
    private final boolean have;

    public TrendGoodsHaveCallback(DiscoverItemViewTrendGoods owner, boolean have) {
        this.owner = owner;
        this.have = have;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (json == null || json.optInt("code", 0) != 0) {
            onError(new Exception("have not saved"));
            return;
        }
        Worker.postMain(() -> DiscoverItemViewTrendGoods.clearWantChangedByHave(owner, false));
    }

    @Override
    public void onError(Throwable error) {
        // The reply may come off the main thread; the views change on it.
        Worker.postMain(() -> {
            DiscoverItemViewTrendGoods.setHave(owner, !have);
            DiscoverItemViewTrendGoods.updateHaveView(owner);
            if (DiscoverItemViewTrendGoods.isWantChangedByHave(owner)) {
                DiscoverItemViewTrendGoods.setWant(owner, have);
                DiscoverItemViewTrendGoods.updateWantView(owner);
            }
            DiscoverItemViewTrendGoods.clearWantChangedByHave(owner, false);
        });
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
