/*
 * A list adapter that shows each product with one item view, opens the product's link when tapped,
 * and sends analytics events for taps and displays. Binding attaches the tap handler and then lets
 * the base class bind the data. The handler reads the item's ProductData, routes to its SkuDetail
 * link, and logs "goods_click". The log override sends "goods_display" for an item. Both events
 * carry a "function_tapped" label that comes from the sort type given to the constructor.
 */
package com.quaronia.main.shop.mybuy.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.mybuy.views.HighLowSkuProductItemView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class HeightAndLowPriceAdapter extends LogSupportedRecyclerViewAdapterBase {
    /**
     * Decides the analytics label: "max_bid" gives "high_bid", "min_sale" gives "new_depreciate",
     * and any other value gives an empty label. It must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    private String sortType;


    public HeightAndLowPriceAdapter(String sortType) {
        this.sortType = sortType;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return HighLowSkuProductItemView_.createWithAttributes(parent.getContext(), null);
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> wrapper, final int position) {
        // The lambda captures the position from bind time. Clicks therefore read the item that was
        // at that index when the row was bound.
        wrapper.getView().setOnClickListener(view -> onItemClick(position,wrapper,view));
        super.onBindViewHolder(wrapper, position);
    }

    private void onItemClick(int position,ViewWrapper wrapper,View view){
        // A failed cast, a null detail or link, or a routing error is caught and printed, so a bad
        // item never crashes the tap. Because logging comes after routing inside the try, the
        // click is only logged if routing did not throw.
        try {
            ShopSkuSearchProductItemView.ProductData data =
                    (ShopSkuSearchProductItemView.ProductData) this.getItem(position).getItem();
            SkuDetail detail = data.getDetail();
            Router.handleUrlWithContext(Uri.parse(detail.linkUrl), ((BaseItemView) wrapper.getView()).getContext());
            logGoodsClick(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logGoodsClick(SkuDetail skuDetail) {
        String function = "";
        // For example, sortType "min_sale" yields function "new_depreciate". An unknown type keeps
        // the empty string, and the event is still sent.
        switch (sortType) {
            case "max_bid":
                function = "high_bid";
                break;
            case "min_sale":
                function = "new_depreciate";
                break;
        }
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        // The event is skipped, not queued, when there is no current activity or no detail.
        if (activity != null && skuDetail != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            params.put("goods_id", String.valueOf(skuDetail.id));
            ImpressLogAgent.onActionEvent(activity, "goods_click", params);
        }
    }

    @Override
    public boolean log(IndexedItem item) {
        // A null item returns false. Any non-null item returns true, even if the event was skipped
        // or failed below.
        if (item == null) {
            return false;
        }
        String function = "";
        switch (sortType) {
            case "max_bid":
                function = "high_bid";
                break;
            case "min_sale":
                function = "new_depreciate";
                break;
        }
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", function);
                // Casting to ProductData throws for other item types. The catch below absorbs it,
                // and true is still returned.
                params.put("goods_id", String.valueOf(((ShopSkuSearchProductItemView.ProductData) item.getItem()).id));
                ImpressLogAgent.onActionEvent(activity, "goods_display", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
