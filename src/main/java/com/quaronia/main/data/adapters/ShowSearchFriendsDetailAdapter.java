/*
 * Binds user search results to follow-item rows for the detailed search screen, reusing any
 * recycled view passed in. Each bind attaches an unfollow handler that shows a confirm dialog on
 * the stored fragment manager. On OK, that handler unfollows through the row's provider and
 * refreshes that row. The list can be replaced or appended to, and a search type can be stored
 * alongside.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.activities.SearchFriendsDetailActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.ShowSearchFriendFollowItemView;
import com.quaronia.main.views.ShowSearchFriendFollowItemView_;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowSearchFriendsDetailAdapter extends BaseAdapter {

    private static final String TAG = "ShowSearchFriendsAdapte";

    private SearchFriendsDetailActivity.SearchType detailCallback;

    private WeakReference<Context> contextRef;
    private List<UserWithRelation> users;
    private UserListener listener;
    private FragmentManager fragmentManager;
    private Context context;

    public ShowSearchFriendsDetailAdapter(Context context, FragmentManager fragmentManager) {
        // Passes a type of zero and a new empty list to the full constructor.
        this(context, 0,new ArrayList<UserWithRelation>(), fragmentManager);
    }
    /**
     * Appends in place to whatever list is current, including one handed in through setItems or
     * the constructor.
     */
    public void appendItems(List<UserWithRelation> items) {
        this.users.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setItems(List<UserWithRelation> items) {
        Log.d(TAG, "update data " + items.size());
        // Swaps in the caller's list without copying, so the caller and the adapter share it
        // afterwards.
        this.users = items;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself as the backing list. The context is kept both weakly, for
     * creating rows, and strongly, for dialog strings.
     */
    public ShowSearchFriendsDetailAdapter(Context context, int type,ArrayList<UserWithRelation> showsList, FragmentManager fragmentManager) {
        this.contextRef = new WeakReference<Context>(context);
        this.users = showsList;
        this.fragmentManager= fragmentManager;
        this.context = context;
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
        final UserWithRelation user = this.getItem(i);
        final ShowSearchFriendFollowItemView followView = (ShowSearchFriendFollowItemView) view;

        // There is no ViewHolder here. Any non-null recycled view is cast straight to the item
        // view and reused, and only a missing view leads to a new one.
        if (followView == null) {
            view = ShowSearchFriendFollowItemView_.create(contextRef.get(), null);
        }

        final ShowSearchFriendFollowItemView detailView = (ShowSearchFriendFollowItemView) view;
        // A new handler is set on each bind. The user it unfollows comes from the item view's
        // call, not from this position's item.
        detailView.setOnUnfollowListener(new ShowSearchFriendFollowItemView.UnfollowListener() {
            @Override
            public void onUnfollow(final UserInfoProvider userInfoProvider, final User user) {
                AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(fragmentManager);
                builder.setTitle(context.getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(context.getString(R.string.ok))
                        .setNegativeText(context.getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The unfollow request is sent first, then the row refreshes its
                                // own follow state.
                                userInfoProvider.unfollowUser(user);
                                detailView.refreshFollowState();
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            }
        });

        // Data is set before the listener here, the reverse of the order in
        // ShowSearchFriendsAdapter.
        detailView.setData(user);
        detailView.setListener(listener);
        return view;
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

    public void setDetailCallback(SearchFriendsDetailActivity.SearchType searchType) {
        this.detailCallback = searchType;
    }
}
