package unnamed;

import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.fragments.TrendGoodsPicShowFragment;
import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;

/**
 * Zooming the trend goods picture hides its tags; back at the original size they show again.
 * The cover page (V2) has no tags: its zoom needs nothing more.
 */
public class ScaleChangeListener implements PhotoViewAttacher.OnScaleChangeListener {
    private final TrendGoodsPicShowFragment fragment;

    public ScaleChangeListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    public ScaleChangeListener(TrendGoodsPicShowFragmentV2 fragment) {
        this.fragment = null;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (fragment == null) {
            return;
        }
        if (fragment.photoView.getScale() > 1.01f) {
            TrendGoodsPicShowFragment.hideTags(fragment);
        } else {
            TrendGoodsPicShowFragment.showTags(fragment);
        }
    }
}
