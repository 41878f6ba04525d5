/*
 * Lists bid type options as BidTypeItemView rows and reports which ones are checked. The checked
 * state lives on each bean's isChecked flag, so the adapter keeps no selection of its own.
 */
package com.quaronia.main.shop.bid.v3.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean;
import com.quaronia.main.shop.bid.v3.views.BidTypeItemView;
import com.quaronia.main.shop.bid.v3.views.BidTypeItemView_;

import java.util.ArrayList;
import java.util.List;

public class BidTypeSelectAdapter extends RecyclerViewAdapterBase<BidDetailConfigV3Bean.BidTypeBean, BidTypeItemView> {

    /**
     * Builds a new list on each call, in adapter order, and returns an empty list when no items
     * are set.
     */
    public List<BidDetailConfigV3Bean.BidTypeBean> getCheckList() {
        List<BidDetailConfigV3Bean.BidTypeBean> checkBeanList = new ArrayList<>();
        if (this.items != null) {
            for (BidDetailConfigV3Bean.BidTypeBean bean : this.items) {
                if (bean.isChecked) {
                    checkBeanList.add(bean);
                }
            }
        }
        return checkBeanList;
    }

    @Override
    protected BidTypeItemView onCreateItemView(ViewGroup parent, int viewType) {
        // create inflates the row layout at once, so the row's fields are in place before it is
        // bound.
        return BidTypeItemView_.create(parent.getContext());
    }

}
