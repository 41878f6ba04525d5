/*
 * Adapter for the owned-items list. Each IndexedItem's position field gives its view type, and
 * onCreateItemView builds the matching row. Sku rows and the empty-state row get the listeners
 * stored earlier. delete and getItemPosition find rows by comparing OwnItem itemId values.
 */
package com.quaronia.main.shop.owndetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.shop.owndetail.views.NoOwnDataView;
import com.quaronia.main.shop.owndetail.views.NoOwnDataView_;
import com.quaronia.main.shop.owndetail.views.OwnDetailRankView_;
import com.quaronia.main.shop.owndetail.views.OwnDetailSkuView;
import com.quaronia.main.shop.owndetail.views.OwnDetailSkuView_;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView_;

public class UserOwnDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    /**
     * Applied only when a row view is created, so these must be set before the list builds its
     * views; rows made earlier keep the listener they got.
     */
    private OwnDetailSkuView.OnSkuItemListener skuListener;
    private NoOwnDataView.OnFindClickListener findListener;

    /**
     * Removes only the first row whose OwnItem has the same itemId; a null item, an empty list or
     * no match leaves the list unchanged, and TextUtils.equals counts two null ids as equal.
     */
    public void delete(UserOwnData.OwnItem ownItem) {
        if (ownItem == null || getItemCount() <= 0) {
            return;
        }
        // -1 means no match yet, so remove is skipped unless a row was found.
        int index = -1;
        for (int i = 0, count = getItemCount(); i < count; i++) {
            IndexedItem item = getItem(i);
            if (item != null && item.getItem() instanceof UserOwnData.OwnItem
                    && TextUtils.equals(((UserOwnData.OwnItem) item.getItem()).itemId, ownItem.itemId)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            remove(index);
        }
    }

    /**
     * Returns the index of the first OwnItem row with this id, or -1 for an empty id, an empty
     * list or no match; e.g. rows [title, sku "a", sku "b"] and id "b" give 2.
     */
    public int getItemPosition(String itemId) {
        int position = -1;
        if (TextUtils.isEmpty(itemId)) {
            return position;
        }
        if (getItemCount() <= 0) {
            return position;
        }
        for (int i = 0, count = getItemCount(); i < count; i++) {
            IndexedItem item = getItem(i);
            if (item != null && item.getItem() instanceof UserOwnData.OwnItem
                    && TextUtils.equals(((UserOwnData.OwnItem) item.getItem()).itemId, itemId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    // view types: 0 sku, 1 rank, 2 title, 3 empty
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseItemView view = null;
        // An unknown view type falls to default and returns a null view.
        switch (viewType) {
            case 2:
                view = OwnDetailTitleView_.createWithAttrs(context, null);
                break;
            case 1:
                view = OwnDetailRankView_.build(context, null);
                break;
            case 0:
                OwnDetailSkuView skuView = OwnDetailSkuView_.build(context, null);
                view = skuView;
                skuView.setListener(skuListener);
                break;
            case 3:
                NoOwnDataView noOwnDataView = NoOwnDataView_.build(context);
                view = noOwnDataView;
                noOwnDataView.setOnClickFindListener(findListener);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        // The item's position field is the view type code, not its adapter index.
        return item.getPosition();
    }

    public void setListener(OwnDetailSkuView.OnSkuItemListener skuListener) {
        this.skuListener = skuListener;
    }

    public void setOnClickFindListener(NoOwnDataView.OnFindClickListener findListener) {
        this.findListener = findListener;
    }
}
