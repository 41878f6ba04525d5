/*
 * Shows each order message in a MessageOrderView_. On a tap it marks the message read, redraws
 * that row and opens the message's detail link when one is present.
 */
package com.quaronia.main.shop.ordermessage;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.OrderMessageListData;
import com.quaronia.main.shop.ordermessage.views.MessageOrderView_;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.views.ViewWrapper;

public class OrderMessageAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return MessageOrderView_.newInstance(parent.getContext());
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> holder, final int position) {
        super.onBindViewHolder(holder, position);

        // A new listener is set on every bind and captures this position, so a click acts on
        // whatever item sits at that position when clicked.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items are cast to OrderMessageListData.Good, so every IndexedItem given to this
                // adapter must wrap one.
                OrderMessageListData.Good good = (OrderMessageListData.Good) getItem(position).getItem();
                good.isRead = "yes";
                // Binds the row again so the view picks up the changed read flag.
                notifyItemChanged(position);
                // A null or empty link only marks the item read; no navigation follows.
                if (!TextUtils.isEmpty(good.detailH5)) {
                    ShareHelper.handleUri(Uri.parse(good.detailH5), holder.getView().getContext());
                }
            }
        });
    }
}
