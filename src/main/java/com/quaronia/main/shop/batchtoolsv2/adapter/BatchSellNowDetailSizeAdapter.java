/*
 * Adapts BatchSellNowDetailTabData.SizeItemData rows to RecyclerViewAdapterBase. It only supplies
 * the item view used for each row; all other adapter behaviour comes from the base class.
 */
package com.quaronia.main.shop.batchtoolsv2.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.BatchSellNowDetailTabData;
import com.quaronia.main.shop.batchtoolsv2.views.BatchSellNowDetailSizeItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BatchSellNowDetailSizeAdapter extends RecyclerViewAdapterBase<
        BatchSellNowDetailTabData.SizeItemData, BatchSellNowDetailSizeItemView
        > {

    @NotNull
    @Override
    protected BatchSellNowDetailSizeItemView onCreateItemView(
            @Nullable ViewGroup parent, int viewType
    ) {
        // The view type is ignored, so every row gets the same view class. A null parent means the
        // view is constructed with a null Context.
        return new BatchSellNowDetailSizeItemView(
                parent != null ? parent.getContext() : null
        );
    }


}
