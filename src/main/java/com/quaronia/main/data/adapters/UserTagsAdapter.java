/*
 * Creates item views for a list of IndexedItem entries, using each item's getPosition value as the
 * view type: type 0 is a tag follow view and type 1 a tag text view. TagItemFactory hands the
 * TagActionListener from setListener to each type-0 view as it is built, so setListener must run
 * before those views are created.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.TagFollowItemView;
import com.quaronia.main.views.TagFollowItemView_;
import com.quaronia.main.views.TagFollowTextItemView_;

public class UserTagsAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private TagActionListener listener;

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        return item.getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new TagItemFactory().createItemView(parent.getContext(), viewType);
    }

    public void setListener(TagActionListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so it reads the adapter's current listener; type 1 gets no listener and any other
     * type returns null.
     */
    public class TagItemFactory {
        public BaseItemView createItemView(Context context, int viewType) {
            BaseItemView view = null;
            switch (viewType) {
                case 0:
                    TagFollowItemView tagFollowItemView = TagFollowItemView_.build(context, null);
                    tagFollowItemView.setListener(listener);
                    view = tagFollowItemView;
                    break;

                case 1:
                    view = TagFollowTextItemView_.build(context, null);
                    break;
            }
            return view;
        }
    }

    /**
     * Passed to each tag follow view to report click, follow and unfollow of a Brand.
     */
    public interface TagActionListener {
        void onTagClicked(Brand tag);

        void onTagFollowed(Brand tag);

        void onTagUnfollowed(Brand tag);
    }
}
