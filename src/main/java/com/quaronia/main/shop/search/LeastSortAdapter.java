/*
 * Shows ItemKey sort options as rows, each with a title, a check icon and bold text on the
 * selected one, and turns a row tap into a single selection. A tap rewrites the selected flag on
 * every item, rebinds the whole list and then tells the registered OnSortClickListener which
 * position was picked. The list passed to the constructor is kept and changed in place, so the
 * caller sees the new flags.
 */
package com.quaronia.main.shop.search;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.ItemKey;

import java.util.List;

/**
 * Single-choice list of sort options.
 */
public class LeastSortAdapter extends RecyclerView.Adapter<LeastSortAdapter.ItemViewHolder> {
    /**
     * Kept as given and changed in place by taps; a null list shows no rows because getItemCount
     * returns 0.
     */
    private List<ItemKey> items;

    public interface OnSortClickListener {
        void onSortSelected(int position);
    }

    public LeastSortAdapter.OnSortClickListener mOnItemSortClickListener;

    public LeastSortAdapter(List<ItemKey> items) {
        this.items = items;
    }

    // Only the clicked item stays selected
    private void handleItemClick(int position, View v) {
        // Sets the flag on every item, so with three items and a tap on position 1 the flags
        // become false, true, false.
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            if (i == position) {
                items.get(i).selected = true;
            } else {
                items.get(i).selected = false;
            }
        }
        // Rebinds all rows so the icon and bold text of the earlier choice are cleared too; the
        // listener is told only after the flags are final.
        this.notifyDataSetChanged();
        if (mOnItemSortClickListener != null) {
            mOnItemSortClickListener.onSortSelected(position);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.title.setText(items.get(position).skuId);
        // Icon visibility and title typeface follow the same selected flag, so they always agree
        // for a row.
        holder.selectIcon.setVisibility(items.get(position).selected ? View.VISIBLE : View.GONE);
        holder.title.setTypeface(items.get(position).selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.rootView.setOnClickListener(v -> {
            handleItemClick(position, v);
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sort_select, null);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView selectIcon;
        public RelativeLayout rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_content);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select);
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
        }
    }

    public void setOnItemSortClickListener(LeastSortAdapter.OnSortClickListener l) {
        mOnItemSortClickListener = l;
    }
}
