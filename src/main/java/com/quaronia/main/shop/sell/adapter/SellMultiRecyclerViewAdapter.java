/*
 * Turns a list of flaw material entries into SellMultiImgItemView rows, built through
 * AndroidAnnotations' buildWithAttrs with no attributes. Before the base class binds the data,
 * each bind marks the holder as not recyclable and gives the row full-width, wrap-content layout
 * params. Every position reports view type 0, so all rows share one kind of view.
 */
package com.quaronia.main.shop.sell.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.sell.views.SellMultiImgItemView;
import com.quaronia.main.shop.sell.views.SellMultiImgItemView_;
import com.quaronia.main.views.ViewWrapper;

public class SellMultiRecyclerViewAdapter extends RecyclerViewAdapterBase<SkuSellInfo.FlawMaterial, SellMultiImgItemView> {
    @Override
    protected SellMultiImgItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return SellMultiImgItemView_.buildWithAttrs(viewGroup.getContext(), null);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<SkuSellInfo.FlawMaterial, SellMultiImgItemView> holder, int position) {
        // Each holder stays with the item it was bound to instead of being reused for other
        // positions.
        holder.setIsRecyclable(false);

        // The row is built without a parent, so its width and height are set here on every bind.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        holder.itemView.setLayoutParams(layoutParams);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
