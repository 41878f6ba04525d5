package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class TrendGoodsTitleClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TrendGoodsTitleClickListener(DiscoverItemViewTrendGoods_ owner) {
        this.action = v -> owner.titleView();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
