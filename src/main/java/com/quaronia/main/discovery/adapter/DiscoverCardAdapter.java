/*
 * Rows come in through setItems, which copies the list and redraws everything, or through
 * appendItems, which extends the held list and reports only the new range. helper must be set
 * before the first layout, since every view type, view creation and bind goes through it.
 */
package com.quaronia.main.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardHelper;
import unnamed.ClickListener;
import unnamed.ListItem;

/**
 * The discover detail list's cards (DiscoverDetailFragment): rows of ListItem whose views helper
 * makes and fills; a tap on a row goes to clickListener. (The discover pager's adapter is
 * DiscoverAdapter.)
 */
public class DiscoverCardAdapter extends RecyclerView.Adapter<DiscoverCardAdapter.CardHolder> {

    public List<ListItem> items = new ArrayList<>();
    public ClickListener clickListener;
    public CardHelper helper;

    public void setItems(List<ListItem> items) {
        // The copy keeps later changes to the caller's list away from the adapter; appendItems
        // then grows this copy.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<ListItem> more) {
        int start = items.size();
        items.addAll(more);
        // For example, with 10 rows held and 5 appended, the inserted range starts at 10 with a
        // count of 5.
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public int getItemViewType(int position) {
        return helper.getViewType(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id follows the identity of the item's data object, so two rows that share one data
        // object get the same id.
        return System.identityHashCode(items.get(position).data);
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(helper.createView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final ListItem item = items.get(position);
        helper.bind(holder.itemView, item);
        // The handler keeps the item bound now but reads clickListener at tap time, so a listener
        // set later still gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View itemView) {
            super(itemView);
        }
    }
}
