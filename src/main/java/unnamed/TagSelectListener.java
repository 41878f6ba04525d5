/*
 * Handles taps on a tag view of the trend goods picture fragment. Both a click and a long press
 * set the fragment's tag-selected flag. A click also routes to the brand page of the tag that the
 * tapped view carries.
 */
package unnamed;

import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.fragments.TrendGoodsPicShowFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.TagView;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * A tag on the trend goods picture: opens the tag's brand; a long press only marks it selected.
 */
public class TagSelectListener implements TagView.TagClickListener {
    private final TrendGoodsPicShowFragment fragment;

    public TagSelectListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TrendGoodsPicShowFragment.setTagSelected(fragment, true);
        // Only a TagView carries tag data, so for any other view only the flag is set.
        if (view instanceof TagView) {
            Tag tag = ((TagView) view).getData();
            // A tag without a brand gives no page to route to, so nothing opens.
            if (tag != null && tag.brand != null) {
                Router.handleUrl(Router.brandUri(tag.brand), new ContextRouteHandler(view.getContext()));
            }
        }
    }

    @Override
    public void onLongPress(View view) {
        TrendGoodsPicShowFragment.setTagSelected(fragment, true);
    }
}
