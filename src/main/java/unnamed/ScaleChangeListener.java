package unnamed;

import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.fragments.TrendGoodsPicShowFragment;

/**
 * Zooming the trend goods picture hides its tags; back at the original size they show again.
 */
public class ScaleChangeListener implements PhotoViewAttacher.OnScaleChangeListener {
    private final TrendGoodsPicShowFragment fragment;

    public ScaleChangeListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (fragment.photoView.getScale() > 1.01f) {
            TrendGoodsPicShowFragment.hideTags(fragment);
        } else {
            TrendGoodsPicShowFragment.showTags(fragment);
        }
    }
}
