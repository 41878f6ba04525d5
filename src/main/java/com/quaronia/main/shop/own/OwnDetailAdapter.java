/*
 * Recycler adapter shared by the own and want lists. Static factories wrap data in RecyclerItems
 * tagged with a view type, and createItemView builds the matching item view for each type. Sku
 * views receive the listener given to setOnClickListener. The last brand list view built is kept,
 * so a fragment can push later brand pages into it.
 */
package com.quaronia.main.shop.own;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopTag;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.own.views.BrandListView;
import com.quaronia.main.shop.own.views.BrandListView_;
import com.quaronia.main.shop.own.views.NoOwnDataView_;
import com.quaronia.main.shop.own.views.SplitView_;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView_;

import java.util.List;

import unnamed.OwnType;
import unnamed.RecyclerItem;

public class OwnDetailAdapter extends RecyclerViewAdapterBase {
    /**
     * Set this before item views are created. Each sku view gets the listener when it is built, so
     * views built earlier keep the old listener.
     */
    private ShopSkuSearchAdapter.OnItemClickListener clickListener;

    private BrandListView brandListView;

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Builds a type 0 item; the sku is converted into a SkuItem for the product item view.
     */
    public static RecyclerItem getSkuItem(SkuDetail skuDetail, OwnType showPos) {
        return new RecyclerItem<>(0,
                ShopSkuSearchProductItemView.SkuItem.fromSkuDetail(skuDetail));
    }

    /**
     * Builds a type 2 item carrying the whole brand list. OwnDetailFragment adds it once, right
     * after a split item.
     */
    public static RecyclerItem getBrandItem(List<ShopTag> brandList) {
        return new RecyclerItem<>(2, brandList);
    }

    public static RecyclerItem getSplitItem() {
        return new RecyclerItem<>(4, "split");
    }

    /**
     * Reads the type stored in the RecyclerItem. The span lookups in both fragments also call
     * this.
     */
    @Override
    public int getItemViewType(int position) {
        return ((RecyclerItem) getItem(position)).getType();
    }

    public void setOnClickListener(ShopSkuSearchAdapter.OnItemClickListener listener) {
        clickListener = listener;
    }

    // view types: 0 and 1 sku item, 2 brand list, 4 split line, 5 empty view
    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        // A type not matched below leaves this null, and null is returned.
        BaseItemView itemView = null;
        Context context = parent.getContext();
        switch (viewType) {
            case 0:
            case 1:
                itemView = ShopSkuSearchProductItemView_.build(context, null);
                ((ShopSkuSearchProductItemView) itemView).setOnClickListener(clickListener);
                break;
            case 2:
                itemView = BrandListView_.build(context);
                break;
            case 4:
                itemView = SplitView_.build(context);
                break;
            case 5:
                itemView = NoOwnDataView_.build(context);
                break;
        }
        // Only the most recently created brand view is kept. OwnDetailFragment uses it when later
        // brand pages arrive.
        if (viewType == 2)
            brandListView = (BrandListView) itemView;
        return itemView;
    }

    public BrandListView getBrandListView() {
        return brandListView;
    }
}
