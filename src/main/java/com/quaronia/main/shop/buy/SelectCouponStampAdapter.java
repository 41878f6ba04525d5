/*
 * Adapter for the coupon/stamp dialog list. Each IndexedItem's position value serves as the view
 * type: 0 coupon row, 1 "not use" row, 9 tab row, 10 empty tip. Clicks on CouponItem rows run
 * onItemClicked, which keeps at most one row ticked and reports the change to the fragment's
 * SelectItemListener. The tab row reports tab switches to the OnTypeChangedListener it receives
 * when created.
 */
package com.quaronia.main.shop.buy;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buy.views.CouponStampTabView;
import com.quaronia.main.shop.buy.views.CouponStampTabView_;
import com.quaronia.main.shop.buy.views.EmptyTipView_;
import com.quaronia.main.shop.buy.views.UnUseCouponItemView_;
import com.quaronia.main.shop.coupon.views.CouponItemView;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.views.ViewWrapper;

/**
 * 优惠券、包邮券选择弹窗列表adapter
 */
public class SelectCouponStampAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private SelectCouponAndStampFragment.SelectItemListener itemListener; // 选择券的回调
    private CouponStampTabView.OnTypeChangedListener typeChangedListener; // 优惠券/包邮券类型切换回调

    /**
     * 券选择回调
     */
    private void onItemClicked(CouponItem couponItem, View view) {
        // Rows without an id are ignored, since ids are compared below.
        if (couponItem == null || couponItem.getCouponId() == null) {
            return;
        }

        // 不可用的券不处理
        if (!"yes".equals(couponItem.getValidity()) && !SelectCouponAndStampFragment.UNUSED_COUPON_CODE.equals(
                couponItem.getCouponId())) {
            return;
        }

        // Clicking a ticked row unticks it. The loop then ticks only the clicked id, and only when
        // selected is true. Example: with rows A (ticked) and B, clicking A leaves no ticks and
        // sends (A, false); clicking B ticks B alone and sends (B, true).
        boolean selected = !couponItem.isChecked();

        for (int i = 0; i < getItemCount(); i++) {
            // Tab and empty-tip rows hold other data and are skipped.
            if (getItem(i).getItem() instanceof CouponItem) {
                CouponItem couponItem1 = (CouponItem) getItem(i).getItem();
                couponItem1.setChecked(
                        couponItem.getCouponId().equals(couponItem1.getCouponId()) && selected);
            }
        }
        // The whole list is refreshed because the row unticked by the loop can be anywhere.
        notifyDataSetChanged();

        if (itemListener != null) {
            itemListener.onItemSelected(couponItem.getCouponId(), selected);
        }

    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView;
        switch (viewType) {
            case 10:
                itemView = EmptyTipView_.create(parent.getContext());
                break;
            case 9:
                CouponStampTabView tabView = CouponStampTabView_.create(parent.getContext());
                // The listener is passed only here, at creation, so it must be set on the adapter
                // before the tab row is first built.
                tabView.setOnTypeChangedListener(typeChangedListener);
                itemView = tabView;
                break;
            case 1:
                itemView = UnUseCouponItemView_.buildWithAttrs(parent.getContext(), null);
                break;
            case 0:
            default:
                itemView = new CouponItemView(parent.getContext());
                break;
        }
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> viewWrapper, int position) {
        super.onBindViewHolder(viewWrapper, position);
        // Only CouponItem rows get this click handler; the tab row and the empty tip are left
        // without it.
        if (getItem(position) != null
                && getItem(position).getItem() instanceof CouponItem) {
            CouponItem couponItem = (CouponItem) getItem(position).getItem();
            viewWrapper.getView().setOnClickListener((v) -> {
                onItemClicked(couponItem, v);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // IndexedItem's position field carries the view type, not the row index.
        return getItem(position).getPosition(); // 不同的itemView type
    }

    public void setOnSelectItemListener(SelectCouponAndStampFragment.SelectItemListener listener) {
        this.itemListener = listener;
    }

    public void setOnTypeChangedListener(CouponStampTabView.OnTypeChangedListener listener) {
        this.typeChangedListener = listener;
    }
}
