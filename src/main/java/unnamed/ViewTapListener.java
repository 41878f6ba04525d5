package unnamed;

import android.view.View;

import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.fragments.TrendGoodsPicShowFragment;

/**
 * A tap on the trend goods picture shows its tags, or hides them when a tag was selected.
 */
public class ViewTapListener implements PhotoViewAttacher.OnViewTapListener {
    private final TrendGoodsPicShowFragment fragment;

    public ViewTapListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (TrendGoodsPicShowFragment.isTagSelected(fragment)) {
            TrendGoodsPicShowFragment.hideTags(fragment);
            TrendGoodsPicShowFragment.setTagSelected(fragment, false);
        } else {
            TrendGoodsPicShowFragment.showTags(fragment);
        }
    }
}
