/*
 * RecyclerView adapter that lists users with their relation, showing each one in a generated
 * NewUserFriendsItemView wrapped in a small ViewHolder. The list passed in is held by reference.
 * append adds to it in place, update swaps it for another list, and both refresh every row.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.views.NewUserFriendsItemView;
import com.quaronia.main.views.NewUserFriendsItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewUserFriendsGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private WeakReference<Context> contextRef;
    private List<UserWithRelation> users = new ArrayList<>();

    public NewUserFriendsGuideAdapter(Context context, List<UserWithRelation> users) {
        // users may be null, which getItemCount treats as an empty list, but append then throws.
        this.users = users;
        this.contextRef = new WeakReference<>(context);
    }

    public void append(List<UserWithRelation> users) {
        // Adds the incoming users to the held list itself. That list must therefore be mutable,
        // and the caller's copy grows as well.
        this.users.addAll(users);
        this.notifyDataSetChanged();
    }

    public void update(List<UserWithRelation> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.users == null ? 0 : this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((NewUserFriendsGuideAdapter.NewUserFriendsItemViewHolder) holder).bind(this.users.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the view with whatever context the weak reference still holds, passing null as
        // the second argument.
        return new NewUserFriendsGuideAdapter.NewUserFriendsItemViewHolder(NewUserFriendsItemView_.build(
                this.contextRef.get(), null));
    }

    public static class NewUserFriendsItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the ViewHolder's own itemView field. It stays null when the view is not a
         * NewUserFriendsItemView, and bind then throws.
         */
        NewUserFriendsItemView itemView;

        public NewUserFriendsItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof NewUserFriendsItemView) {
                this.itemView = (NewUserFriendsItemView) itemView;
            }

        }

        public void bind(UserWithRelation u) {
            itemView.setData(u);
        }
    }
}
