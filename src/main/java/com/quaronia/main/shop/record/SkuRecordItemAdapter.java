/*
 * Builds rows of two kinds for a record list: type 1 shows a trend curve view and type 2 a deal
 * record view. getItemViewType reads the type carried by each AdapterItem, the two factory methods
 * at the end set that type to 2 or 1, and createItemView turns it into a view. A listener set
 * before rows are created is passed to each new curve view.
 */
package com.quaronia.main.shop.record;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.views.TrendRecordCurveView;
import com.quaronia.main.shop.detail.views.TrendRecordCurveView_;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;

import unnamed.AdapterItem;
import unnamed.QuoteClickListener;

public class SkuRecordItemAdapter extends RecyclerViewAdapterBase {
    /**
     * Package-visible; while it is null, curve views are created without a listener.
     */
    QuoteClickListener listener;

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    public void setListener(QuoteClickListener listener) {
        this.listener = listener;
    }

    // viewType：1为走势曲线，2为成交记录
    protected BaseItemView createItemView(ViewGroup viewGroup, int viewType) {
        // Any type other than 1 or 2 yields a null view, so items are expected to come from
        // getSkuRecordItem or getSkuRecordCurve.
        switch (viewType) {
            case 1:
                TrendRecordCurveView view = TrendRecordCurveView_.
                        create(viewGroup.getContext());
                // Set the listener before curve rows are created; views made earlier keep whatever
                // they received.
                if (listener != null) {
                    view.setListener(listener);
                }
                return view;
            case 2:
                return SkuRecordItemView_.newInstance(viewGroup.getContext());
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the int stored in the item, 1 or 2 when the item came from the factory
        // methods below.
        return this.getItem(position).getType();
    }

    @Override
    public AdapterItem getItem(int position) {
        try {
            // The cast throws a ClassCastException if the stored element is not an AdapterItem;
            // that and any other exception from the base getItem are printed, and null is returned
            // instead.
            return (AdapterItem) super.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AdapterItem<SkuDealData.LatestDealItem> getSkuRecordItem(
            SkuDealData.LatestDealItem item) {
        // Type 2 selects the deal record branch of createItemView.
        return new AdapterItem<>(2, item);
    }

    public AdapterItem<SkuDetail> getSkuRecordCurve(SkuDetail item) {
        // Type 1 selects the trend curve branch, which also receives the listener.
        return new AdapterItem<>(1, item);
    }
}
