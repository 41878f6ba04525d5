/*
 * Backs a ListView with a list that mixes header items and recommended-user entries. getView asks
 * getItemViewType which kind a position holds and hands off to a builder. The builder either
 * reuses the recycled view through the holder stored in its tag or builds a new view, then pushes
 * that position's item into it. setItems swaps in the list and triggers a full refresh.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.register.views.RecommendForRegisterHeaderViewV5;
import com.quaronia.main.register.views.RecommendForRegisterHeaderViewV5_;
import com.quaronia.main.register.views.RecommendUserV5ItemView;
import com.quaronia.main.register.views.RecommendUserV5ItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendRegisterAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_USER = 1;

    /**
     * Held weakly so the adapter does not keep the context alive; new views are built from
     * whatever get() returns at that moment.
     */
    private WeakReference<Context> contextRef;
    private List<Object> items;

    public RecommendRegisterAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private View getHeaderView(int position, View convertView) {
        try {
            HeaderViewHolder viewHolder = null;
            // The tag is checked by class because a recycled view may have been built for the
            // other row type; such a view is dropped and a new one is built.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                convertView = RecommendForRegisterHeaderViewV5_.build(contextRef.get(), null);
                viewHolder = new HeaderViewHolder();
                viewHolder.headerView = (RecommendForRegisterHeaderViewV5) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HeaderViewHolder) convertView.getTag();
            }

            RecommendForRegisterHeaderItem headerItem = (RecommendForRegisterHeaderItem) getItem(position);
            viewHolder.headerView.setData(headerItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private View getUserView(int position, View convertView) {
        // This cast sits outside the try, so every non-header entry must be a RecommendFriend or
        // the exception reaches the caller.
        RecommendFriend user = (RecommendFriend) getItem(position);

        try {
            UserViewHolder viewHolder = null;
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof UserViewHolder)) {
                convertView = RecommendUserV5ItemView_.build(contextRef.get(), null);
                viewHolder = new UserViewHolder();
                viewHolder.userView = (RecommendUserV5ItemView) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (UserViewHolder) convertView.getTag();
            }
            viewHolder.userView.setData(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only header items are tested; everything else is treated as a user row.
        if (items.get(position) instanceof RecommendForRegisterHeaderItem) {
            return TYPE_HEADER;
        }
        return TYPE_USER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_HEADER:
                return getHeaderView(position, convertView);
            case TYPE_USER:
                return getUserView(position, convertView);
            default:
                return null;
        }
    }

    /**
     * The given list is stored as is, so later changes to it show up after the next refresh.
     */
    public void setItems(List<Object> recommendFriends) {
        this.items = recommendFriends;
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when rows move.
        return position;
    }

    public static class HeaderViewHolder {
        public RecommendForRegisterHeaderViewV5 headerView;
    }

    public static class UserViewHolder {
        public RecommendUserV5ItemView userView;
    }
}
