/*
 * RecyclerView adapter that builds OldProblemPicItemView items, binds them through the base
 * adapter and reports taps by position to one optional listener. onBindViewHolder sets a new click
 * handler on each bind, so a reused item view reports its latest position.
 */
package com.quaronia.main.shop.sell;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.sell.views.OldProblemPicItemView_;
import com.quaronia.main.views.ViewWrapper;

public class OldProblemPicAdapter extends RecyclerViewAdapterBase {
    /**
     * Single listener slot; a later set replaces the earlier one, and null turns click reporting
     * off.
     */
    private OnClickPicItemListener listener;

    /**
     * 设置点击图片item的回调
     */
    public void setOnClickPicItemListener(OnClickPicItemListener onClickPicItemListener) {
        listener = onClickPicItemListener;
    }

    /**
     * 通知点击
     *
     * @param position 点击pos
     * @param view     点击view
     */
    private void onItemClicked(int position, View view) {
        // With no listener the tap is ignored. The view argument is not forwarded, so only the
        // position reaches the listener.
        if (listener != null) {
            listener.onPicItemClick(position);
        }
    }

    /**
     * 点击图片 图片列表的回调
     */
    public interface OnClickPicItemListener {
        void onPicItemClick(int pos);
    }

    @Override
    public void onBindViewHolder(ViewWrapper viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        // The base class binds the data first, and then the handler is replaced. It captures the
        // position passed to this bind, so if items move without a rebind, a tap reports the
        // position from that bind.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // Every view type gets the same item view, created with the parent's context.
        return OldProblemPicItemView_.build(parent.getContext());
    }
}
