/*
 * A list adapter with two row kinds, chosen by the value each IndexedItem stores as its position.
 * Type 0 is a price row configured with the adapter's sku type, and type 1 is a title row. Only
 * type 0 rows get a tap handler. It copies id, name and cover from the row's ListBean into a new
 * SkuDetail, routes to that sneaker's detail URI, and logs a "seek_purchase_tapped" event.
 */
package com.quaronia.main.shop.mybuy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.HighestPriceSkuData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;
import com.quaronia.main.shop.mybuy.views.NewHighestIPriceItemView;
import com.quaronia.main.shop.mybuy.views.NewHighestIPriceItemView_;
import com.quaronia.main.shop.mybuy.views.NewHighestPriceTitleItemView_;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class HightPriceAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Applied only when a type 0 view is created. Call setType before the list first creates rows,
     * because views that already exist keep the type they were built with.
     */
    private NewHighestPriceActivity.NewHighestPriceType skuType;


    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final NewHighestIPriceItemView itemView = NewHighestIPriceItemView_.createWithContext(parent.getContext());
            itemView.setType(skuType);
            return itemView;
        } else if (viewType == 1) {
            return NewHighestPriceTitleItemView_.createWithContext(parent.getContext());
        }
        // Any view type other than 0 or 1 gets no view.
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> wrapper, final int position) {
        // The data is bound first, then type 0 rows get a listener. The RecyclerView only reuses a
        // view for rows of the same type, so title rows never inherit a product listener.
        super.onBindViewHolder(wrapper, position);

        int itemViewType = wrapper.getItemViewType();
        if (itemViewType == 0) {
            wrapper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuDetail skuDetail = new SkuDetail();
                    HighestPriceSkuData.ListBean listBean = (HighestPriceSkuData.ListBean) getItem(position).getItem();
                    // Long.parseLong throws NumberFormatException for a non-numeric id, and
                    // nothing here catches it.
                    skuDetail.id = Long.parseLong(listBean.getId());
                    skuDetail.name = listBean.getName();
                    skuDetail.cover = listBean.getCover();
                    Router.handleUrlWithContext(Router.sneakerDetailUri(skuDetail),
                            wrapper.getView().getContext());
                    logSeekPurchaseTap();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        // The item's stored position doubles as its view type. For example, new IndexedItem<>(0,
        // bean) becomes a price row.
        return item.getPosition();
    }

    private void logSeekPurchaseTap() {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        // No event is sent when there is no current activity.
        if (activity != null) {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "product_detail");
            NiceLogAgent.onActionEventByWorker(activity, "seek_purchase_tapped", map);
        }
    }

    public void setType(NewHighestPriceActivity.NewHighestPriceType skuType) {
        this.skuType = skuType;
    }
}
