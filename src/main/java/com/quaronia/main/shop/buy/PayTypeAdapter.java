/*
 * Recycler adapter for pay type rows that works as a single-choice list: tapping a row marks its
 * item selected, clears every other item, then rebinds all rows.
 */
package com.quaronia.main.shop.buy;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buy.views.PayTypeItemView_;
import com.quaronia.main.shop.enumerable.PayTypeItem;
import com.quaronia.main.views.ViewWrapper;

public class PayTypeAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private void selectItem(int position, View view) {

        // Every item must wrap a PayTypeItem, or the cast fails.
        for (int i = 0; i < getItemCount(); i++) {
            IndexedItem indexedItem = getItem(i);

            PayTypeItem goodPriceBuySuggest = (PayTypeItem) indexedItem.getItem();
            goodPriceBuySuggest.selected = i == position;
        }

        this.notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The captured position stays current because notifyDataSetChanged rebinds every row.
        holder.getView().setOnClickListener((view) -> this.selectItem(position, view));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's stored index, but onCreateItemView ignores it and always
        // builds the same row view.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return PayTypeItemView_.build(parent.getContext());
    }

}
