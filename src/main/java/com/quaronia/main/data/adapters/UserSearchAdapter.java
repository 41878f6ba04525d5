/*
 * Shows user search results that mix section titles, follow rows and invite rows in one list,
 * choosing the row view from each item's User.Type. getItemViewType and getViewTypeCount let the
 * list recycle only views of the same type, and getView then binds the item and the UserListener
 * through RelationItemView. Follow-style rows get an unfollow handler that asks for confirmation
 * in a dialog before calling the provider and refreshing the row. appendItems drops an incoming
 * invite title when the list already has one.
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
import com.quaronia.main.views.RelationItemView;
import com.quaronia.main.views.ShowInviteFriendInviteItemView_;
import com.quaronia.main.views.ShowSearchFriendFollowItemView;
import com.quaronia.main.views.ShowSearchFriendFollowItemView_;
import com.quaronia.main.views.ShowSearchFriendsTitleView_;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
    private static final String TAG = UserSearchAdapter.class.getSimpleName();
    private WeakReference<Context> contextRef;

    private List<UserWithRelation> items;

    private UserListener listener;

	/**
	 * Held so the unfollow dialog can read string resources.
	 */
	private Context context;
	private FragmentManager fragmentManager;
    public UserSearchAdapter(Context context, FragmentManager fragmentManager) {
        // Starts with an empty list that appendItems or setItems fills.
        this(context, 0, new ArrayList<UserWithRelation>(), fragmentManager);
    }

    public UserSearchAdapter(Context context, int itemResId, List<UserWithRelation> users, FragmentManager fragmentManager) {
        contextRef = new WeakReference<>(context);
        this.items = users;
		this.context = context;
		this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns each type's raw value, which must fall between 0 and this count
        // minus one for the list to recycle views.
        return User.Type.values().length;
    }


    @Override
    public boolean isEmpty() {
        return false;
    }

    public List<UserWithRelation> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        User user = items.get(position);
        // A null entry is treated as a FOLLOW row.
        return (user == null ? User.Type.FOLLOW : user.type).raw;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserWithRelation user = getItem(position);
        View view = convertView;
        // A new view is built only when nothing is recycled, and a recycled view always comes from
        // an item with the same view type, so its class matches user.type.
        if (view == null) {
            Log.d(TAG, "user.type " + user.type);
            // FOLLOW, PHONE_REC and any unlisted type share the follow item view with its unfollow
            // handler; both title types share one title view.
            switch (user.type) {
                case FOLLOW:
                case PHONE_REC:
                    view = ShowSearchFriendFollowItemView_.create(contextRef.get(), null);
                    bindUnfollowListener((ShowSearchFriendFollowItemView) view);
                    break;
                case INVITE:
                    view = ShowInviteFriendInviteItemView_.build(contextRef.get(), null);
                    break;
                case FOLLOW_TITLE:
                case INVITE_TITLE:
                    view = ShowSearchFriendsTitleView_.build(contextRef.get(), null);
                    break;
                default:
                    view = ShowSearchFriendFollowItemView_.create(contextRef.get(), null);
                    bindUnfollowListener((ShowSearchFriendFollowItemView) view);
                    break;
            }
        }
        // A binding failure is printed and the view is still returned, so one bad row does not
        // stop the list from drawing.
        try {
            ((RelationItemView) view).setData(user);
            ((RelationItemView) view).setListener(this.listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void bindUnfollowListener(ShowSearchFriendFollowItemView view) {
        if (view == null) {
            view = ShowSearchFriendFollowItemView_.create(contextRef.get(), null);
        }
        // A final copy lets the dialog's click handler refresh the same row view.
        final ShowSearchFriendFollowItemView itemView = view;
        view.setOnUnfollowListener(new ShowSearchFriendFollowItemView.UnfollowListener() {
            @Override
            public void onUnfollow(final UserInfoProvider provider, final User user) {
                // The dialog cannot be dismissed by touching outside it, and Cancel only closes
                // it.
                new AlertDialogHelper.AlertDialogBuilder(fragmentManager)
                        .setTitle(context.getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(context.getString(R.string.ok))
                        .setNegativeText(context.getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Unfollows first, then refreshes the row so its button reflects
                                // the new state.
                                provider.unfollowUser(user);
								itemView.refreshFollowState();
                            }
                        }).setNegativeListener(new AlertDialogHelper.EmptyClickListener()).setCancelOnTouchOutside(false)
                        .show();
            }
        });
    }


    @Override
    public UserWithRelation getItem(int position) {
        return items.get(position);
    }

    public void appendItems(List<UserWithRelation> items) {

        // When the current list already holds an INVITE_TITLE, the first INVITE_TITLE in the
        // caller's list is removed from that list; the break right after the removal ends the loop
        // before its iterator advances again.
        for (User i : this.items) {
            if (i.type == User.Type.INVITE_TITLE) {
                for (User user : items) {
                    if (user.type == User.Type.INVITE_TITLE) {
                        items.remove(user);
                        break;
                    }
                }
                break;
            }
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public void setItems(List<UserWithRelation> items) {
        // Stores the caller's list itself rather than a copy.
        this.items = items;
        notifyDataSetChanged();
    }

	public void setListener(UserListener listener) {
		this.listener = listener;

	}
}
