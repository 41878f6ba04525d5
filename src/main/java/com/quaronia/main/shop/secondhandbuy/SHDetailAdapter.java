/*
 * Feeds a detail list of `IndexedItem`s in which each item's `getPosition` value picks its view
 * type: 0 for a header, 1 for a title, 2 for a second-hand SKU card. Headers get the listener set
 * on the adapter, and SKU cards get a click handler that opens that SKU's detail.
 */
package com.quaronia.main.shop.secondhandbuy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView_;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.secondhandbuy.views.SHDetailHeaderView;
import com.quaronia.main.shop.secondhandbuy.views.SHDetailHeaderView_;
import com.quaronia.main.shop.secondhandbuy.views.SHDetailTitleView;
import com.quaronia.main.views.ViewWrapper;

public class SHDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private SHDetailHeaderView.HeaderListener headerListener;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // An unmapped view type returns null.
        switch (viewType) {
            case 0:
                SHDetailHeaderView detailHeaderView = SHDetailHeaderView_.inflate(context);
                // Only headers inflated after `setHeaderListener` get the listener; headers that
                // already exist keep the one they had.
                detailHeaderView.setHeaderListener(headerListener);
                return detailHeaderView;
            case 1:
                return new SHDetailTitleView(context);
            case 2:
                return SkuDiscoverSHSkuView_.buildWithAttrs(context, null);
        }
        return null;
    }

    private static void openDetailLink(final ViewWrapper<IndexedItem, BaseItemView> wrapper, final View v) {
        try {
            // The bound item is cast to `SHSkuDetail`; an item of another type throws, and the
            // exception is printed and swallowed.
            SHSkuDetail skuDetail = (SHSkuDetail) wrapper.getView().getData2().getItem();
            if (skuDetail != null) {
                // A non-empty `detailUrl` is routed as given; otherwise `Router` builds a detail
                // URI tagged "second_hand_detail".
                if (!TextUtils.isEmpty(skuDetail.detailUrl)) {
                    Router.handleUrlWithContext(Uri.parse(skuDetail.detailUrl), wrapper.getView().getContext());
                } else {
                    Router.handleUrlWithContext(Router.secondhandDetailUri(skuDetail, "second_hand_detail"), wrapper.getView().getContext());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> wrapper, int position) {
        if (wrapper.getItemViewType() == 2) {
            // The listener is set again on every bind, replacing the one left by the row's
            // previous item.
            wrapper.getView().setOnClickListener(v -> openDetailLink(wrapper, v));
        }
        super.onBindViewHolder(wrapper, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item's own position field, not from its adapter index.
        return this.getItem(position).getPosition();
    }

    public void setHeaderListener(SHDetailHeaderView.HeaderListener headerListener) {
        this.headerListener = headerListener;
    }
}
