package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.tribe.views.TribeFeedCommentLayout;
import com.quaronia.main.views.CommentItemView;

/**
 * Gives each comment item removed from a tribe comment row back to the row's shared pool, if it
 * has one.
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

    private final TribeFeedCommentLayout layout;

    public HierarchyChangeListener(TribeFeedCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        AvatarLayoutHandle<CommentItemView> pool = layout.getItemPool();
        if (pool != null && child instanceof CommentItemView) {
            pool.release((CommentItemView) child);
        }
    }
}
