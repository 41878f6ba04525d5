/*
 * Supplies fee rows for a list, building each row as a BuyFeeItemView and forwarding row clicks to
 * one registered OnFeeClickListener with the row's position and fee. The fee marked as the
 * sending-time entry can be looked up from the same item list the rows are drawn from.
 */
package com.quaronia.main.shop.ordersend.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.buy.views.BuyFeeItemView;
import com.quaronia.main.shop.buy.views.BuyFeeItemView_;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.views.ViewWrapper;

public class OrderSendFeeAdapter extends RecyclerViewAdapterBase<SkuSellInfo.Fee, BuyFeeItemView> {
    private OnFeeClickListener listener;

    /**
     * Scans items in order and returns the first fee whose isSendingTime() is true, or null when
     * none matches.
     */
    public SkuSellInfo.Fee getExpressSendTimeItem() {
        for (SkuSellInfo.Fee fee : items) {
            if (fee.isSendingTime()) {
                return fee;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<SkuSellInfo.Fee, BuyFeeItemView> holder, int position) {
        super.onBindViewHolder(holder, position);

        BuyFeeItemView buyFeeItemView = holder.getView();
        final SkuSellInfo.Fee fee = getItem(position);
        // A click handler is attached only if a listener was registered before this row was bound.
        // Rows bound earlier get one only when they are rebound, and the position is the one
        // captured at bind time.
        if (fee != null && listener != null) {
            buyFeeItemView.setOnClickListener(view -> notifyFeeClick(buyFeeItemView, position, fee, view));
        }
    }

    private void notifyFeeClick(BuyFeeItemView buyFeeItemView, int position, SkuSellInfo.Fee fee, View view) {
        listener.onFeeClick(buyFeeItemView, position, fee);
    }

    @Override
    protected BuyFeeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return BuyFeeItemView_.build(parent.getContext());
    }

    public void setOnClickCouponItemListener(OnFeeClickListener listener) {
        this.listener = listener;
    }

    public interface OnFeeClickListener {
        void onFeeClick(View v, int position, SkuSellInfo.Fee fee);
    }
}
