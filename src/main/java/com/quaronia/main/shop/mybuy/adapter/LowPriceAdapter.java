/*
 * A list adapter that shows search-style product cards and opens the sneaker detail page for a
 * tapped card. A flag picks the card style. The flag is applied when a view is created and again
 * on every bind.
 */
package com.quaronia.main.shop.mybuy.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.views.ViewWrapper;

public class LowPriceAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    /**
     * False by default. styleForFlag turns it into the card style used for both new and rebound
     * views.
     */
    private boolean newGoodsCardStyle = false;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new ShopSkuSearchProductItemView(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle)
                ,parent.getContext());
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> wrapper, final int position) {
        // Re-applying the style on each bind means recycled views created before
        // setNewGoodsCardStyle still show the current style.
        if (wrapper.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView) wrapper.getView()).setStyleType(
                    ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle));
        }

        // The position captured here is the row's index at bind time, which openItemDetail uses to
        // look up the item.
        wrapper.getView().setOnClickListener(view -> openItemDetail(position, wrapper,view));
        super.onBindViewHolder(wrapper, position);
    }

    /**
     * Only stores the flag. Rows pick it up the next time they are created or bound.
     */
    public void setNewGoodsCardStyle(boolean newGoodsCardStyle) {
        this.newGoodsCardStyle = newGoodsCardStyle;
    }

    private void openItemDetail(int position, ViewWrapper wrapper,View view) {
        // A wrong item type or a routing error is caught and printed, so the tap does nothing
        // instead of crashing.
        try {
            ShopSkuSearchProductItemView.ProductData data =
                    (ShopSkuSearchProductItemView.ProductData) getItem(position).getItem();
            Router.handleUrlWithContext(Router.sneakerDetailUri(data.getDetail()),
                    ((BaseItemView) wrapper.getView()).getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
