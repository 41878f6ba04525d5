/*
 * Shows every item as a CouponItemView, whatever its view type.
 */
package com.quaronia.main.shop.detail.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.coupon.views.CouponItemView;

public class SearchUsefulCouponAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CouponItemView(parent.getContext());
    }
}
