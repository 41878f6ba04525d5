/*
 * Shows trade entrance items in a RecyclerView. appendAll replaces the list, and each row gets its
 * title plus either a notice count badge or the subtitle text. A tap hides the row's tip view, may
 * hide its subtitle, and passes the position and item to the registered listener.
 */
package com.quaronia.main.shop.trade.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.TradeEntranceData;

import java.util.ArrayList;
import java.util.List;

public class GoodsTradeAdapter extends RecyclerView.Adapter<GoodsTradeAdapter.ViewHolder> {
    /**
     * While null, taps do nothing at all, not even hiding the tip view.
     */
    private OnTradeClickListener tradeListener;

    private List<TradeEntranceData.TradeEntranceItem> items = new ArrayList<>();

    public void appendAll(List<TradeEntranceData.TradeEntranceItem> more) {
        // Clears first, so after the call the list holds only the given items, and the whole list
        // is redrawn.
        this.items.clear();
        this.items.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         final int viewType) {

        final View itemView = View.inflate(parent.getContext(), R.layout.item_trade_detail, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {
        final TradeEntranceData.TradeEntranceItem item = items.get(position);
        holder.titleView.setText(item.title);

        //有消息显示消息数量
        if( item.noticeCount > 0 ) {
            holder.subTitleView.setBackgroundResource(R.drawable.bg_notice_icon_big);
            holder.subTitleView.setTextSize(12f);
            holder.subTitleView.setTextColor(Color.WHITE);
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(String.valueOf(item.noticeCount));
        } else {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setBackgroundResource(R.drawable.transparent);
            holder.subTitleView.setTextSize(16f);
            holder.subTitleView.setTextColor(Color.parseColor("#333333"));
            holder.subTitleView.setText(item.subTitle);
        }

        // The lambda keeps this holder and position, so onItemClicked changes the views of the row
        // that was bound here.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder,item,position,view));
    }

    private void onItemClicked(ViewHolder holder,final TradeEntranceData.TradeEntranceItem item,final int position,View view) {
        if (tradeListener == null) {
            return;
        }
        //点击消除红点
        if (holder.tipView.getVisibility() == View.VISIBLE) {
            holder.tipView.setVisibility(View.GONE);
        }

        // Only the exact string "yes" hides the subtitle; the next bind of this holder makes it
        // visible again.
        if("yes".equals(item.hideOnClick)){
            holder.subTitleView.setVisibility(View.GONE);
        }
        tradeListener.onTradeClick(position, item);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public void setTradeClickListener(OnTradeClickListener listener) {
        tradeListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
        public ImageView tipView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_type);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            tipView = itemView.findViewById(R.id.iv_tip);
        }
    }

    public interface OnTradeClickListener {
        void onTradeClick(int position, TradeEntranceData.TradeEntranceItem item);
    }
}
