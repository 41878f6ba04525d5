/*
 * Adapts BatchSellNowListData.SizeItemData entries to RecyclerViewAdapterBase, creating a
 * BatchSellNowListSizeItemView for each one. Only the view factory is overridden.
 */
package com.quaronia.main.shop.batchtoolsv2.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.BatchSellNowListData;
import com.quaronia.main.shop.batchtoolsv2.views.BatchSellNowListSizeItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BatchSellNowListSizeItemAdapter extends RecyclerViewAdapterBase<
            BatchSellNowListData.SizeItemData, BatchSellNowListSizeItemView
        >
{
    @NotNull
    @Override
    protected BatchSellNowListSizeItemView onCreateItemView(
            @Nullable ViewGroup parent, int viewType
    ) {
        // viewType plays no part here, and a missing parent passes a null Context to the new view.
        return new BatchSellNowListSizeItemView(parent != null ? parent.getContext() : null);
    }


}
