/*
 * Feeds SKU search results to a RecyclerView and picks each row's view from its TypedItem type
 * code: 0 is a SKU row, 1 an end-of-list row, 2 a feedback row. SKU rows get a click listener at
 * bind time that hands their SkuDetail to the BrandSearchListener's onSkuSelected.
 */
package com.quaronia.main.shop.brandsearch;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.brandsearch.views.EndSearchView_;
import com.quaronia.main.shop.brandsearch.views.SkuSearchView_;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.main.shop.views.SkuFeedbackView_;

import unnamed.BrandSearchListener;
import com.quaronia.main.views.ViewWrapper;
import unnamed.TypedItem;

public class BrandSkuSearchAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private BrandSearchListener brandListener;

    @Override
    protected BaseItemView onCreateItemView(final ViewGroup viewGroup, final int viewType) {
        return buildItemView(viewGroup, viewType);
    }

    public void setBrandSearchListener(BrandSearchListener brandListener) {
        this.brandListener = brandListener;
    }

    protected BaseItemView buildItemView(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        return createItemViewForType(context, viewType);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // Set before super binds the row; the lambda reads getItem(position) only at click time,
        // using the position from this bind.
        if (this.getItemViewType(position) == 0) {
            holder.getItemView().setOnClickListener(v -> BrandSkuSearchAdapter.this.brandListener.onSkuSelected((SkuDetail) ((TypedItem) getItem(position)).getData()));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a TypedItem; its type code drives both view creation and click
        // wiring.
        TypedItem<Object> data = (TypedItem<Object>) getItem(position);
        return data.getType();
    }

    /**
     * Type codes other than 0, 1 and 2 fall through to default and return null.
     */
    private BaseItemView createItemViewForType(Context context, int type) {
        BaseItemView itemView = null;
        switch (type) {
            case 0:
                itemView = SkuSearchView_.create(context);
                break;
            case 1:
                itemView = EndSearchView_.create(context);
                break;
            case 2:
                // The feedback row is tagged with the source string "search_goods".
                itemView = SkuFeedbackView_.createView(context);
                ((SkuFeedbackView) itemView).setFrom("search_goods");
                break;
            default:
                break;
        }
        return itemView;
    }
}
