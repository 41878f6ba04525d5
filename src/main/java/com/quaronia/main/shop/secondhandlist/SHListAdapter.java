/*
 * Recycler adapter for the second-hand list. Each row's view type is its IndexedItem position
 * value: 0 creates a GuaPresaleTipView and 1 creates an SHListItemView built with the stored from
 * value.
 */
package com.quaronia.main.shop.secondhandlist;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.guapresale.GuaPresaleTipView;
import com.quaronia.main.shop.secondhandlist.views.SHListItemView_;

public class SHListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private String from;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new GuaPresaleTipView(parent.getContext());
            case 1:
                return SHListItemView_.buildWithFrom(parent.getContext(), from);
        }
        // Any view type other than 0 or 1 yields no view, so items need to carry one of those two
        // values.
        return  null;
    }

   @Override
    public int getItemViewType(int position) {
        return this.getItem(position).getPosition();
    }

    /**
     * Call this before rows are created, because views that were built earlier keep the old value.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
