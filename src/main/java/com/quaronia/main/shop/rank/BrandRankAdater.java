/*
 * Adapter for the brand ranking list that picks each row's view from the item's index. The
 * fragment gives the brand header index 0 and every rank row index 1.
 */
package com.quaronia.main.shop.rank;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.rank.views.BrandHeaderView_;
import com.quaronia.main.shop.rank.views.UserRankView_;

public class BrandRankAdater  extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    public int getItemViewType(int position) {
        // The index passed to the IndexedItem constructor doubles as the view type that
        // onCreateItemView receives.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ItemViewFactory.createItemView(parent.getContext(), viewType);
    }

    private static class ItemViewFactory {

        // 0: brand header, 1: user rank row
        static BaseItemView createItemView(Context context, int type) {
            BaseItemView result = null;
            // Any type other than 0 or 1 leaves result null.
            switch (type) {
                case 0:
                    result = BrandHeaderView_.create(context);
                    break;
                case 1:
                    result = UserRankView_.create(context);
                    break;
            }
            return result;
        }
    }
}
