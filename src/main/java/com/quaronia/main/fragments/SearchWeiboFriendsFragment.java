/*
 * Pages through Weibo friends with UserInfoProvider.loadWeiboFriends, passing the
 * isShowFollowFriends argument. loadMore calls loadFriends, whose callback replaces the rows when
 * nextKey is empty and appends them otherwise. It then shows or hides an empty view placed inside
 * empty_view_holder, stores the next key, and ends paging when that key is empty. onRefresh resets
 * the key and the end flag. The fragment is registered on EventBus from onAttach to onDetach so
 * that a UserSelectedEvent updates followMe on matching rows.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.UserSearchAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.utils.Log;

import java.util.List;

import app.api.callback.UserCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchWeiboFriendsFragment extends PullToRefreshListFragment<UserSearchAdapter> {
    private static final String TAG = "SearchWeiboFriendsFragm";
    private UserListener listener;
    /**
     * Null until onAttach sets it to empty; TextUtils.isEmpty treats both the same way.
     */
    private String nextKey;
    private boolean isShowFollowFriends;
    private RelativeLayout emptyViewHolder;
    public static SearchWeiboFriendsFragment newInstance(Bundle b) {
        SearchWeiboFriendsFragment fragment = new SearchWeiboFriendsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onattach");
        this.nextKey = "";
        super.onAttach(context);
        try {
            // The host must implement UserListener; otherwise listener stays null and row actions
            // are dropped.
            this.listener = (UserListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean returns false when the key is absent.
            isShowFollowFriends = arguments.getBoolean("isShowFollowFriends");
        }
        // Paired with the unregister in onDetach, so each attach registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "oncreate");
        super.onCreate(savedInstanceState);
        UserSearchAdapter adapter = new UserSearchAdapter(getActivity(), getFragmentManager());
        this.adapter = adapter;
        this.adapter.setListener(this.userListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The holder must be a RelativeLayout in the view passed in here, or the cast throws.
        emptyViewHolder = (RelativeLayout) ((ViewGroup)view).findViewById(R.id.empty_view_holder);
        // Inflated without a parent, so the layout params are set by hand to fill the holder in
        // both directions.
        View tip = LayoutInflater.from(getActivity()).inflate(R.layout.no_weibo_friends_in_nice, null);
        tip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyViewHolder.addView(tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        User selectedUser = event.user;
        // Checked before the items are read; a uid of 0 counts as no selection.
        if (selectedUser == null || selectedUser.uid == 0) {
            return;
        }
        List<UserWithRelation> items = this.adapter.getItems();
        // Every matching row is updated, and setItems is called once for each match.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).uid == selectedUser.uid) {
                items.get(i).followMe = event.user.followMe;
                this.adapter.setItems(items);
            }
        }
    }

    public void loadFriends() {
        UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(new UserCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                setRefreshing(false);
                updateRefreshState(false);
                showEmptyView();
            }

            @Override
            public void onPageLoaded(List<UserWithRelation> value, String next, int currentPage) {
                updateRefreshState(false);
                // nextKey still holds the key of this request, because it is overwritten only
                // after the list is updated.
                if (TextUtils.isEmpty(nextKey)) {
                    adapter.setItems(value);
                } else {
                    adapter.appendItems(value);
                }
                // The tip shows only while the list has no items.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                nextKey = next;
                setRefreshing(false);
                // A null or empty next key marks the end, and onLoadEnd runs once.
                if (TextUtils.isEmpty(next)) {
                    noMoreData = true;
                    onLoadEnd();
                }
            }
        });
        // When paging has ended, the spinner is stopped and no request is sent, even though a
        // callback was already set.
        if (noMoreData) {
            setRefreshing(false);
            updateRefreshState(false);
            return;
        }
        Log.i(TAG, "isShowFollowFriends:" + isShowFollowFriends);
        userInfoProvider.loadWeiboFriends(nextKey, isShowFollowFriends);
    }

    public void showEmptyView() {
        if (this.emptyViewHolder != null) {
            this.emptyViewHolder.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (this.emptyViewHolder != null) {
            this.emptyViewHolder.setVisibility(View.GONE);
        }
    }

    private UserListener userListener = new UserListener() {
        @Override
        public void onUserAction(User user) {
            Log.d(TAG, "searchFriendsListener");
            if (SearchWeiboFriendsFragment.this.listener != null) {
                SearchWeiboFriendsFragment.this.listener.onUserAction(user);
            }
        }
    };
    /**
     * Starts false and is set true only by an empty next key in the page callback.
     */
    private boolean noMoreData = false;


    @Override
    public void loadMore() {
        Log.d(TAG, "loadMore");
        loadFriends();
    }

    @Override
    public void onRefresh() {
        this.noMoreData = false;
        // Clearing the key makes the next response replace the list rather than append to it.
        nextKey = "";
        updateRefreshState(false);
        Log.d(TAG, "onRefresh");
    }

    @Override
    protected boolean hasMore() {
        try {
            // A null last item counts as no more data; any exception from this lookup is printed,
            // and the result then falls back to noMoreData.
            if (this.adapter.getItem(this.adapter.getCount() - 1) == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !this.noMoreData;
    }
}
