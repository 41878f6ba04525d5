/*
 * Creates item views for a list of IndexedItem entries, using each item's getPosition value as the
 * view type, with only type 0 mapped to a SKU follow view. SkuItemFactory hands the
 * SkuActionListener from setListener to each view as it is built, so setListener must run before
 * views are created to reach them.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.SkuFollowItemView;
import com.quaronia.main.views.SkuFollowItemView_;

public class UserSkusAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private SkuActionListener listener;

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        return item.getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new SkuItemFactory().createItemView(parent.getContext(), viewType);
    }

    public void setListener(SkuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so it reads the adapter's current listener at build time; any type other than 0
     * returns null.
     */
    public class SkuItemFactory {
        public BaseItemView createItemView(Context context, int viewType) {
            BaseItemView view = null;
            switch (viewType) {
                case 0:
                    SkuFollowItemView skuFollowItemView = SkuFollowItemView_.build(context, null);
                    skuFollowItemView.setListener(listener);
                    view = skuFollowItemView;
                    break;
            }
            return view;
        }
    }

    /**
     * Passed to each SKU follow view to report click, follow and unfollow of a SkuDetail.
     */
    public interface SkuActionListener {
        void onSkuClicked(SkuDetail sku);

        void onSkuFollowed(SkuDetail sku);

        void onSkuUnfollowed(SkuDetail sku);
    }

}
