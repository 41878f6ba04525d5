/*
 * Backs a list of users paired with their relation, drawing each one as a NewFriendsView.
 * appendData adds a page to the current rows and updateData swaps in a whole new list; both notify
 * the list so that getCount and getView read the new rows. getView reuses a recycled view when one
 * is passed in, and otherwise builds one from the weakly held context. It then binds the row and
 * the two listeners stored earlier through setListener and setActionListener.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.helpers.listeners.UserFollowListener;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.views.NewFriendsView;
import com.quaronia.main.views.NewFriendsView_;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新的好友会员
 */
public class NewFriendsAdapter extends BaseAdapter {

    private static final String TAG = "NewFriendsAdapter";

    private List<UserWithRelation> items = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the context alive; it is read only when getView
     * must build a new row.
     */
    private WeakReference<Context> contextRef;

    private UserFollowListener actionListener;
    private UserListener listener;

    public NewFriendsAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void appendData(List<UserWithRelation> users) {
        Log.d(TAG, "append data is: " + users.size());
        items.addAll(users);
        notifyDataSetChanged();
    }

    public void updateData(List<UserWithRelation> data) {
        Log.d(TAG, "update data is: " + data.size());
        // Keeps the caller's list itself rather than a copy, so later appendData calls add into
        // that same list.
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public UserWithRelation getItem(int position) {
        Log.d(TAG, "position is: " + position);
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserWithRelation user = getItem(position);
        Log.d(TAG, "get view position is: " + position);
        // Every view this adapter returns is a NewFriendsView, which is why a recycled view can be
        // cast directly.
        NewFriendsView view = (NewFriendsView) convertView;
        if (view == null) {
            view = NewFriendsView_.build(contextRef.get(), null);
        }

        view.setData(user);
        view.setListener(listener);
        view.setActionListener(actionListener);
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live backing list; changes made through it reach the screen after refresh
     * notifies the list.
     */
    public List<UserWithRelation> getItems() {
        return items;
    }

    public void setActionListener(UserFollowListener listener) {
        this.actionListener = listener;
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
