/*
 * Recycler adapter for the want list that turns each IndexedItem into a SKU row, a title row or an
 * empty-state row, using the item's position value as its view type. The two listeners are held
 * here and attached to each SKU and empty-state view as it is created, so views created before the
 * setters run keep a null listener. delete removes a SKU row by matching item id.
 */
package com.quaronia.main.shop.wantdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.shop.owndetail.views.NoOwnDataView;
import com.quaronia.main.shop.owndetail.views.NoOwnDataView_;
import com.quaronia.main.shop.owndetail.views.OwnDetailSkuView;
import com.quaronia.main.shop.owndetail.views.OwnDetailSkuView_;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView_;

public class UserWantDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private OwnDetailSkuView.OnSkuItemListener listener;
    private NoOwnDataView.OnFindClickListener onFindClickListener;

    public void delete(UserOwnData.OwnItem item) {
        if (item == null || getItemCount() <= 0) {
            return;
        }
        // Linear scan for the first SKU row whose itemId equals the given one. TextUtils.equals
        // treats two null ids as equal, and only that first match is removed.
        int index = -1;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            IndexedItem record = getItem(i);
            if (record != null
                    && record.getItem() instanceof UserOwnData.OwnItem
                    && TextUtils.equals(((UserOwnData.OwnItem) record.getItem()).itemId, item.itemId)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            remove(index);
        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;
        Context context = parent.getContext();
        switch (viewType) {
            // Type 0 is a SKU row, 1 the title row and 2 the empty-state tip; any other type
            // leaves view null.
            case 0:
                view = OwnDetailSkuView_.build(context, null);
                ((OwnDetailSkuView) view).setListener(listener);
                break;
            case 1:
                view = OwnDetailTitleView_.createWithAttrs(context, null);
                break;
            case 2:
                view = NoOwnDataView_.build(context);
                ((NoOwnDataView) view).setOnClickFindListener(onFindClickListener);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The IndexedItem's getPosition value doubles as the view type, e.g. IndexedItem(2, tip)
        // yields the empty-state view.
        return getItem(position).getPosition();
    }

    public void setListener(OwnDetailSkuView.OnSkuItemListener listener) {
        this.listener = listener;
    }

    public void setOnClickFindListener(NoOwnDataView.OnFindClickListener onClickFindListener) {
        this.onFindClickListener = onClickFindListener;
    }
}
