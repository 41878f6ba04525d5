/*
 * Adapts indexed price-button items to row views, choosing each row's class from the item's own
 * getPosition() value rather than from its place in the list.
 */
package com.quaronia.main.shop.buysize;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buysize.views.BuyPriceBidItemView_;
import com.quaronia.main.shop.buysize.views.BuyPriceItemView_;
import com.quaronia.main.shop.buysize.views.BuyPriceTextItemView_;

public class PriceBtnAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Values 0 and 3 share the plain price row, 1 gives the text row and 2 the bid row; any
        // other value returns null, so only these four values yield a view.
        if (viewType == 0 || viewType == 3) {
            return BuyPriceItemView_.create(parent.getContext());
        } else if (viewType == 1) {
            return BuyPriceTextItemView_.create(parent.getContext());
        } else if (viewType == 2) {
            return BuyPriceBidItemView_.create(parent.getContext());
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

}
