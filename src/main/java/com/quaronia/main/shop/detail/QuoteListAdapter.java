/*
 * Builds the rows of a quote list, picking each row's view from the type stored in its
 * AdapterItem. getItemViewType reads that type, and createItemView turns type 16 into a quote row
 * wired to the shared click listener and type 18 into an end-of-list tip.
 */
package com.quaronia.main.shop.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.views.DetailQuoteView;
import com.quaronia.main.shop.detail.views.DetailQuoteView_;
import com.quaronia.main.shop.detail.views.EndTipView_;

import unnamed.AdapterItem;
import com.quaronia.main.discovery.data.IndexedItem;

public class QuoteListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Handed to every quote row created below, so each row's clicks reach the same handler; it is
     * fixed at construction.
     */
    private ShopSkuDetailListener listener;

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public QuoteListAdapter(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseItemView result = null;
        // Only types 16 and 18 produce a view; any other type leaves result null.
        if (viewType == 16) {
            DetailQuoteView view = DetailQuoteView_.create(context);
            view.setListener(listener);
            result = view;
        } else if (viewType == 18) {
            result = EndTipView_.buildWithContext(context);
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an AdapterItem; the type it carries is the view type used by
        // createItemView.
        return ((AdapterItem) getItem(position)).getType();
    }

}
