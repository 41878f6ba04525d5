package unnamed;

import android.view.View;

import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods;

/**
 * A tap on the trend-goods cover opens the goods detail of its view.
 */
public final class TrendGoodsImageClickListener implements ItemClickListener {

    private final DiscoverItemViewTrendGoods owner;

    public TrendGoodsImageClickListener(DiscoverItemViewTrendGoods owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View target, int position) {
        DiscoverItemViewTrendGoods.showDetail(owner);
    }
}
