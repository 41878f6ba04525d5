/*
 * Adapter whose every row is a new CouponItemView, whatever the view type.
 */
package com.quaronia.main.shop.detail;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.coupon.views.CouponItemView;

public class SearchUsefulCouponAdapter extends RecyclerViewAdapterBase {

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use the same view class.
        return new CouponItemView(parent.getContext());
    }

}
