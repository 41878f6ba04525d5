/*
 * Keeps the brand card's page counter in step with the cover pager, with the total taken from the
 * adapter's cover show number rather than its page count.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.views.trendgoodsview.TrendGoodsBrandView;

/**
 * Keeps the brand card's page counter ("2/5") on the cover shown.
 */
public class BrandCoverPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final TrendGoodsBrandView view;
    private final BrandCoverPagerAdapter adapter;

    public BrandCoverPageChangeListener(TrendGoodsBrandView view, BrandCoverPagerAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        if (view.pageIndicator != null) {
            // Position is zero-based, so the second of five covers (position 1) shows "2/5".
            view.pageIndicator.setText((position + 1) + "/" + adapter.getCoverShowNum());
        }
    }
}
