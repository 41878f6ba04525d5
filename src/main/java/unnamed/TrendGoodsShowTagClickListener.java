package unnamed;

import android.view.View;

import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.main.views.trendgoodsview.TrendGoodsShowView;

/**
 * Single tap on the picture of a trend goods show cell: the host screen opens that show.
 */
public final class TrendGoodsShowTagClickListener implements ItemClickListener {

    private final TrendGoodsShowView view;

    public TrendGoodsShowTagClickListener(TrendGoodsShowView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View target, int position) {
        if (view.listenerRef != null && view.listenerRef.get() != null && view.show != null) {
            view.listenerRef.get().onShowClicked(view.show);
        }
    }
}
