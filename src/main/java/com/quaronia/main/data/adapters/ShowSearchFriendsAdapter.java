/*
 * Binds user search results to follow-item rows, reusing rows through a ViewHolder kept in each
 * view's tag. Each bind attaches a fresh unfollow handler that asks for confirmation in a dialog
 * on the given fragment manager. On OK, that handler unfollows through the row's provider and
 * refreshes that row's follow state. Items can be replaced wholesale or appended, and both redraw
 * the list.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.ShowSearchFriendFollowItemView;
import com.quaronia.main.views.ShowSearchFriendFollowItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowSearchFriendsAdapter extends BaseAdapter {

    private static final String TAG = "ShowSearchFriendsAdapter";
    /**
     * The context is stored both weakly and strongly. The weak copy creates rows, and the strong
     * one reads dialog strings.
     */
    private WeakReference<Context> contextRef;
    /**
     * Starts empty so getCount works before any setItems. setItems then swaps in the caller's own
     * list.
     */
    private List<UserWithRelation> users = new ArrayList<UserWithRelation>();
    private UserListener listener;
    private FragmentManager fragmentManager;
    private Context context;

    public ShowSearchFriendsAdapter(Context context, FragmentManager fragmentManager) {
        this.contextRef = new WeakReference<Context>(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Adds in place to the current list, so after setItems this also grows the caller's list.
     */
    public void appendItems(List<UserWithRelation> items) {
        this.users.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setItems(List<UserWithRelation> items) {
        this.users = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<UserWithRelation> getItems() {
        return this.users;
    }

    @Override
    public UserWithRelation getItem(int i) {
        return this.users.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        UserWithRelation user = this.getItem(i);

        ViewHolder viewHolder = null;
        // A view is reused only when it carries a ViewHolder tag. Any other view is replaced by a
        // freshly created item view with a new holder.
        if (view != null && view.getTag() != null && view.getTag() instanceof ViewHolder) {
            viewHolder = (ShowSearchFriendsAdapter.ViewHolder) view.getTag();
        } else {
            view = ShowSearchFriendFollowItemView_.create(contextRef.get(), null);
            viewHolder = new ViewHolder();
            viewHolder.view = (ShowSearchFriendFollowItemView) view;
            view.setTag(viewHolder);
        }

        // Captured for the dialog's OK handler, which must refresh this same row after
        // unfollowing.
        final ShowSearchFriendFollowItemView followView = (ShowSearchFriendFollowItemView) view;
        // Set again on every bind, replacing the handler left from the row's earlier use. The
        // provider and user come from the item view when it asks to unfollow.
        viewHolder.view.setOnUnfollowListener(new ShowSearchFriendFollowItemView.UnfollowListener() {
            @Override
            public void onUnfollow(final UserInfoProvider userInfoProvider, final User user) {
                AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(fragmentManager);

                builder.setTitle(context.getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(context.getString(R.string.ok))
                        .setNegativeText(context.getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                userInfoProvider.unfollowUser(user);
                                followView.refreshFollowState();
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            }
        });

        // The listener given to setListener is passed to rows only as they bind, so a later change
        // reaches each row on its next bind.
        viewHolder.view.setListener(listener);
        viewHolder.view.setData(user);

        return view;
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder {
        public ShowSearchFriendFollowItemView view;

    }
}
