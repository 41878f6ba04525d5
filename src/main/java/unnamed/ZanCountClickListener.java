package unnamed;

import android.view.View;

import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.views.TrendGoodsZanView;
import com.quaronia.main.views.TrendGoodsZanView_;

/**
 * Tap on the count of a zan row.
 */
public final class ZanCountClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Trend goods zan row: the tap goes to the row's zan click listener with the current status. */
    public ZanCountClickListener(TrendGoodsZanView_ owner) {
        this.action = v -> notifyZanClick(owner);
    }

    /** Hands a tap on a trend goods zan row to its OnZanClickListener, with the status ordinal. */
    static void notifyZanClick(TrendGoodsZanView view) {
        TrendGoodsZanView.OnZanClickListener listener = TrendGoodsZanView.getOnZanClickListener(view);
        TrendGoodsZanView.ZanData data = TrendGoodsZanView.getData(view);
        if (listener == null || data == null) {
            return;
        }
        DiscoverTrendGoods.LikeStatus status = data.zanStatus == null ? DiscoverTrendGoods.LikeStatus.NORMAL : data.zanStatus;
        listener.onZanClick(status.ordinal());
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
