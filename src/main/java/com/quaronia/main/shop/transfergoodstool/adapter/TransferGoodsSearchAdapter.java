/*
 * Shows transfer-goods search results and picks each row's view from the item's getPosition()
 * value, which serves as the view type. A value of 1 gives a TransferGoodsSearchView row and 2
 * gives an EndSearchView row.
 */
package com.quaronia.main.shop.transfergoodstool.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.categorysearch.views.EndSearchView_;
import com.quaronia.main.shop.transfergoodstool.views.TransferGoodsSearchView_;

public class TransferGoodsSearchAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * 调货结果
     */
    public static final int TYPE_TRANSFER_GOODS_SEARCH_RESULT = 1;
    public static final int TYPE_TRANSFER_GOODS_SEARCH_RESULT_END = 2;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return this.createItemView(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item itself carries its view type, so whoever builds the list must set getPosition()
        // to one of the two constants above.
        return getItem(position).getPosition();
    }

    /**
     * The layout argument is the view type, not a resource id, and only the two type constants map
     * to a view.
     */
    private BaseItemView createItemView(Context context, int layout) {
        BaseItemView view = null;
        switch (layout) {
            case TYPE_TRANSFER_GOODS_SEARCH_RESULT:
                view = TransferGoodsSearchView_.create(context);
                break;
            case TYPE_TRANSFER_GOODS_SEARCH_RESULT_END:
                view = EndSearchView_.create(context);
                break;
        }

        return view;
    }
}
