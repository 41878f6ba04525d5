/*
 * Adapter for the history list rows, backed by items. upDataAndRefersh replaces the list with the
 * caller's list. addDataAndRefersh appends, creating an ArrayList the first time. Both ignore null
 * input and call notifyDataSetChanged. onBindViewHolder fills each row's picture, name, time and
 * optional top label.
 */
package com.quaronia.main.shop.snkrshistoryregister.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrshistoryregister.bean.RegisterHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class HistoryRegisterAdapter extends RecyclerView.Adapter<HistoryRegisterAdapter.RegisterHistoryViewHolder> {

    /**
     * Null until the first non-null data; getItemCount reports 0 then.
     */
    List<RegisterHistoryResponse.HistoryItem> items;

    @Override
    public RegisterHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context;
        // Rows are inflated from the application context, not from parent.getContext().
        context = NiceApplication.getApplication();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_snkrs_regist_history, parent, false);
        return new RegisterHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RegisterHistoryViewHolder holder, int position) {
        RegisterHistoryResponse.HistoryItem item = items.get(position);
        // A null entry leaves the recycled holder showing whatever it held before.
        if (item != null) {
            // The label row shows only for non-empty text. The top image stays hidden in both
            // branches.
            if (!TextUtils.isEmpty(item.getTopFloatText())) {
                holder.topFloatText.setVisibility(View.VISIBLE);
                holder.topFloatLayout.setVisibility(View.VISIBLE);
                holder.topFloatImage.setVisibility(View.GONE);
                holder.topFloatText.setText(item.getTopFloatText());
            } else {
                holder.topFloatText.setVisibility(View.GONE);
                holder.topFloatLayout.setVisibility(View.GONE);
                holder.topFloatImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getImageUrl())) {
                holder.productImage.setUri(Uri.parse(item.getImageUrl()));
            } else {
                // Rows without a URL still get setUri, so every bind sets the picture.
                holder.productImage.setUri((String) null);
            }
            holder.productNameText.setText(item.getProductName());
            holder.lotTimeText.setText(item.getLotTime());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addDataAndRefersh(List<RegisterHistoryResponse.HistoryItem> datas) {
        if (datas == null) {
            return;
        }
        // Created here so an append works even before any replace.
        if (items == null) {
            items = new ArrayList<RegisterHistoryResponse.HistoryItem>();
        }
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void upDataAndRefersh(List<RegisterHistoryResponse.HistoryItem> datas) {
        if (datas == null) {
            return;
        }
        // From here items is the caller's list object. A later append adds into that same list, so
        // it must support addAll.
        items = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<RegisterHistoryResponse.HistoryItem> getData() {
        return items;
    }

    static class RegisterHistoryViewHolder extends RecyclerView.ViewHolder {
        public SquareDraweeView productImage;
        public TextView productNameText;
        public TextView lotTimeText;
        public LinearLayout topFloatLayout;
        public TextView topFloatText;
        public SquareDraweeView topFloatImage;
        public LinearLayout registerLayout;


        public RegisterHistoryViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.snkrs_iv_left);
            productNameText = view.findViewById(R.id.snkrs_tv_product_name);
            lotTimeText = view.findViewById(R.id.snkrs_tv_lot_time);
            topFloatLayout = view.findViewById(R.id.top_float);
            topFloatText = view.findViewById(R.id.snkrs_tv_float_top);
            topFloatImage = view.findViewById(R.id.snkrs_tv_float_img_top);
            registerLayout = view.findViewById(R.id.snkrs_ll_register);
        }
    }
}
