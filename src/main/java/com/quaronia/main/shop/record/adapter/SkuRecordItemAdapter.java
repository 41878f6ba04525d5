/*
 * Supplies RecyclerView rows for the SKU record list from IndexedItem entries, where each item's
 * getPosition value is used as its view type. Type 1 builds a trend curve view and hands it the
 * listener, if one is set. Types 2 and 3 build deal rows with small text and a height fixed at 57
 * dp. Any other type gets null.
 */
package com.quaronia.main.shop.record.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.views.DetailDealItemView;
import com.quaronia.main.shop.detail.views.DetailDealItemView_;
import com.quaronia.main.shop.detail.views.DetailDealUserItemView;
import com.quaronia.main.shop.detail.views.DetailDealUserItemView_;
import com.quaronia.main.shop.detail.views.TrendRecordCurveView;
import com.quaronia.main.shop.detail.views.TrendRecordCurveView_;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

public class SkuRecordItemAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Read only when a type-1 view is created, so setListener must be called before that; curve
     * views that already exist never receive a later listener.
     */
    ShopSkuDetailListener listener;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // view types: 1 = trend curve, 2 = deal item, 3 = deal item with user
        switch (viewType) {
            case 1:
                TrendRecordCurveView trendRecordCurveView = TrendRecordCurveView_.create(
                        parent.getContext());
                if (listener != null) {
                    trendRecordCurveView.setListener(listener);
                }
                return trendRecordCurveView;
            case 2: {
                DetailDealItemView detailDealItemView = DetailDealItemView_.createView(parent.getContext());
                detailDealItemView.setSmallTextSize();
                // The height is fixed at 57dp.
                ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(57.0f));
                detailDealItemView.setLayoutParams(params);
                return detailDealItemView;
            }
            case 3: {
                DetailDealUserItemView detailDealUserItemView = DetailDealUserItemView_.build(parent.getContext());
                detailDealUserItemView.setSmallTextSize();
                // Uses the same 57 dp height as type 2, so both kinds of deal row line up.
                ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(57.0f));
                detailDealUserItemView.setLayoutParams(params);
                return detailDealUserItemView;
            }
        }
        return null;
    }

    @Override
    public IndexedItem getItem(int position) {
        // Any exception from the base lookup, such as a position out of range, is printed and
        // turned into null.
        try {
            return super.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getPosition here holds the row's view type, not its list index. For example, an item
        // from getSkuRecordCurve carries 1 and so gets a trend curve view.
        return getItem(position).getPosition();
    }

    /**
     * Only wraps the data as a type-1 item; the caller must add it to the adapter's list itself.
     */
    public IndexedItem<SkuDetail> getSkuRecordCurve(SkuDetail data) {
        return new IndexedItem<SkuDetail>(1, data);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }
}
