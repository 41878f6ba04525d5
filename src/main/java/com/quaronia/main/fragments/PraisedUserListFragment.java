/*
 * Lists the users returned by getCommentLikeUsers for a target, paging them into a
 * ShowSearchFriendsAdapter; tapping a user opens that user's page through Router. loadMore fetches
 * the page after cursor and either replaces or appends the list. onRefresh clears cursor and the
 * end flag so the next load starts over. While resumed, the fragment listens on EventBus for
 * sticky UserSelectedEvent posts to update follow state in the list, and it reports its analytics
 * page name on resume and pause.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowSearchFriendsAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class PraisedUserListFragment extends PullToRefreshListFragment<ShowSearchFriendsAdapter> {

    private static final String logTag = "PraisedUserListFragment";
    @FragmentArg
    protected boolean typeFlag;
    @FragmentArg
    protected long targetUserId;
    @FragmentArg
    protected boolean isLiveReplay;
    /**
     * Paging key for the next request. It is empty or null for the first page, and onRefresh
     * resets it to empty.
     */
    protected String cursor;
    /**
     * Filled in onCreate; empty until then.
     */
    private String analyticsPage = "";

    private UserListener userClickListener = new UserListener() {
        @Override
        public void onUserAction(User user) {
            Log.d(logTag, "view user");
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
        }
    };
    /**
     * Set once a page arrives without a nextKey. Later loadMore calls then only stop the refresh
     * indicator.
     */
    private boolean noMoreData = false;

    @Override
    protected boolean hasMore() {
        // Always reports more data; the real end of the list is tracked by noMoreData.
        return true;
    }

    @AfterViews
    protected void initViews() {
        // The adapter is created here, after the views, so loadMore and onEvent depend on
        // initViews having run.
        adapter = new ShowSearchFriendsAdapter(getActivity(), getChildFragmentManager());
        adapter.setListener(userClickListener);
    }

    @Override
    protected void loadMore() {
        if (this.noMoreData) {
            this.setRefreshing(false);
            updateRefreshState(false);
            return;
        }
        // The request goes out with the current cursor. Both the success and the error handler
        // stop the refresh indicator, so a failed request does not leave it spinning.
        ShowDataProvider.getCommentLikeUsers(typeFlag, isLiveReplay, targetUserId, cursor)
                .subscribe(listPage -> {
                    // An empty nextKey marks the last page, but that page's items are still added
                    // below.
                    if (TextUtils.isEmpty(listPage.nextKey)) {
                        this.noMoreData = true;
                        this.onLoadEnd();
                    }
                    // A non-empty adapter with an empty cursor means a refresh, so the page
                    // replaces the list. Otherwise, including the first load into an empty
                    // adapter, a non-empty page is appended. For example, after onRefresh with 20
                    // rows shown, a 10-item page leaves 10 rows.
                    if (adapter.getCount() > 0 && TextUtils.isEmpty(cursor)) {
                        adapter.setItems(listPage.items);
                    } else if (listPage.items.size() > 0) {
                        adapter.appendItems(listPage.items);
                    }

                    // Updated only after the items are placed, so the check above still sees the
                    // cursor this page was requested with.
                    cursor = listPage.nextKey;
                    this.setRefreshing(false);
                    updateRefreshState(false);
                }, e -> {
                    this.setRefreshing(false);
                    updateRefreshState(false);
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLiveReplay chooses the suffix; for example, true gives
        // PraisedUserListFragment/liveReplay, and false gives PraisedUserListFragment/photo.
        analyticsPage = logTag + (isLiveReplay ? "/liveReplay" : "/photo");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        // Removed at once so the same sticky event is not delivered again on the next register in
        // onResume.
        EventBus.getDefault().removeStickyEvent(event);
        User user = event.user;
        // A null user or a uid of 0 is ignored.
        if (user != null && user.uid != 0) {
            List<UserWithRelation> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                // Each matching row gets the new follow flags, and the adapter is reset with the
                // same list once per match.
                if (items.get(i).uid == user.uid) {
                    items.get(i).followMe = event.user.followMe;
                    items.get(i).follow = event.user.follow;
                    adapter.setItems(items);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPageWithFlag(analyticsPage, false);
        // Unregistering on pause and registering on resume means events arrive only while the
        // fragment is resumed. A sticky event posted in between is delivered on the next register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRefresh() {
        // Empty cursor together with a non-empty adapter makes the next loaded page replace the
        // list.
        this.cursor = "";
        this.noMoreData = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentPageWithFlag(analyticsPage, false);

        // Registration errors are printed rather than thrown, so onResume still completes.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.createBaseView(R.layout.activity_praised_user_list_view, inflater, container, savedInstanceState);
    }
}
