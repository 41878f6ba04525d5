/*
 * Shows coupon or discount rows and keeps a single selection among them. Each row's view type
 * comes from its CouponWrapper: types 0, 1, 3 and 4 pick an item view, and any other type falls
 * back to CouponItemView. A click on a usable row marks it as the only selected item, redraws the
 * list and passes its coupon id to the listener.
 */
package com.quaronia.main.shop.buy;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buy.views.UnUseCouponItemView_;
import com.quaronia.main.shop.buy.views.UnUseDiscountItemView_;
import com.quaronia.main.shop.coupon.views.CouponItemView;
import com.quaronia.main.shop.coupon.views.DiscountItemView_;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.views.ViewWrapper;

import unnamed.CouponWrapper;

public class SelectCouponAdapter extends RecyclerViewAdapterBase {
    private SelectCouponFragment.OnSelectCouponListener couponListener;

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast requires every holder to be a ViewWrapper. The call resolves to the ViewWrapper
        // overload below, which binds through the base class and then attaches the click handler.
        onBindViewHolder((ViewWrapper) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        CouponWrapper wrapper = (CouponWrapper) getItem(position);
        return wrapper.getType();
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView;
        // SelectCouponFragment's wrappers use 0 and 1 for coupons and the coupon id "0" row, and 3
        // and 4 for discounts and their id "0" row.
        switch (viewType) {
            case 0:
                itemView = new CouponItemView(parent.getContext());
                break;
            case 1:
                itemView = UnUseCouponItemView_.buildWithAttrs(parent.getContext(), null);
                break;
            case 3:
                itemView = DiscountItemView_.createView(parent.getContext());
                break;
            case 4:
                itemView = UnUseDiscountItemView_.buildWithAttrs(parent.getContext(), null);
                break;
            default:
                itemView = new CouponItemView(parent.getContext());
                break;
        }
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper viewWrapper, int position) {
        super.onBindViewHolder(viewWrapper, position);
        final CouponItem item = (CouponItem) ((CouponWrapper) getItem(position)).getData();
        // The position is captured at bind time. notifyDataSetChanged after a click rebinds every
        // row, so the captured positions are refreshed.
        final int p = position;
        ((BaseItemView) viewWrapper.getView()).setOnClickListener(v -> {
            onCouponClicked(item, p, v);
        });
    }

    private void onCouponClicked(CouponItem item, int position, View view) {
        // Rows that are not available ignore clicks, except the id "0" row, which stays
        // selectable. Example: clicking row 2 of 4 sets selected to true on row 2 and to false on
        // rows 0, 1 and 3.
        if (item.isAvailable() || "0".equals(item.getCouponId())) {
            for (int i = 0; i < getItemCount(); i++) //更新卡券被选择的状态
            {
                CouponItem item1 = (CouponItem) ((CouponWrapper) getItem(i)).getData();
                item1.setSelected((i == position));
            }
            notifyDataSetChanged();

            if (this.couponListener != null) {
                couponListener.onSelectCoupon(item.getCouponId());
            }
        }
    }

    public void setOnSelectCouponListener(SelectCouponFragment.OnSelectCouponListener listener) {
        this.couponListener = listener;
    }
}
