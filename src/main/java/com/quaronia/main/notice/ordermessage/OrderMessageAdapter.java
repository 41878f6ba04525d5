/*
 * Binds each IndexedItem to a MessageOrderView_ row and makes the whole row clickable. A tap marks
 * the row's Good as read and rebinds that row so its red dot hides. It then opens the Good's
 * detailH5 link through Router when the link is non-empty.
 */
package com.quaronia.main.notice.ordermessage;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.notice.ordermessage.views.MessageOrderView_;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.OrderMessageListData;
import com.quaronia.main.views.ViewWrapper;

public class OrderMessageAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return MessageOrderView_.newInstance(parent.getContext());
    }

    private void onGoodClicked(ViewWrapper holder, View view) {
        // The position is read from the holder at click time, so it follows later inserts or
        // removals. The item must hold an OrderMessageListData.Good or the cast throws.
        OrderMessageListData.Good good= (OrderMessageListData.Good) getItem(holder.getLayoutPosition()).getItem();
        good.isRead="yes";
        notifyItemChanged(holder.getLayoutPosition());
        if (!TextUtils.isEmpty(good.detailH5))
            Router.handleUrlWithContext(Uri.parse(good.detailH5), ((BaseItemView) holder.getView()).getContext());
    }

    @Override
    public void onBindViewHolder( final ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getView().setOnClickListener(view -> {
            onGoodClicked(holder, view);
        });
    }
}
