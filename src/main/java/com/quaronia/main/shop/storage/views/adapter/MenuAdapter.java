/*
 * Shows a simple menu list in which each row is one centred 32dp TextView. A row's text comes from
 * a BatchRecordsBean title or a SkuType name, depending on the item's runtime type. Every row
 * shares one click listener and stores its adapter position as the view tag, so the listener can
 * tell which row was tapped.
 */
package com.quaronia.main.shop.storage.views.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.enumerable.MyStorageListData;
import com.quaronia.utils.ScreenUtils;

public class MenuAdapter extends RecyclerViewAdapterBase {

    private View.OnClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set again on every bind because holders are reused; a shared click listener reads this
        // tag to find the tapped position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onItemClickListener);
        // Items of neither type get no text set here.
        if (getItem(position) instanceof MyStorageListData.BatchRecordsBean) {
            ((TextView) holder.itemView).setText(((MyStorageListData.BatchRecordsBean) getItem(position)).title);
        }
        if (getItem(position) instanceof MyBidSuggestListData.SkuType) {
            ((TextView) holder.itemView).setText(((MyBidSuggestListData.SkuType) getItem(position)).name);
        }
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.black));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        // Each row is 32dp tall.
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(32)));
        return textView;
    }

    /**
     * Only rows bound after this call get the new listener, because it is attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
