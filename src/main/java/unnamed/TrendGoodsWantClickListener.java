package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class TrendGoodsWantClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TrendGoodsWantClickListener(DiscoverItemViewTrendGoods_ owner) {
        this.action = v -> owner.likeView();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
