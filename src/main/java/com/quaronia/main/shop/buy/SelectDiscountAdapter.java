/*
 * Adapter for the discount dialog list, using each IndexedItem's position value as the view type:
 * 3 discount row, 4 "not use" row, anything else a plain coupon row. A click on a usable row ticks
 * that row alone, refreshes the list and passes its id to SelectDiscountListener.
 */
package com.quaronia.main.shop.buy;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buy.views.UnUseDiscountItemView_;
import com.quaronia.main.shop.coupon.views.CouponItemView;
import com.quaronia.main.shop.coupon.views.DiscountItemView_;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.views.ViewWrapper;

/**
 * 折扣选择adapter
 */
public class SelectDiscountAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private SelectDiscountFragment.SelectDiscountListener selectListener;

    private void onItemClicked(CouponItem couponItem, int position, View view) {
        // A row passes when it is valid or its id is "0", the fragment's "not use" id. There is no
        // untick here: clicking the ticked row keeps it ticked and reports it again.
        if ("yes".equals(couponItem.getValidity()) || "0".equals(couponItem.getCouponId())) {
            // Each row is cast to CouponItem, so every row must hold one, as
            // SelectDiscountFragment's rows do.
            for (int i = 0; i < getItemCount(); i++) {
                ((CouponItem) getItem(i).getItem()).setChecked(i == position);
            }
            notifyDataSetChanged();

            if (selectListener != null) {
                selectListener.onSelected(couponItem.getCouponId());
            }

        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView;
        switch (viewType) {
            case 3:
                itemView = DiscountItemView_.createView(parent.getContext());
                break;
            case 4:
                itemView = UnUseDiscountItemView_.buildWithAttrs(parent.getContext(), null);
                break;
            default:
                itemView = new CouponItemView(parent.getContext());
        }
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> viewWrapper, int position) {
        super.onBindViewHolder(viewWrapper, position);
        // The row's item and index are captured at bind time and used by the click handler.
        CouponItem couponItem = (CouponItem) getItem(position).getItem();
        viewWrapper.getView().setOnClickListener((v) -> {
            onItemClicked(couponItem, position, v);
        });
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    public void setOnSelectDiscountListener(SelectDiscountFragment.SelectDiscountListener listener) {
        this.selectListener = listener;
    }
}
