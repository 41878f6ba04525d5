/*
 * Adapter for price buttons whose view type is the position value stored in each IndexedItem
 * rather than its place in the list; only type 2 produces a view, which is built with
 * SellPriceItemView_.buildView.
 */
package com.quaronia.main.shop.sellsize.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.sellsize.views.SellPriceItemView_;

public class SellPriceBtnAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return SellPriceItemView_.buildView(parent.getContext());
        }
        return null;
    }

}
