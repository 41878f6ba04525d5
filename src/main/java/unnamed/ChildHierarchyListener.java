package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarView;

/**
 * Gives each avatar view removed from an avatar row back to the row's shared pool, if it has one.
 */
public final class ChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    private final TribeFeedZanAvatarLayout layout;

    public ChildHierarchyListener(TribeFeedZanAvatarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChildViewRemoved(View parent, View child) {
        AvatarLayoutHandle pool = TribeFeedZanAvatarLayout.getViewPool(layout);
        if (pool != null && child instanceof TribeFeedZanAvatarView) {
            pool.release(child);
        }
    }
}
