/*
 * Recycler adapter for the single-rank list that chooses each row view from the ShopRankItem's
 * type: 0 for a ranked product row, 1 for the top tip row and 2 for the bottom tip row. When
 * binding a product row, it gives the view a rank index derived from the position and from whether
 * the first item is a tip.
 */
package com.quaronia.main.shop.skurank;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.skurank.view.SkuAllRankTipView;
import com.quaronia.main.shop.skurank.view.SkuSingleRankItemView;
import com.quaronia.main.shop.skurank.view.SkuSingleRankItemView_;
import com.quaronia.main.shop.skurank.view.SkuSingleRankTipView;

import com.quaronia.main.views.ViewWrapper;
import unnamed.ShopRankItem;

public class SkuSingleRankAdapter extends RecyclerViewAdapterBase {
    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewWrapper) holder, position);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = null;
        // Any type other than 0, 1 or 2 leaves itemView null.
        switch (viewType) {
            case 0:
                itemView = SkuSingleRankItemView_.create(parent.getContext());
                break;
            case 1:
                itemView = new SkuAllRankTipView(parent.getContext());
                break;
            case 2:
                itemView = new SkuSingleRankTipView(parent.getContext());
            default:
                break;
        }
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == 0) {
            // a leading tip row shifts the rank numbering by one
            int itemPosition = position;
            // Example: with a top tip at index 0, the product at adapter position 3 gets
            // itemPosition 2; without a tip it gets 3.
            if (((ShopRankItem) getItem(0)).getType() == 1) {
                itemPosition = position - 1;
            }
            SkuSingleRankItemView itemView = (SkuSingleRankItemView) holder.getItemView();
            itemView.setItemPosition(itemPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the item, so every item must be a ShopRankItem whose
        // type matches a case in createItemView.
        ShopRankItem item = (ShopRankItem) getItem(position);
        return item.getType();
    }
}
