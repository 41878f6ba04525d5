/*
 * Adapts BatchSellNowListData.BatchSellNowListItemData rows to RecyclerViewAdapterBase by creating
 * one BatchSellNowListItemView per row. The only override is the view factory.
 */
package com.quaronia.main.shop.batchtoolsv2.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.BatchSellNowListData;
import com.quaronia.main.shop.batchtoolsv2.views.BatchSellNowListItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BatchSellNowListAdapter extends RecyclerViewAdapterBase<
        BatchSellNowListData.BatchSellNowListItemData, BatchSellNowListItemView> {

    @NotNull
    @Override
    protected BatchSellNowListItemView onCreateItemView(
            @Nullable ViewGroup parent, int viewType
    ) {
        // Every view type produces the same view class. The Context comes from the parent, or is
        // null when there is no parent.
        return new BatchSellNowListItemView(parent != null ? parent.getContext() : null);
    }
}
