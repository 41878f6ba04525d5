package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class TrendGoodsHaveClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TrendGoodsHaveClickListener(DiscoverItemViewTrendGoods_ owner) {
        this.action = v -> owner.dislikeView();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
