/*
 * Feeds a list of blacklisted users into a ListView, one BlacklistUserItemView per row. The user
 * list is held by reference and changed in place by addUsers and removeUser, or swapped by
 * setUsers, and each change calls notifyDataSetChanged so the list redraws. The listener set here
 * is pushed onto each row when it is bound, so a listener set later reaches a row only when that
 * row is next bound.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.BlacklistUserItemView;
import com.quaronia.main.views.BlacklistUserItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BlacklistUserAdapter extends BaseAdapter {

    private WeakReference<Context> contextRef;
    private List<User> users;

    private BlacklistUserItemView.BlacklistListener listener;

    public BlacklistUserAdapter(Context context) {
        this(context, 0, new ArrayList<User>());
    }

    public BlacklistUserAdapter(Context context, int userType, List<User> users) {
        this.contextRef = new WeakReference<>(context);
        // The list passed in is kept, not copied, so addUsers and removeUser also change the
        // caller's list; userType is not stored.
        this.users = users;
    }

    public void addUsers(List<User> users) {
        this.users.addAll(users);
        this.notifyDataSetChanged();
    }

    public void setUsers(List<User> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    public void setListener(BlacklistUserItemView.BlacklistListener listener) {
        this.listener = listener;
    }

    public void removeUser(final User user) {
        // List.remove(Object) matches by equals and drops only the first match; a user not in the
        // list leaves it unchanged but still triggers a redraw.
        this.users.remove(user);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public User getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User item = this.getItem(position);

        // The cast assumes any recycled view came from this adapter, which only ever makes
        // BlacklistUserItemView rows.
        BlacklistUserItemView view = (BlacklistUserItemView) convertView;
        if (view == null) {
            view = BlacklistUserItemView_
                    .buildFromAttributes(contextRef.get(), null);
        }

        view.setListener(this.listener);
        view.setData(item);
        return view;
    }
}
