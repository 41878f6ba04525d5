/*
 * Adapter for a list of guide pictures with a single row type. Each row is a SaleMultiImgItemView
 * given full width and wrap-content height before the base class binds its data.
 */
package com.quaronia.main.shop.sale;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.shop.sale.views.SaleMultiImgItemView;
import com.quaronia.main.shop.sale.views.SaleMultiImgItemView_;
import com.quaronia.main.views.ViewWrapper;

/**
 * 发售多图 Adapter
 */
public class SaleMultiRecyclerViewAdapter extends RecyclerViewAdapterBase<GuidePicInfo, SaleMultiImgItemView> {


    @Override
    public int getItemViewType(int position) {
        // All rows share one view type.
        return 0;
    }

    @Override
    protected SaleMultiImgItemView onCreateItemView(ViewGroup parent, int viewType) {
        return SaleMultiImgItemView_.build(parent.getContext(), null);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<GuidePicInfo, SaleMultiImgItemView> viewHolder, int position) {
        // Keeps this holder out of RecyclerView's recycling pool.
        viewHolder.setIsRecyclable(false);
        // Fixes each row at full parent width and content height before the base bind runs.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        viewHolder.itemView.setLayoutParams(layoutParams);
        super.onBindViewHolder(viewHolder, position);
    }
}
