/*
 * Called by the cover view when its picture is ready, and hides the owner's progress bar.
 */
package unnamed;

import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.trendgoodsview.DiscoverItemViewTrendGoods;

/**
 * Hides the trend-goods view's progress bar once its cover is drawn.
 */
public final class TrendGoodsPicReadyListener implements OneImgTagView.PicReadyListener {

    private final DiscoverItemViewTrendGoods owner;

    public TrendGoodsPicReadyListener(DiscoverItemViewTrendGoods owner) {
        this.owner = owner;
    }

    @Override
    public void onPicReady() {
        // The progress bar may be unset, in which case the callback does nothing.
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(android.view.View.GONE);
        }
    }
}
