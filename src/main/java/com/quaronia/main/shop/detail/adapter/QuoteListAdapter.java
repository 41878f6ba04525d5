/*
 * Adapter for a list of quotes plus an end tip. The view type is the position value stored on each
 * IndexedItem. Type 16 gets a DetailQuoteView wired to the shared ShopSkuDetailListener, and type
 * 18 gets an end tip view. This method returns no view for any other type.
 */
package com.quaronia.main.shop.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.views.DetailQuoteView;
import com.quaronia.main.shop.detail.views.DetailQuoteView_;
import com.quaronia.main.shop.detail.views.EndTipView_;

public class QuoteListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private ShopSkuDetailListener shopSkuDetailListener;

    public QuoteListAdapter(ShopSkuDetailListener shopSkuDetailListener) {
        this.shopSkuDetailListener = shopSkuDetailListener;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 16) {
            DetailQuoteView quoteView = DetailQuoteView_.create(context);
            quoteView.setListener(shopSkuDetailListener);
            return quoteView;
        } else if (viewType == 18) {
            return EndTipView_.buildWithContext(context);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        return item.getPosition();
    }

}
