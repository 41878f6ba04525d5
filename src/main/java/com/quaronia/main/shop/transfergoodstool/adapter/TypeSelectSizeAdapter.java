/*
 * Lists size choices for type selection and makes every item a TypeSelectSizeView. getItemViewType
 * still returns each item's getPosition(), but onCreateItemView ignores it, so differing values
 * only keep the RecyclerView from reusing rows across them.
 */
package com.quaronia.main.shop.transfergoodstool.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.transfergoodstool.views.TypeSelectSizeView_;

public class TypeSelectSizeAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return TypeSelectSizeView_.create(parent.getContext());
    }

}
