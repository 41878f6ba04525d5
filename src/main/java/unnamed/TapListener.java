/*
 * Flips the cover page's picture counter between visible and invisible on each tap. The tap
 * position is ignored.
 */
package unnamed;

import android.view.View;

import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;

/**
 * A tap on the trend goods cover page shows or hides its picture counter.
 */
public class TapListener implements PhotoViewAttacher.OnViewTapListener {
    private final TrendGoodsPicShowFragmentV2 fragment;

    public TapListener(TrendGoodsPicShowFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // If the fragment has no view yet, or the layout lacks the counter, the lookup is null and
        // the tap is ignored. INVISIBLE keeps the counter's space.
        View counter = fragment.getView() == null ? null : fragment.getView().findViewById(com.quaronia.main.R.id.pic_num);
        if (counter != null) {
            counter.setVisibility(counter.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
