/*
 * Shows a paged list of friends found for the search type read from the "pageType" argument, which
 * is either INSTAGRAM or WEIBO. loadMore asks UserInfoProvider for the page keyed by nextKey. Its
 * callback replaces the rows on the first page or appends them on later pages, shows an empty tip
 * when the first page is empty, and stores the returned key. onRefresh clears that key and the end
 * flag, and hasMore reports the flag to the base class. Row actions go through userListener to the
 * host's UserListener, and a UserSelectedEvent updates followMe on matching rows.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.SearchFriendsDetailActivity;
import com.quaronia.main.data.adapters.ShowSearchFriendsDetailAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import app.api.callback.UserCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFriendsFragment extends PullToRefreshListFragment<ShowSearchFriendsDetailAdapter> {
    private static final String TAG = "SearchFriendsFragment";
    private UserListener listener;
    /**
     * Used by showEmptyTip to reach views that live in the host activity rather than in this
     * fragment.
     */
    private WeakReference<Activity> activityRef;
    private SearchFriendsDetailActivity.SearchType searchType;
    private boolean noMoreData;
    /**
     * An empty key marks the next response as the first page, which replaces the list instead of
     * appending to it.
     */
    private String nextKey = "";

    public static SearchFriendsFragment newInstance(Bundle b) {
        SearchFriendsFragment fragment = new SearchFriendsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onattach");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // When there are no arguments the method returns early, so activityRef, searchType and
        // listener all stay null.
        if (arguments == null) {
            DebugUtils.log(new Exception("Error getting argument from ShowNotificationFragment"));
            return;
        }
        this.activityRef = new WeakReference<>(getActivity());
        this.searchType = (SearchFriendsDetailActivity.SearchType) arguments.getSerializable("pageType");
        try {
            // The cast works only if the host implements UserListener; otherwise listener stays
            // null and userListener drops every action.
            this.listener = (UserListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "oncreate");
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so searchType is already read from the arguments when it
        // is handed to the adapter.
        ShowSearchFriendsDetailAdapter showSearchFriendsDetailAdapter = new ShowSearchFriendsDetailAdapter(getActivity(), getFragmentManager());
        this.adapter = showSearchFriendsDetailAdapter;
        this.adapter.setDetailCallback(this.searchType);
        this.adapter.setListener(this.userListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        // Removing the sticky copy keeps the same selection from being delivered again.
        EventBus.getDefault().removeStickyEvent(event);
        User selectedUser = event.user;
        List<UserWithRelation> items = this.adapter.getItems();
        // A missing user or a uid of 0 is treated as no selection, and nothing changes.
        if (selectedUser == null || selectedUser.uid == 0) {
            return;
        }
        // The loop does not stop at the first match, and it calls setItems with the whole list
        // once for each matching row.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).uid == selectedUser.uid) {
                items.get(i).followMe = event.user.followMe;
                this.adapter.setItems(items);
            }
        }
    }

    private void showEmptyTip() {
        String tip = "";
        // Any search type other than INSTAGRAM or WEIBO leaves the tip text empty.
        if (this.searchType == SearchFriendsDetailActivity.SearchType.INSTAGRAM) {
            tip = this.getString(R.string.no_instagram_friends);
        } else if (this.searchType == SearchFriendsDetailActivity.SearchType.WEIBO) {
            tip = this.getString(R.string.no_weibo_friends);
        }
        // activityRef.get() can return null, or a view can be missing; the catch absorbs the
        // resulting exception and the list stays as it was.
        try {
            this.activityRef.get().findViewById(R.id.empty_tip_container).setVisibility(View.VISIBLE);
            ((TextView) this.activityRef.get().findViewById(R.id.empty_tip)).setText(tip);
            this.activityRef.get().findViewById(R.id.fragment).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(new UserCallback() {
            @Override
            public void onPageLoaded(List<UserWithRelation> value, String next, int currentPage) {
                Log.d(TAG, "nextKey is: " + nextKey + " next is: " + next);
                // nextKey still holds the key of the request being answered because it is
                // overwritten only further down, so an empty value means this is the first page.
                if (nextKey.isEmpty()) {
                    if (value.size() == 0) {
                        showEmptyTip();
                    } else {
                        adapter.setItems(value);
                    }
                } else {
                    adapter.appendItems(value);
                }
                // A null or empty next key ends paging: hasMore turns false and onLoadEnd is
                // called once.
                noMoreData = TextUtils.isEmpty(next);
                if (TextUtils.isEmpty(next)) {
                    onLoadEnd();
                }
                // For example, a first page that returns "k1" stores it, so the next loadMore
                // requests "k1" and appends what comes back.
                nextKey = next;
                setRefreshing(false);
                updateRefreshState(false);
            }
        });
        // The request uses the key stored by the previous response, or an empty key after a
        // refresh.
        userInfoProvider.loadSearchFriends(this.searchType, this.nextKey);
    }

    /**
     * Passed to the adapter so that row actions reach the host listener only when the host
     * implements UserListener.
     */
    private UserListener userListener = new UserListener() {
        @Override
        public void onUserAction(User user) {
            if (SearchFriendsFragment.this.listener != null) {
                SearchFriendsFragment.this.listener.onUserAction(user);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Re-enables paging and clears nextKey so the next response is treated as the first page.
        this.noMoreData = false;
        this.nextKey = "";
    }

    @Override
    protected boolean hasMore() {
        return !this.noMoreData;
    }
}
