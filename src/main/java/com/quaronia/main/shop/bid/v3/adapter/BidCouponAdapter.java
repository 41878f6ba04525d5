/*
 * Supplies rows for a list of IndexedItem entries, building a CouponItemView with checking turned
 * off. Each row's view type is read from the item itself.
 */
package com.quaronia.main.shop.bid.v3.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.coupon.views.CouponItemView;

public class BidCouponAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    public static final String TAG = "BidCouponSelectAdapter";

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        CouponItemView couponItemView = null;
        if(viewType == 0) {
            couponItemView =  new CouponItemView(parent.getContext());
            couponItemView.setCanCheck(false);
        }

        return couponItemView;
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        // The type is the item's getPosition value, not the adapter position, so an item that
        // reports 0 maps to the coupon row built above.
        return item.getPosition();
    }
}
