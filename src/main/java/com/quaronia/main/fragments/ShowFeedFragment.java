/*
 * Shows a paged friend feed in a pull-to-refresh list and mixes in a rotating friend
 * recommendation. loadFeed starts a FriendRequest with the nextKey cursor, and the static
 * onFeedLoaded and onLoadError take the outcome. They replace or append the FeedAdapter items,
 * store the new cursor and clear isLoading. nextKey and isLoading are the state shared across
 * these calls: an empty nextKey means the next load is a first page, and onRefresh resets it to
 * empty. Handlers for EventBus events, registered in onCreate and unregistered in onDestroy,
 * update follow flags, remove items, open the friend search and hide or show recommendations.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.RecommendFriendsView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiResponseHandler;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BaseFeedAdapter;
import unnamed.BusEvent;
import unnamed.CardCallback;
import com.quaronia.main.helpers.events.CloseEvent;
import unnamed.ConnectEvent;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedAdapter;
import unnamed.FeedCardCallback;
import unnamed.FeedItem;
import unnamed.FeedListListener;
import unnamed.FeedLoadCallback;
import unnamed.FriendHost;
import unnamed.FriendRequest;
import unnamed.HideRecommendCallback;
import unnamed.PrefsHelper;
import com.quaronia.main.data.enumerable.RecommendFriend;
import unnamed.RecommendFriendCallback;
import unnamed.RecommendFriendsManager;
import unnamed.RecommendFriendsWindow;
import unnamed.RemoveFeedItemEvent;
import unnamed.ShowItem;
import unnamed.ShowRecommendFriendTask;
import unnamed.ShowRecommendFriendsEvent;
import unnamed.TipHelper;
import unnamed.UserFollowEvent;

public class ShowFeedFragment extends PullToRefreshListFragment {
    /**
     * Static accessors like this one take the fragment as an argument and read or write its
     * private fields directly.
     */
    public static RecommendFriendsView setRecommendFriendsView(ShowFeedFragment fragment, RecommendFriendsView v) {
        fragment.recommendFriendsView = v;
        return v;
    }

    private static final String TAG = ShowFeedFragment.class.getSimpleName();
    /**
     * Set in onAttach only when the activity is a FriendHost; otherwise it stays null.
     */
    private WeakReference<FriendHost> activityRef;
    private BaseFeedAdapter.Listener listener = new FeedListListener(this);
    /**
     * Passed to FriendRequest.load together with the cursor on every load.
     */
    private boolean freshLoad = true;
    /**
     * Paging cursor from the last response; an empty string marks the next load as a first page,
     * so items are replaced rather than appended.
     */
    private String nextKey = "";
    /**
     * Guards against overlapping requests; set in loadFeed and cleared when a load finishes or
     * fails.
     */
    private boolean isLoading;
    private RecommendFriendsView recommendFriendsView;
    private CardCallback adapterListener = new FeedCardCallback(this);

    /**
     * Shows the no-result fragment when there is no adapter or it has no rows, otherwise hides it;
     * exceptions are printed and ignored.
     */
    public static void updateEmptyState(ShowFeedFragment fragment) {
        try {
            if (fragment.adapter == null || fragment.adapter.getCount() <= 0) {
                fragment.showEmptyFragment(CollectNoResultFragment2_.builder().build());
            } else {
                fragment.hideEmptyFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The tag lets removeExtraHeader find this view again later; it only removes the first view
     * carrying the tag per call.
     */
    public static void addExtraHeader(ShowFeedFragment fragment, View header) {
        try {
            header.setTag("extraHeader");
            ((ViewGroup)fragment.headerContainer).addView(header);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs ShowRecommendFriendTask on the API client, but skips users whose uid is 0.
     */
    public static void reportFeedItem(ShowFeedFragment fragment, RecommendFriend barrierPost) {
        if(barrierPost.user.uid != 0L) {
            ApiClient.instance.execute(new ShowRecommendFriendTask(fragment, barrierPost));
        }

    }

    /**
     * Ends the refresh spinner and clears isLoading so that a later loadFeed can start again.
     */
    public static void onLoadError(ShowFeedFragment fragment, Exception e) {
        try {
            fragment.setRefreshing(false);
            fragment.isLoading = false;
        } catch (Exception e1) {
            e.printStackTrace();
        }

    }

    /**
     * Empty state is chosen only when the result is empty and the stored cursor is still empty, so
     * an empty later page keeps the existing rows visible.
     */
    public static void onFeedLoaded(ShowFeedFragment fragment, List showList, String nextKey) {
        new StringBuilder("showListsize:").append(showList.size());
        if(showList.size() == 0 && TextUtils.isEmpty(fragment.nextKey)) {
            fragment.showEmptyFragment(CollectNoResultFragment2_.builder().build());
        } else {
            fragment.hideEmptyFragment();
            // New-user extras: the guide manager starts only while its status is -1.
            if(AppPrefs.get("is_new_user").equals("1")) {
                if(NiceApplication.getApplication().getGuideManager() != null && NiceApplication.getApplication().getGuideManager().status == -1) {
                    NiceApplication.getApplication().getGuideManager().start();
                }

                // The tip is shown once, because the flag is stored as "yes" right after showing
                // it.
                if(!AppPrefs.get("IS_SHOW_DOUBLE_CLICK_TIP").equals("yes")) {
                    boolean success = fragment.recommendFriendsView != null && fragment.recommendFriendsView.getVisibility() == View.VISIBLE;
                    TipHelper.showDoubleClickTip(fragment.getActivity(), success);
                    AppPrefs.put("IS_SHOW_DOUBLE_CLICK_TIP", "yes");
                }
            }

            // Compares against the cursor from before this response; that is why the new cursor is
            // stored only after this branch.
            if(fragment.nextKey.equals("")) {
                ((FeedAdapter)fragment.adapter).setItems(showList);

                try {
                    if(showList.size() > 0) {
                        Iterator savedStr = showList.iterator();

                        // remember the first feed item of the fresh timeline
                        while(savedStr.hasNext()) {
                            Object readMaker = savedStr.next();
                            if(readMaker instanceof ShowItem) {
                                PrefsHelper.getInstance().put("follow_timeline", String.valueOf(((FeedItem)((ShowItem)readMaker).data).id));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Asks listeners to clear notifications whenever a first page arrives.
                    EventBus bus = EventBus.getDefault();
                    BusEvent clearEvent = new BusEvent();
                    clearEvent.type = "TYPE_CLEAR_NOTIFICATION";
                    bus.post(clearEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Recommendations are refreshed only on first pages, not on appended pages.
                fragment.showRecommendFriends();
            } else {
                ((FeedAdapter)fragment.adapter).appendItems(showList);
            }

            fragment.nextKey = nextKey;
        }

        // Runs on both the empty and non-empty paths, so the spinner always stops and the next
        // load is allowed.
        fragment.setRefreshing(false);
        fragment.isLoading = false;
    }

    public static boolean setFreshLoad(ShowFeedFragment fragment, boolean freshLoad) {
        fragment.freshLoad = false;
        return false;
    }

    public static WeakReference getActivityRef(ShowFeedFragment fragment) {
        return fragment.activityRef;
    }

    public static boolean setLoading(ShowFeedFragment fragment, boolean loading) {
        fragment.isLoading = false;
        return false;
    }

    public static void hideExtraHeader(ShowFeedFragment fragment) {
        fragment.removeExtraHeader();
    }

    public static RecommendFriendsView getRecommendFriendsView(ShowFeedFragment fragment) {
        return fragment.recommendFriendsView;
    }

    public static CardCallback getFriendsListener(ShowFeedFragment fragment) {
        return fragment.adapterListener;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static ShowFeedFragment newInstance(Bundle args) {
        ShowFeedFragment fragment = new ShowFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * While a load is running, this stops the refresh indicator and reports no more data, so that
     * no second page request starts.
     */
    @Override
    protected final boolean hasMore() {
        if(this.isLoading) {
            this.setRefreshing(false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * MainActivity is told about every refresh attempt, even one that the isLoading guard below
     * then skips.
     */
    @Override
    protected final void loadFeed() {
        if(this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).onFeedRefresh();
        }

        if(!this.isLoading) {
            this.isLoading = true;
            FriendRequest friendRequest = new FriendRequest();
            friendRequest.callback = new FeedLoadCallback(this);
            new StringBuilder("nextKey is: ").append(this.nextKey).append(" freshLoad is: ").append(this.freshLoad);
            friendRequest.load(this.nextKey, this.freshLoad);
        }

    }

    /**
     * Clearing the cursor makes the next onFeedLoaded take the replace branch instead of
     * appending.
     */
    @Override
    protected final void onRefresh() {
        this.nextKey = "";
    }

    /**
     * Picks the next recommended friend from the cached list in round-robin order and passes it to
     * RecommendFriendCallback, or loads the list when the cache is empty.
     */
    private void showRecommendFriends() {
        String s = AppPrefs.get("set_recommend_friends_window_close_time");

        // The 86400000 ms window equals 24 hours. A close time that cannot be parsed is printed
        // and ignored, and the method goes on to show a recommendation.
        try {
            // the window stays hidden for a day after it was closed
            if(!TextUtils.isEmpty(s) && System.currentTimeMillis() - Long.parseLong(s) < 86400000L) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecommendFriendsManager manager = RecommendFriendsManager.getInstance();
        RecommendFriendsManager.Callback callback = new RecommendFriendCallback(this);
        List<RecommendFriend> list = RecommendFriendsManager.getCachedList();
        if(list.size() > 0) {
            // An index of -1 means it was never set in this session, so it is restored from the
            // saved preference, which defaults to "0".
            if(RecommendFriendsManager.currentIndex == -1) {
                String savedIndex = AppPrefs.get("current_recommend_friends_index", "0");
                RecommendFriendsManager.currentIndex = TextUtils.isEmpty(savedIndex) ? 0 : Integer.valueOf(savedIndex).intValue();
            }

            // Wraps around. For example, with 3 cached friends and an index of 5, the index
            // becomes 0, friend 0 is shown and the index moves to 1.
            if(RecommendFriendsManager.currentIndex > list.size() - 1) {
                RecommendFriendsManager.currentIndex = 0;
            }

            // Clamps any negative value that comes back from preferences.
            RecommendFriendsManager.currentIndex = Math.max(RecommendFriendsManager.currentIndex, 0);
            RecommendFriend friend = null;

            // If the lookup throws, friend stays null and the callback still receives null.
            try {
                friend = list.get(RecommendFriendsManager.currentIndex);
                RecommendFriendsManager.currentIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }

            callback.onResult(friend);
        } else {
            // An empty cache goes through the manager's load, which reports to the same callback.
            manager.load(callback);
        }
    }

    /**
     * The adapter is created and wired here, before any view exists. The recommendation list is
     * preloaded with no callback, and the EventBus registration made here is undone in onDestroy.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new FeedAdapter(this.getActivity());
        ((FeedAdapter)this.adapter).setCardCallback(this.adapterListener);
        ((BaseFeedAdapter)this.adapter).setListener(this.listener);
        RecommendFriendsManager.getInstance().load((RecommendFriendsManager.Callback)null);
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the recommendation manager on each stop, so recommendations are rebuilt after the
     * fragment comes back.
     */
    public void onStop() {
        super.onStop();
        RecommendFriendsManager.getInstance();
        RecommendFriendsManager.clear();
    }

    /**
     * If the followed user is the one currently recommended, the view moves on to the next friend
     * and the user is dropped from the manager. Null users and null views throw inside the try and
     * are only printed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UserFollowEvent event) {
        User user = event.user;

        try {
            if(this.recommendFriendsView != null && this.recommendFriendsView.recommendFriend.user.id == user.uid) {
                this.showRecommendFriends();
                RecommendFriendsManager.getInstance();
                RecommendFriendsManager.remove(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copies the new follow flag onto every feed item posted by that user and reloads the
        // adapter after each match.
        if(user != null && user.uid != 0L) {
            List lists = ((FeedAdapter)this.adapter).items;

            for(int i = 0; i < lists.size(); ++i) {
                if(lists.get(i) instanceof ShowItem) {
                    ShowItem barrierEntity = (ShowItem)lists.get(i);
                    if(((FeedItem)barrierEntity.data).user.id == user.uid) {
                        ((FeedItem)barrierEntity.data).followed = event.user.follow;
                        ((FeedAdapter)this.adapter).setItems(lists);
                    }
                }
            }
        }

    }

    /**
     * Opens the friend search screen; a missing activity throws inside the try and is only
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ConnectEvent event) {
        try {
            Context context = this.getActivity();
            context.startActivity(SearchMyFriendsActivity_.intentBuilder(context).get());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches on the event's type string; unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BusEvent event) {
        switch(event.getType()) {
            case "TYPE_CLOSE_RECOMMEND_FRIENDS":
                try {
                    this.recommendFriendsView.setVisibility(View.GONE);
                    this.recommendFriendsView.removeAllViews();
                    this.recommendFriendsView = null;
                    // The stored close time is what makes showRecommendFriends stay silent for the
                    // next 24 hours.
                    AppPrefs.put("set_recommend_friends_window_close_time", String.valueOf(System.currentTimeMillis()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // event.data must hold an Integer for this case.
            case "type_feed_show_recommend_friends_window_event":
                RecommendFriendsWindow.show(this.getActivity(), ((Integer)event.data).intValue());
                break;
            // event.data is the adapter position of the row to remove; a bad position is caught
            // and printed.
            case "type_feed_hide_this_recommend_friends":
                try {
                    FeedAdapter feedAdapter = (FeedAdapter)this.adapter;
                    int position = (Integer)event.data;
                    try {
                        feedAdapter.items.remove(position);
                        feedAdapter.notifyDataSetChanged();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            // Sends show=no to feed/setShowRecommend, and HideRecommendCallback handles the reply.
            case "type_feed_hide_all_recommend_friends": {
                FriendRequest friendRequest = new FriendRequest();
                friendRequest.callback = new HideRecommendCallback(this);
                ApiResponseHandler handler = new ApiResponseHandler(friendRequest);
                Map<String, String> params = new ArrayMap<>();
                try {
                    params.put("show", "no");
                } catch (Exception e) {
                }
                ApiClient.instance.request("feed/setShowRecommend", params, handler).load();
                break;
            }
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ShowRecommendFriendsEvent event) {
        RecommendFriendsWindow.show(this.getActivity());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CloseEvent event) {
        try {
            this.removeExtraHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateLayout(R.layout.show_feed_fragment, inflater, container, null);
    }

    /**
     * The vertical header container is created before the superclass setup runs, and extra headers
     * are added to it and removed from it by tag.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.headerContainer = new LinearLayout(this.getActivity());
        ((LinearLayout)this.headerContainer).setOrientation(LinearLayout.VERTICAL);
        // Adds 10 dp of bottom padding, converted to pixels for the current screen density.
        this.getRefreshListView().setPadding(0, 0, 0, DisplayUtils.dp2px(this.getActivity(), 10.0F));
        super.onViewCreated(view, savedInstanceState);
    }

    public void onResume() {
        super.onResume();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast throws for activities that are not a FriendHost; that exception is caught,
            // so activityRef stays null.
            this.activityRef = new WeakReference<>((FriendHost)activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * Detaches the listener and drops the recommendation view along with the view tree.
     */
    public void onDestroyView() {
        try {
            if(this.recommendFriendsView != null) {
                this.recommendFriendsView.setListener(null);
                this.recommendFriendsView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    /**
     * Releases the content view's resources and asks for garbage collection. It also ends the
     * EventBus registration made in onCreate.
     */
    public void onDestroy() {
        super.onDestroy();

        try {
            AppUtils.releaseResources(this.contentView);
            System.gc();
            Runtime.getRuntime().gc();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the view tagged "extraHeader" by addExtraHeader, if one is present.
     */
    private void removeExtraHeader() {
        try {
            ((ViewGroup)this.headerContainer).removeView(this.headerContainer.findViewWithTag("extraHeader"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the first ShowItem whose showId matches the event's item.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RemoveFeedItemEvent event) {
        try {
            FeedItem barrierPost = event.feedItem;
            List shows = ((FeedAdapter)this.adapter).items;
            int s = shows.size();

            // The loop stops right after the removal, because the cached size s no longer matches
            // the list and later indices have shifted.
            for(int i = 0; i < s; ++i) {
                if(shows.get(i) instanceof ShowItem && ((FeedItem)((ShowItem)shows.get(i)).data).showId == barrierPost.showId) {
                    shows.remove(i);
                    this.notifyDataChanged();
                    break;
                }
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
