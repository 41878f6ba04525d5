package unnamed;

import android.view.View;

import com.quaronia.main.views.TrendGoodsDiscoverZanView;

/**
 * Unlike button of a trend goods zan button pair: sets the unlike and sends it.
 */
public final class UnlikeClickListener implements View.OnClickListener {

    private final TrendGoodsDiscoverZanView zanView;

    public UnlikeClickListener(TrendGoodsDiscoverZanView zanView) {
        this.zanView = zanView;
    }

    @Override
    public void onClick(View v) {
        TrendGoodsDiscoverZanView.changeZanStatus(zanView, false);
    }
}
