/*
 * Shows the sell detail page as a list whose row type comes from each IndexedItem's position
 * value. A value of 0 builds the header view, and 1 builds the fee view, which is given the
 * fragment's callback.
 */
package com.quaronia.main.shop.sell;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.sell.views.SellDetailFeeView;
import com.quaronia.main.shop.sell.views.SellDetailFeeView_;
import com.quaronia.main.shop.sell.views.SellDetailHeaderView_;

public class SellDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Must be set before rows are created, because the fee view receives it only when it is built.
     */
    private SellDetailFragment.SellDetailCallback callback;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                return SellDetailHeaderView_.build(viewGroup.getContext());
            case 1:
                SellDetailFeeView simpleView = SellDetailFeeView_.create(viewGroup.getContext());
                simpleView.setCallback(this.callback);
                return simpleView;
            // Any other view type yields no view.
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The fragment adds rows with positions 0 and 1, which map directly to the two cases
        // above.
        return getItem(position).getPosition();
    }

    public void setCallback(SellDetailFragment.SellDetailCallback callback) {
        this.callback = callback;
    }

}
