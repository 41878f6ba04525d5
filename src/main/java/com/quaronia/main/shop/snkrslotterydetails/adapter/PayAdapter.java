/*
 * Turns a list of winner entries into RecyclerView rows. Each row shows the entry's account and
 * its description text in two TextViews. onCreateViewHolder inflates the row and caches both views
 * in WinHolder, and onBindViewHolder fills them for the given position. The list passed to the
 * constructor is kept by reference and read again on every bind and count.
 */
package com.quaronia.main.shop.snkrslotterydetails.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse;

import java.util.ArrayList;

import unnamed.FontManager;

/**
 * 中奖者列表
 */
public class PayAdapter extends RecyclerView.Adapter<PayAdapter.WinHolder> {

    private ArrayList<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> items;

    public PayAdapter(ArrayList<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> items) {
        this.items = items;
    }

    @Override
    public WinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_register_dialog_pay, parent, false);
        WinHolder winHolder = new WinHolder(view);

        return winHolder;
    }

    @Override
    public void onBindViewHolder(WinHolder holder, int position) {
        SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX listBeanX = items.get(position);
        // A null entry is skipped, so the row keeps whatever text it was last bound with.
        if (listBeanX != null) {
            String account = listBeanX.getAccount();
            String time = listBeanX.getDesc();
            // The font is looked up on every bind. When it comes back null, the account keeps the
            // layout's default typeface.
            Typeface load = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
            if (load != null) {
                holder.winAccount.setTypeface(load);
            }
            holder.winAccount.setText(account);
            holder.winTime.setText( time);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding needs no view lookups.
     */
    static class WinHolder extends RecyclerView.ViewHolder {

        public TextView winAccount;
        public TextView winTime;


        public WinHolder(View itemView) {
            super(itemView);
            winAccount = itemView.findViewById(R.id.win_account);
            winTime = itemView.findViewById(R.id.win_time);
        }
    }

}
