/*
 * Recycler adapter for the batch bid list, where each item's stored index picks the row view: an
 * order row or the closing end-of-list message.
 */
package com.quaronia.main.shop.batchtools;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.views.BatchBidItemView_;
import com.quaronia.main.shop.categorysearch.views.EndSearchView_;
import com.quaronia.main.views.ViewWrapper;

public class BatchBidListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final int TYPE_BATCH_SEARCH_RESULT_SKU = 1;
    public static final int TYPE_BATCH_SEARCH_RESULT_END = 2;

    /**
     * The parameter actually carries the view type; any type other than the two constants yields
     * null.
     */
    private BaseItemView createItemView(Context context, int position) {
        switch (position) {
            case TYPE_BATCH_SEARCH_RESULT_SKU: {
                return BatchBidItemView_.buildWithContext(context);
            }
            case TYPE_BATCH_SEARCH_RESULT_END: {
                return EndSearchView_.create(context);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index is used as the view type; the fragment builds each item with one of the
        // TYPE constants.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Delegates on the view type, not the adapter position.
        return createItemView(parent.getContext(), viewType);
    }
}
