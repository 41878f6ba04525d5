/*
 * RecyclerView adapter for IndexedItem rows, each displayed in a TypeSelectItemView_.
 */
package com.quaronia.main.shop.sale;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.sale.views.TypeSelectItemView_;
import com.quaronia.main.views.ViewWrapper;

public class TypeSelectAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own getPosition value, so items reporting different
        // positions are not recycled into each other's views.
        return getItem(position).getPosition();
    }


    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every type gets the same view class.
        return TypeSelectItemView_.build(parent.getContext());
    }
}
