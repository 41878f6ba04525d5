/*
 * Recycler adapter for the sell-size list. getItemViewType reads each item's type from TypedItem.
 * onCreateItemView passes that type to ViewFactory, which builds a header view for 0 and a size
 * view for 1.
 */
package com.quaronia.main.shop.sellsize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.sellsize.views.SellSizeHeaderView_;
import com.quaronia.main.shop.sellsize.views.SellSizeSizeView_;

import unnamed.TypedItem;

public class SellSizeAdapter extends RecyclerViewAdapterBase {

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Protected, so a subclass can override it to supply other views for a type.
     */
    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        return ViewFactory.createView(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a TypedItem, or this cast throws.
        TypedItem itemData = (TypedItem) getItem(position);
        return itemData.getType();
    }

    static class ViewFactory {

        static BaseItemView createView(Context context, int viewType) {
            BaseItemView view = null;
            // Any type other than 0 or 1 leaves view null, and null is returned.
            switch (viewType) {
                case 0:
                    view = SellSizeHeaderView_.buildView(context);
                    break;
                case 1:
                    view = SellSizeSizeView_.create(context);
                    break;
            }

            return view;
        }
    }
}
