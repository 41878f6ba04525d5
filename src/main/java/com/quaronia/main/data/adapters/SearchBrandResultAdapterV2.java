/*
 * Lists brand search results as rows of names in a RecyclerView. setItems swaps in a new list
 * reference and rebinds. appendItems adds to whichever list is currently held and rebinds.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.support.design.widget.NavigationView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrandItem;

public class SearchBrandResultAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount works and appendItems has something to add to
     * before setItems is ever called.
     */
    private List<BrandItem> items = new ArrayList<>();

    private NavigationView.OnNavigationItemSelectedListener onChooseSearchBrandResultListener;

    public void setItems(List<BrandItem> items) {
        // Keeps the caller's list itself, so later appendItems calls add into that same list. It
        // must therefore be non-null and mutable.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void appendItems(List<BrandItem> items){
        // Adds to the held list in place and rebinds every row instead of notifying only the
        // inserted range.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setOnChooseSearchBrandResultListener(NavigationView.OnNavigationItemSelectedListener onChooseSearchBrandResultListener) {
        this.onChooseSearchBrandResultListener = onChooseSearchBrandResultListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_brand_result_adapter_v2_item_view, parent, false);
        return new BrandResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandResultViewHolder brandResultViewHolder = (BrandResultViewHolder) holder;
        BrandItem item = items.get(position);
        // A null entry leaves the row showing whatever text an earlier bind of the recycled holder
        // set.
        if (item != null) {
            brandResultViewHolder.nameView.setText(item.getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public final class BrandResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        private SearchBrandResultAdapterV2 owner;

        public BrandResultViewHolder(View itemView) {
            super(itemView);
            owner = SearchBrandResultAdapterV2.this;
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (owner.onChooseSearchBrandResultListener != null) {
                NavigationView.OnNavigationItemSelectedListener listener = owner.onChooseSearchBrandResultListener;
                getAdapterPosition();
            }
        }
    }
}
