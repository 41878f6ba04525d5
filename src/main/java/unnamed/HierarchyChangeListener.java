package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.tribe.views.TribeFeedCommentLayout;
import com.quaronia.main.views.CommentItemView;
import com.quaronia.main.views.TrendGoodsUserPhotoLayout;

/**
 * Gives each comment item removed from a tribe comment row back to the row's shared pool, if it
 * has one.
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

    private final TribeFeedCommentLayout layout;

    private final TrendGoodsUserPhotoLayout photoLayout;

    public HierarchyChangeListener(TribeFeedCommentLayout layout) {
        this.layout = layout;
        this.photoLayout = null;
    }

    /**
     * A photo row: each photo cell removed from it goes back to the row's photo pool, if it has one.
     */
    public HierarchyChangeListener(TrendGoodsUserPhotoLayout photoLayout) {
        this.layout = null;
        this.photoLayout = photoLayout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (photoLayout != null) {
            AvatarLayoutHandle photoPool = TrendGoodsUserPhotoLayout.getPhotoPool(photoLayout);
            if (photoPool != null) {
                photoPool.release(child);
            }
            return;
        }
        AvatarLayoutHandle<CommentItemView> pool = layout.getItemPool();
        if (pool != null && child instanceof CommentItemView) {
            pool.release((CommentItemView) child);
        }
    }
}
