/*
 * Pager adapter over discover card items that pages endlessly when there are two or more cards. It
 * then reports Integer.MAX_VALUE pages and maps each page back to a card by modulo, while
 * getRealCount gives the true count. Card views are reused through RecyclingPagerAdapter, with
 * their holder stored in the view tag.
 */
package com.quaronia.main.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.live.discover.LiveDiscoverCardItem;
import com.quaronia.main.live.view.LiveDiscoverCardItemView;
import com.quaronia.main.live.view.LiveDiscoverCardItemView_;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

import java.util.List;

public class DiscoverCardViewPagerAdapter extends RecyclingPagerAdapter {
    private List<LiveDiscoverCardItem> items;
    private boolean looping;
    private int count;

    private static class CardViewHolder {
        LiveDiscoverCardItemView itemView;
    }

    public DiscoverCardViewPagerAdapter(List<LiveDiscoverCardItem> items) {
        this.items = items;
        // Count is captured once; the modulo and getRealCount use this value, while the
        // non-looping getCount reads the list's size each time.
        this.count = items.size();
        this.looping = count > 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CardViewHolder holder = null;
        if (view == null) {
            holder = new CardViewHolder();
            holder.itemView = LiveDiscoverCardItemView_.build(parent.getContext());
            view = holder.itemView;
            view.setTag(holder);
        } else {
            // A reused view always carries the holder set on it when it was created.
            holder = (CardViewHolder) view.getTag();
        }
        holder.itemView.setData(items.get(getRealPosition(position)));
        return view;
    }

    private int getRealPosition(int position) {
        // With 3 cards, page 7 shows card 7 % 3 = 1. With 0 or 1 card looping is off, so there is
        // no modulo by zero.
        return looping ? position % count : position;
    }

    @Override
    public int getRealCount() {
        return count;
    }

    @Override
    public int getCount() {
        return looping ? Integer.MAX_VALUE : items.size();
    }

    public boolean isLooping() {
        return looping;
    }

}
