/*
 * Supplies the views for a SKU selection list and reports an exposure event for SKU rows. Each
 * item's own position value doubles as its view type: 1 builds a SKU item view and 2 builds a tip
 * view. log is the hook that turns a type-1 item carrying a RegisterSelectSkuItem into an
 * analytics event.
 */
package com.quaronia.main.register.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.RegisterSelectSkuItem;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.register.views.RegisterSelectSkuItemView_;
import com.quaronia.main.register.views.RegisterSelectSkuTipView_;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RegisterSelectSkuAdapter extends LogSupportedRecyclerViewAdapterBase {

    public WeakReference<Activity> mActivityWeakReference;

    public RegisterSelectSkuAdapter(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return RegisterSelectSkuItemView_.build(parent.getContext());
        } else if (viewType == 2) {
            return RegisterSelectSkuTipView_.build(parent.getContext());
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item, not from the adapter index, so the data must carry 1
        // or 2; any other value makes onCreateItemView return null.
        IndexedItem item = getItem(position);
        return item.getPosition();
    }

    private void logExpose(RegisterSelectSkuItem skuItem) {
        if (skuItem == null) {
            return;
        }
        try {
            Map map = new HashMap();
            // The id is sent as a string, while the price is put in as its own value.
            map.put("goods_id", skuItem.id + "");
            map.put("price", skuItem.price);
            NiceLogAgent.onXLogEvent("goodsRegisterChooseExpose", map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean log(IndexedItem item) {
        // Returns true only when an event was sent; items of other types, or type-1 items without
        // a SKU, return false.
        if (item != null && item.getPosition() == 1) {
            if (!(item.getItem() instanceof RegisterSelectSkuItem)) {
                return false;
            }
            logExpose((RegisterSelectSkuItem) item.getItem());
            return true;
        }
        return false;
    }
}
