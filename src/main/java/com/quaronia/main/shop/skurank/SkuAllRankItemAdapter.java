/*
 * Supplies the row views for the full ranking list. getItemViewType reads the type stored in each
 * ShopRankItem, and createItemView turns type 0 into a tip view, 1 into a section title and 2 into
 * a goods row.
 */
package com.quaronia.main.shop.skurank;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.skurank.view.SkuAllRankItemView_;
import com.quaronia.main.shop.skurank.view.SkuAllRankTipView;
import com.quaronia.main.shop.skurank.view.SkuAllRankTitleView;

import unnamed.ShopRankItem;

/**
 * 好货排行榜全部商品的item对应的adatper
 */
public class SkuAllRankItemAdapter extends RecyclerViewAdapterBase {

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = null;
        switch (viewType) {
            case 0:
                itemView = new SkuAllRankTipView(parent.getContext());
                break;
            case 1:
                itemView = new SkuAllRankTitleView(parent.getContext());
                break;
            case 2:
                itemView = SkuAllRankItemView_.create(parent.getContext());
                break;
        }
        // Any other type leaves itemView null.
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a ShopRankItem; any other object makes this cast fail.
        ShopRankItem item = (ShopRankItem) getItem(position);
        return item.getType();
    }
}
