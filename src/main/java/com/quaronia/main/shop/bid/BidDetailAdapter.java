/*
 * Supplies the bid detail list rows. Each item's getPosition() value chooses either a header row
 * or a fee row, and the fee row receives the adapter's callback, from value and default index type
 * when it is built.
 */
package com.quaronia.main.shop.bid;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.bid.views.BidDetailFeeView;
import com.quaronia.main.shop.bid.views.BidDetailFeeView_;
import com.quaronia.main.shop.bid.views.BidDetailHeaderView_;

public class BidDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private BidDetailFragment.Callback2 callback;
    private String defaultIndexType; // 默认的出价索引
    private String from;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                return BidDetailHeaderView_.buildView(viewGroup.getContext());
            }
            case 1: {
                // The fee row gets its settings once here, when the row is created.
                BidDetailFeeView bidDetailFeeView = BidDetailFeeView_.buildView(viewGroup.getContext());
                bidDetailFeeView.setDefaultIndexType(this.defaultIndexType);
                bidDetailFeeView.setFrom(from);
                bidDetailFeeView.setCallback(this.callback);
                return bidDetailFeeView;
            }
        }
        // Any other view type yields no view.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose getPosition() returns 1 is built by the fee case in
        // onCreateItemView.
        return this.getItem(position).getPosition();
    }


    /**
     * Values set here reach fee rows only when the rows are created, so call the setters before
     * any rows are built.
     */
    public void setCallback(BidDetailFragment.Callback2 callback) {
        this.callback = callback;
    }

    public void setDefaultIndexType(String defaultIndexType) {
        this.defaultIndexType = defaultIndexType;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
