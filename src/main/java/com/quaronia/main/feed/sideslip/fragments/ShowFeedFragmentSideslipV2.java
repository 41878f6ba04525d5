/*
 * Runs a side-slip feed list: it owns a FeedAdapter, pages the feed through LikeRequest calls
 * keyed by nextKey and a remembered show id, and reacts to EventBus events (follows, likes,
 * comments, deletions, publish status, side-slip scrolls) mostly by posting adapter changes
 * through HandlerUtils.runOnUi. Draft cards for pending publishes are kept in publishRequestMap
 * and sorted ahead of first-page results in onFeedLoaded. Call order matters: onCreate builds the
 * adapter and registers on the bus, onCreateView attaches the stats helper, onResume and onPause
 * install and clear the SideSlipManager and DraftManager listeners, and onDestroy unregisters. The
 * many static methods expose private state to helper task classes that take the fragment as their
 * first argument.
 */
package com.quaronia.main.feed.sideslip.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import androidx.collection.ArrayMap;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.events.DestroyObjectPoolEvent;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.DestroyZanUsersViewEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.ShowRecommendFriendsWindowEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.PublishRequest;
import com.quaronia.main.data.enumerable.PublishRequestMulImage;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.RecommendTag;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipDraftView;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.fragments.DragToRefreshFeedRecyclerFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.FeedCardHideEvent;
import com.quaronia.main.helpers.events.FeedCardRefreshEvent;
import com.quaronia.main.helpers.events.FeedExpandDeleteCommentEvent;
import com.quaronia.main.helpers.events.FollowTagEvent;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.helpers.events.MultiPhotoPublishStatusEvent;
import com.quaronia.main.helpers.events.NiceboxShowToastEvent;
import com.quaronia.main.helpers.events.PhotoPublishStatusEvent;
import com.quaronia.main.helpers.events.RecommendFriendEvent;
import com.quaronia.main.helpers.events.RefreshRecommendTagEvent;
import com.quaronia.main.helpers.events.ScrollCommentHideSoftInputEvent;
import com.quaronia.main.helpers.events.ShowDeletedEvent;
import com.quaronia.main.helpers.events.ShowFeedCommentsUpdateEvent;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.helpers.events.ShowSideSlipUpdateEvent;
import com.quaronia.main.helpers.events.SideSlipScrollEvent;
import com.quaronia.main.views.NiceBoxToastView;
import com.quaronia.main.views.NiceBoxToastViewLowVersion;
import com.quaronia.main.views.NiceBoxToastViewLowVersion_;
import com.quaronia.main.views.NiceBoxToastView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExposureTracker;
import unnamed.SideSlipManager;
import unnamed.TimelineTracker;
import unnamed.HandlerUtils;
import unnamed.EmptyFeedData;
import unnamed.LifecycleHelper;
import unnamed.LikeRequest;
import unnamed.RecommendHideRequest;
import unnamed.RefreshCuratedRequest;
import unnamed.XboxSyncRequest;
import unnamed.ApiRequest;
import unnamed.CommentDialog;
import unnamed.FeedAdapter;
import unnamed.AdapterInsertTask;
import unnamed.ShowIndexFinder;
import unnamed.ShowCommentUpdater;
import unnamed.RecommendTagFinder;
import unnamed.RecommendTagUpdater;
import unnamed.EmptyItem;
import unnamed.MulImageDraftItem;
import unnamed.SingleDraftItem;
import unnamed.RecommendFriendHolder;
import unnamed.ShowItem;
import unnamed.FeedItem;
import unnamed.FeedEventListenerImpl;
import unnamed.FeedLoadedTask;
import unnamed.InitTask;
import unnamed.RecommendResponseCallback;
import unnamed.FollowUserTask;
import unnamed.FollowTagTask;
import unnamed.HideRecommendCallback;
import unnamed.SideSlipUpdateTask;
import unnamed.ExpandDeleteTask;
import unnamed.ShowIdMatcher;
import unnamed.LikeStatusTask;
import unnamed.SideSlipCallbackImpl;
import unnamed.HideCardTask;
import unnamed.RefreshCuratedCallback;
import unnamed.RefreshItemPairTask;
import unnamed.RecommendFriendTask;
import unnamed.ResumeRefreshTask;
import unnamed.PublishRefreshTask;
import unnamed.PublishCallbackTask;
import unnamed.RemoveDraftTask;
import unnamed.DraftCallback;
import unnamed.DelayedPublishTask;
import unnamed.MultiPublishCallback;
import unnamed.DelayedMultiRefreshTask;
import unnamed.DelayedRefreshTask;
import unnamed.ToastTouchCallback;
import unnamed.ToastClickListener;
import unnamed.LowToastClickListener;
import unnamed.LowToastCloseListener;
import unnamed.FeedItemDecoration;
import unnamed.XboxSyncCallback;
import unnamed.DraftActionListener;
import unnamed.FeedHandler;
import unnamed.LoadMoreCallback;
import unnamed.DraftComparator;
import unnamed.UpdateListTask;
import unnamed.ListLoadedTask;
import unnamed.DraftManager;
import unnamed.FeedHost;
import unnamed.FeedEventListener;
import unnamed.ShowRecommendHelper;
import unnamed.RegisterTipHelper;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import unnamed.UpdateChecker;
import unnamed.NiceToast;
import unnamed.ShowStatsHelper;
import unnamed.ViewTouchListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DialogOptions;
import unnamed.DialogHelper;
import unnamed.AppUtils;

/**
 * Uses the adapter, recyclerView, refreshing, maxObservedPosition and toastContainerId members of
 * DragToRefreshFeedRecyclerFragment directly, so changes to those base members affect most methods
 * here.
 */
public class ShowFeedFragmentSideslipV2 extends DragToRefreshFeedRecyclerFragment {
    /**
     * Key passed to AbsActivity.setRefreshingState in onRefreshComplete and returned by getLogTag.
     */
    private static final String TAG = ShowFeedFragmentSideslipV2.class.getSimpleName();
    /**
     * Public so other classes can assign it; onViewCreated hands it to the recycler view as is,
     * and the soft-input handler acts only when it is non-null.
     */
    public CommentDialog commentDialog;
    private long createdTime = System.currentTimeMillis();
    /**
     * Weak so the fragment does not keep the container's context alive; get() may return null once
     * that context is collected, and the toast, detail routing and helper accessors all read it.
     */
    private WeakReference<Context> contextRef;
    /**
     * Last position received from a SideSlipScrollEvent, shifted so it counts every adapter row
     * rather than only show rows.
     */
    private int scrollPosition = 0;
    /**
     * Sent with each feed request; starts true and only clearFreshLoad changes it, always to
     * false.
     */
    private boolean freshLoad = true;
    /**
     * Guards loadData against overlapping requests; loadData sets it and only clearLoadingMore,
     * called from outside, clears it again.
     */
    private boolean loadingMore = false;
    /**
     * Paging cursor: empty means the next request is for the first page. resetLoadState empties
     * it, onFeedLoaded and SideSlipScrollEvent replace it, and openShowDetail forwards it in the
     * route extras.
     */
    private String nextKey = "";
    /**
     * Computed once in onCreate from stored settings and cleared after the register tip has been
     * shown, so the tip appears at most once per fragment.
     */
    private boolean shouldShowRecommendTip;
    /**
     * Filled in onAttach only when the activity implements FeedHost; otherwise it stays null.
     */
    private WeakReference<FeedHost> hostRef;
    /**
     * Starts true and no method here changes it; helpers read it through isAutoRefresh.
     */
    private boolean autoRefresh = true;
    /**
     * Created lazily in onCreateView and kept across view recreation; the adapter gets the same
     * instance.
     */
    private ShowStatsHelper statsHelper;
    private FeedEventListener feedEventListener = new FeedEventListenerImpl(this);
    /**
     * Together with lastShowId this holds the first show id of the two most recent first-page
     * loads; onFeedLoaded shifts lastShowId into here before storing the new one.
     */
    private long prevLastShowId = 0L;
    private long lastShowId = 0L;
    /**
     * Volatile queue reference shared with helper classes through getPendingKeys; nothing in this
     * class adds or removes entries.
     */
    private volatile ConcurrentLinkedQueue<String> pendingKeys = new ConcurrentLinkedQueue<>();
    /**
     * Set only to true, by markNeedsRefresh, and read through isPendingReady.
     */
    private volatile boolean pendingReady = false;
    private SideSlipManager.SideSlipCallback sideSlipCallback = new SideSlipCallbackImpl(this);
    /**
     * Same sharing pattern as pendingKeys, exposed through getPendingTimestamps.
     */
    private volatile ConcurrentLinkedQueue<Long> pendingTimestamps = new ConcurrentLinkedQueue<>();
    private DraftManager.Listener recommendCallback = new DraftCallback(this);
    /**
     * Maps a publish request's uuid to its draft card; onFeedLoaded sorts these values and puts
     * them ahead of first-page items, and the publish handlers compare request counts against its
     * size.
     */
    private Map<UUID, FeedItem> publishRequestMap = new ArrayMap<>();
    /**
     * Raw single-image publish requests appended by addPublishRequest and emptied by the
     * PhotoPublishStatusEvent handler.
     */
    private List<Object> publishRequestList = new ArrayList<>();
    private ShowExpandSideSlipDraftView.OnDraftActionListener draftListener = new DraftActionListener(this);
    /**
     * Set by markXboxPending and consumed by syncXboxStatus, which sends one request per pending
     * flag.
     */
    private boolean xboxSyncPending;
    /**
     * FeedHandler bound to this fragment, exposed to helpers through getHandler.
     */
    private FeedHandler handler = new FeedHandler(this);

    /**
     * Arguments go through setArguments so the framework can restore them when it recreates the
     * fragment.
     */
    public static ShowFeedFragmentSideslipV2 newInstance(Bundle args) {
        ShowFeedFragmentSideslipV2 fragment = new ShowFeedFragmentSideslipV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index -1 makes RecyclerView append the decoration after existing ones; each call adds a
     * fresh FeedZeroSpaceDecoration instance.
     */
    protected final void onRefreshStart() {
        recyclerView.addItemDecoration(new DragToRefreshFeedRecyclerFragment.FeedZeroSpaceDecoration(), -1);
    }

    /**
     * With nextKey empty, the next loadData call asks for the first page and sends lastShowId.
     */
    @Override
    protected final void resetLoadState() {
        this.nextKey = "";
        setLoading(false);
    }

    /**
     * Loading more is refused while a pull refresh is in progress.
     */
    @Override
    protected final boolean canLoadMore() {
        return !this.refreshing;
    }

    /**
     * Sends one feed request at a time; the loadingMore flag stays set until a helper calls
     * clearLoadingMore, and LoadMoreCallback receives the result.
     */
    @Override
    protected final void loadData() {
        if (!this.loadingMore) {
            this.loadingMore = true;
            // Only a MainActivity host is told that a load started; other hosts get no notice.
            if (this.getActivity() instanceof MainActivity) {
                ((MainActivity) this.getActivity()).onFeedLoadStart();
            }

            LikeRequest request = new LikeRequest();
            request.listener = new LoadMoreCallback(this);
            // The static session flag is sent as its string form, "true" or "false".
            String isNewSession = String.valueOf(MainActivity.isNewSession);
            long lastId;
            // Picks the show id to send: for a first-page request (nextKey empty) lastShowId, for
            // a later page prevLastShowId. Example: after two first-page loads whose top shows
            // were 500 then 520, a refresh sends 520 and a page request with nextKey "k" sends
            // 500.
            if (TextUtils.isEmpty(this.nextKey)) {
                lastId = this.lastShowId;
            } else {
                lastId = this.prevLastShowId;
            }

            request.loadFeed(this.nextKey, lastId, this.freshLoad, isNewSession);
            new StringBuilder("##### end loadmore ###### next key is=").append(this.nextKey).append(";\tfreshLoad is=").append(this.freshLoad).append(";\tisNewSession=").append(isNewSession).append(";\ttime=").append(System.currentTimeMillis() - this.createdTime);
        }

    }

    /**
     * Clears both the pull-refresh spinner and the loading state in one call.
     */
    public final void stopLoading() {
        this.setRefreshing(false);
        setLoading(false);
    }

    // Counts shows by number of images and hands the capped counts to the stats helper once.
    private void updateImageCountStats(List<FeedItem> list) {

        // Keys 0 to 8 are filled with zero so every bucket the preload reads exists, even when no
        // show falls into it.
        SparseIntArray counts = new SparseIntArray();
        counts.put(0, 0);
        counts.put(1, 0);
        counts.put(2, 0);
        counts.put(3, 0);
        counts.put(4, 0);
        counts.put(5, 0);
        counts.put(6, 0);
        counts.put(7, 0);
        counts.put(8, 0);

        try {
            for (Object elem : list) {
                if (elem instanceof ShowItem) {
                    // Bucket is image count minus one, capped at 8: one image goes to key 0, three
                    // to key 2, twelve to key 8. A show with no images produces key -1, which no
                    // preload reads; a null images list throws and the outer catch abandons the
                    // whole count.
                    int itemIndex = Math.min(8, ((Show) ((ShowItem) elem).data).images.size() - 1);
                    counts.put(itemIndex, counts.get(itemIndex) + 1);
                }
            }

            ShowStatsHelper stats = this.statsHelper;
            // The loaded flag makes this preload happen only for the first page ever counted by
            // this helper; later refreshes still count but preload nothing.
            if (!stats.loaded) {
                stats.loaded = true;
                try {
                    // Caps the preload size: up to 5 for single-image shows and up to 3 for each
                    // other bucket. Example: seven single-image shows give preload(5), two
                    // two-image shows give preload(2).
                    stats.countZero.preload(Math.min(5, counts.get(0)));
                    stats.countOne.preload(Math.min(3, counts.get(1)));
                    stats.countTwo.preload(Math.min(3, counts.get(2)));
                    stats.countThree.preload(Math.min(3, counts.get(3)));
                    // Buckets for five to nine images are preloaded only when the static
                    // extendedStats switch is on.
                    if (ShowStatsHelper.extendedStats) {
                        stats.countFour.preload(Math.min(3, counts.get(4)));
                        stats.countFive.preload(Math.min(3, counts.get(5)));
                        stats.countSix.preload(Math.min(3, counts.get(6)));
                        stats.countSeven.preload(Math.min(3, counts.get(7)));
                        stats.countEight.preload(Math.min(3, counts.get(8)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StringBuilder(" on create  time  >>>>").append(System.currentTimeMillis() - this.createdTime);
        // The adapter is created here rather than with the view, so it and its items outlive view
        // destruction and recreation; stable ids let RecyclerView keep row identity across
        // updates.
        this.adapter = new FeedAdapter();
        this.adapter.setHasStableIds(true);
        ((FeedAdapter) this.adapter).eventListener = this.feedEventListener;
        ((FeedAdapter) this.adapter).draftListener = this.draftListener;
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            HandlerUtils.execute(new InitTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tip is enabled only when all three stored values agree: the tip has not been turned
        // off with "no", the account register config equals "V4" ignoring case, and the new-user
        // flag is "yes". Missing keys read as empty strings, so a fresh install fails the last two
        // checks.
        this.shouldShowRecommendTip = !AppUtils.getValueOrDefault("need_show_register_recommend_tip", "").equals("no") && AppUtils.getValueOrDefault("key_account_register_config", "").equalsIgnoreCase("V4") && AppUtils.getValueOrDefault("is_we_chact_new_user_for_recommend_tip", "").equals("yes");

    }

    @Override
    public void onStop() {
        super.onStop();
        // Release is called before reset; both run on every stop, not only on destroy.
        LifecycleHelper.release();
        LifecycleHelper.reset();
    }

    @Subscribe
    public void onEvent(FollowUserEvent event) {
        new StringBuilder("  ####   follow user event ##").append(event.user.name).append(";\tisfollowed=").append(event.user.follow);
        try {
            // Subscribers without a thread mode are called on the posting thread, so the adapter
            // change is moved to the UI thread by the task.
            HandlerUtils.runOnUi(new FollowUserTask(this, event));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(FollowTagEvent event) {
        try {
            HandlerUtils.runOnUi(new FollowTagTask(this, event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(NotificationCenter notification) {
        // Each case keys on a type string; notification.data must hold an Integer for the two
        // cases that cast it.
        switch (notification.getType()) {
            case "TYPE_CLOSE_RECOMMEND_FRIENDS":
                try {
                    // Stores the close time as milliseconds in a string so later code can compare
                    // it with the current time.
                    AppUtils.setValue("set_recommend_friends_window_close_time", String.valueOf(System.currentTimeMillis()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "type_feed_show_recommend_friends_window_event":
                // A non-Integer payload throws ClassCastException here, which this case does not
                // catch.
                ShowRecommendHelper.showWindow(this.getActivity(), ((Integer) notification.data).intValue());
                break;
            case "type_feed_hide_this_recommend_friends":
                try {
                    ((FeedAdapter) this.adapter).removeItem((Integer) notification.data);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            case "type_feed_hide_all_recommend_friends":
                // The hide-all request posts show=no to feed/setShowRecommend;
                // HideRecommendCallback gets the response.
                LikeRequest request = new LikeRequest();
                request.listener = new HideRecommendCallback(this);
                RecommendHideRequest hideRequest = new RecommendHideRequest(request);
                ArrayMap<String, String> params = new ArrayMap<>();
                try {
                    params.put("show", "no");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.request("feed/setShowRecommend", params, hideRequest).start();
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onEvent(ShowRecommendFriendsWindowEvent event) {
        ShowRecommendHelper.showWindow(this.getActivity());
    }

    @Subscribe
    public void onEvent(ShowSideSlipUpdateEvent event) {
        try {
            HandlerUtils.runOnUi(new SideSlipUpdateTask(this, event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(FeedExpandDeleteCommentEvent event) {
        try {
            HandlerUtils.runOnUi(new ExpandDeleteTask(this, event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(ShowFeedCommentsUpdateEvent event) {
        ((FeedAdapter) this.adapter).updateComments(event.target.comments);
    }

    @Subscribe
    public void onEvent(ScrollCommentHideSoftInputEvent event) {
        // Without a dialog the event is ignored; hide=true only closes the keyboard, otherwise the
        // dialog is opened for the event's target show.
        if (this.commentDialog != null) {
            if (event.hide) {
                this.commentDialog.hideSoftInput();
            } else {
                this.commentDialog.show(event.target, null, false);
            }
        }

    }

    /**
     * Finds the row holding the show through ShowIndexFinder; -1 means the show is not listed, and
     * nothing happens.
     */
    public final void addComment(Show show, Comment comment) {
        FeedAdapter feedAdapter = (FeedAdapter) this.adapter;
        int index = feedAdapter.findIndex(new ShowIndexFinder(feedAdapter, show));
        if (index != -1) {
            HandlerUtils.runOnUi(new ShowCommentUpdater(feedAdapter, index, comment));
        }

    }

    public final void updateComment(Show show, Comment comment) {
        ((FeedAdapter) this.adapter).updateComment(show, comment);
    }

    @Subscribe
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        // Removing the sticky copy stops the same like update from being delivered again to
        // subscribers that register later.
        EventBus.getDefault().removeStickyEvent(event);
        HandlerUtils.runOnUi(new LikeStatusTask(this, event));
    }

    @Subscribe
    public void onEvent(FeedCardHideEvent event) {
        // indexOf relies on FeedItem equality; an item no longer in the list gives -1 and the card
        // is left alone.
        int index = ((FeedAdapter) this.adapter).items.indexOf(event.item);
        if (index != -1) {
            try {
                HandlerUtils.runOnUi(new HideCardTask(this, index));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe
    public void onEvent(RefreshRecommendTagEvent event) {
        try {
            FeedAdapter feedAdapter = (FeedAdapter) this.adapter;
            RecommendTag tag = event.tag;
            List<Show> shows = event.shows;

            try {
                // The index from RecommendTagFinder is handed to the updater without a -1 check.
                int index = feedAdapter.findIndex(new RecommendTagFinder(feedAdapter, tag));
                HandlerUtils.runOnUi(new RecommendTagUpdater(feedAdapter, index, shows));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(SideSlipScrollEvent event) {
        // A position of -1 means keep the current position; any other value is a count of show
        // rows only.
        this.scrollPosition = event.position;
        // The cursor is replaced only when the event brought items, so an empty event keeps the
        // previous nextKey.
        if (event.items.size() > 0) {
            this.nextKey = event.nextKey;
        }
        try {
            List<FeedItem> items;
            if (this.scrollPosition == -1) {
                recyclerView.scrollToPosition(recyclerView.getCurrentPosition(), "event position = -1");
            } else {
                items = ((FeedAdapter) this.adapter).items;
                new StringBuilder("@@@@@@@@@  event   size=").append(event.items.size()).append(";\tposition=").append(event.position).append(";\tnextKey=").append(event.nextKey).append(";\tadapterListSize=").append(items.size());
                // Skip over non-show items so the position matches the adapter list.
                for (int i = 0; i < Math.min(this.scrollPosition + 1, items.size()); ++i) {
                    if (!(items.get(i) instanceof ShowItem)) {
                        ++this.scrollPosition;
                    }
                }
                // With no new items it only scrolls; otherwise it appends first so the target row
                // exists before scrolling to it.
                if (event.items.size() <= 0) {
                    recyclerView.scrollToPosition(this.scrollPosition, "event position <= 0");
                } else {
                    ((FeedAdapter) this.adapter).appendItems(event.items);
                    recyclerView.scrollToPosition(this.scrollPosition, "event position >  0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(FeedCardRefreshEvent event) {
        // Posts the card type to feed/refreshCurated; the position travels with
        // RefreshCuratedRequest so the callback knows which card to replace.
        LikeRequest request = new LikeRequest();
        request.listener = new RefreshCuratedCallback(this, event);
        String type = event.type;
        int position = event.position;
        RefreshCuratedRequest curatedRequest = new RefreshCuratedRequest(request, position);
        ArrayMap<String, String> params = new ArrayMap<>();
        try {
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("feed/refreshCurated", params, curatedRequest).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume refresh is delayed 500 ms so it runs after the resume work has finished.
        HandlerUtils.executeDelayed(new ResumeRefreshTask(this), 500);
        // The managers hold one callback each, so the resumed fragment takes them over and onPause
        // clears them so a paused fragment is not called.
        SideSlipManager.getInstance().callback = this.sideSlipCallback;
        DraftManager.getInstance().listener = this.recommendCallback;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        SideSlipManager.getInstance().callback = null;
        DraftManager.getInstance().listener = null;
        // Dismisses every dialog shown through DialogHelper, including the nicebox toasts.
        DialogHelper.cancelAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is read without a null check, so this fragment expects to be inflated into
        // a parent.
        this.contextRef = new WeakReference<>(container.getContext());
        if (this.statsHelper == null) {
            this.statsHelper = new ShowStatsHelper(this.contextRef.get());
        }
        ((FeedAdapter) this.adapter).statsHelper = this.statsHelper;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler view is created by the base view setup, so it is checked after
        // super.onViewCreated.
        if (this.recyclerView != null) {
            this.recyclerView.setOnFeedCommentListener(this.commentDialog);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // A host that does not implement FeedHost throws ClassCastException, which is caught
            // and leaves hostRef unchanged; this runs before super.onAttach.
            this.hostRef = new WeakReference<>((FeedHost) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        try {
            // The id -1L is passed to both destroy events, followed by a pool destroy event,
            // before the pools below are emptied.
            EventBus.getDefault().post(new DestroyShowExpandViewEvent(-1L));
            EventBus.getDefault().post(new DestroyZanUsersViewEvent(-1L));
            EventBus.getDefault().post(new DestroyObjectPoolEvent());
            ShowStatsHelper stats = this.statsHelper;
            // Each pool is cleared in its own try so one failure does not stop the rest; pools for
            // four to eight are cleared whether or not extendedStats was on.
            try {
                if (stats.countZero != null) {
                    if (stats.countZero.size() > 0) {
                        stats.countZero.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countOne != null) {
                    if (stats.countOne.size() > 0) {
                        stats.countOne.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countTwo != null) {
                    if (stats.countTwo.size() > 0) {
                        stats.countTwo.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countThree != null) {
                    if (stats.countThree.size() > 0) {
                        stats.countThree.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countFour != null) {
                    if (stats.countFour.size() > 0) {
                        stats.countFour.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countFive != null) {
                    if (stats.countFive.size() > 0) {
                        stats.countFive.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countSix != null) {
                    if (stats.countSix.size() > 0) {
                        stats.countSix.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countSeven != null) {
                    if (stats.countSeven.size() > 0) {
                        stats.countSeven.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stats.countEight != null) {
                    if (stats.countEight.size() > 0) {
                        stats.countEight.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleanup runs before super.onDestroyView, while the helper and views still exist.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            System.gc();
            Runtime.getRuntime().gc();
            // Unregisters only when registered, matching the guarded register in onCreate.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        // Supplies the base class with a decoration bound to this fragment.
        return new FeedItemDecoration(this);
    }

    /**
     * Runs three independent stages, each in its own try: a restriction toast, exposure tracking
     * and the one-time register tip. Any position other than -1 reaches the later stages, even
     * when the first stage's range check rejects it.
     */
    @Override
    protected final void onObserveCenterViewPosition(int position) {
        if (position != -1) {
            try {
                // Accepts only positions from 0 up to itemCount minus 2 that are past the furthest
                // position seen so far. Example: with 10 rows, position 9 fails because 9 > 8 is
                // false.
                if (this.adapter.getItemCount() - 1 > position && position >= 0 && position > this.maxObservedPosition) {
                    FeedItem element = ((FeedAdapter) this.adapter).getItem(position);
                    // A show whose restriction equals 1 gets a 2000 ms toast; the method then
                    // returns at once, so tracking and the tip are skipped for this call and
                    // maxObservedPosition is not raised.
                    if (element instanceof ShowItem && ((Show) element.data).restriction == 1L) {
                        NiceToast toast = new NiceToast(this.contextRef.get());
                        toast.duration = 2000;
                        toast.message = "";
                        NiceToast niceToast = toast.setLayout(this.getActivity(), R.layout.photo_editor_all_sticker_list_view);
                        niceToast.animationRes = R.anim.show_feed_fragment_sideslip_v2_nice_toast_animation;
                        niceToast.layoutParams.windowAnimations = niceToast.animationRes;
                        niceToast.prepare();
                        // If the layout produced no view, a plain TextView with the message and
                        // the system toast frame is built instead.
                        if (niceToast.view == null) {
                            TextView textView = new TextView(niceToast.context);
                            textView.setText(niceToast.message);
                            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            textView.setFocusable(false);
                            textView.setClickable(false);
                            textView.setFocusableInTouchMode(false);
                            textView.setTextColor(-1);
                            Drawable drawableObject = niceToast.context.getResources().getDrawable(android.R.drawable.toast_frame);

                            // View.setBackground exists from API 16, so older versions use
                            // setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT < 16) {
                                textView.setBackgroundDrawable(drawableObject);
                            } else {
                                textView.setBackground(drawableObject);
                            }

                            niceToast.view = textView;
                        }
                        // Bottom-centre gravity is resolved to absolute left or right for the
                        // view's layout direction, then prepare runs again so the window
                        // parameters carry it.
                        niceToast.layoutParams.gravity = GravityCompat.getAbsoluteGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ViewCompat.getLayoutDirection(niceToast.view));
                        niceToast.prepare();
                        niceToast.windowManager.addView(niceToast.view, niceToast.layoutParams);
                        // The handler is created lazily on first show; its posted runnable hides
                        // the toast after the duration.
                        if (niceToast.handler == null) {
                            niceToast.handler = new android.os.Handler();
                        }

                        niceToast.handler.postDelayed(niceToast.hideRunnable, niceToast.duration);
                        return;
                    }
                }

                // Only raised, never lowered, so each row passes the range check at most once
                // while scrolling forward.
                this.maxObservedPosition = Math.max(this.maxObservedPosition, position);
            } catch (Exception e) {
                new StringBuilder("onObserveCenterViewPosition  false !!  >>").append(e.getMessage());
                e.printStackTrace();
            }

            try {
                // Tracks the row's data when it is Trackable; a single-image show also tracks
                // every tag on that image and its trackedInfo when present.
                Object element = ((FeedAdapter) this.adapter).getItem(position).data;
                if (element instanceof ExposureTracker.Trackable) {
                    ExposureTracker.getInstance().track((ExposureTracker.Trackable) element);
                    if (element instanceof Show) {
                        Show show = (Show) element;
                        if (show.images != null && show.images.size() == 1) {
                            for (Tag tag : show.images.get(0).tags) {
                                ExposureTracker.getInstance().track(tag);
                            }
                        }

                        if (show.trackedInfo != null) {
                            ExposureTracker.getInstance().track(show.trackedInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Showing the tip clears the flag in memory and writes "no" to both stored keys,
                // so the check in onCreate fails on every later launch.
                if (this.shouldShowRecommendTip) {
                    FeedItem item = ((FeedAdapter) this.adapter).getItem(position);

                    if (item instanceof ShowItem && ((Show) item.data).recommendTip) {
                        this.shouldShowRecommendTip = false;
                        AppUtils.setValue("need_show_register_recommend_tip", "no");
                        AppUtils.setValue("is_we_chact_new_user_for_recommend_tip", "no");
                        RegisterTipHelper.show(this.getActivity());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Subscribe
    public void onEvent(RecommendFriendEvent event) {
        try {
            FeedAdapter feedAdapter = (FeedAdapter) this.adapter;
            // The matcher finds the recommend-friend row, which is replaced by a holder with null
            // data; a failure such as a missing row is caught and printed.
            RecommendFriendTask matcher = new RecommendFriendTask(this, event);
            RecommendFriendHolder holder = new RecommendFriendHolder(null);
            feedAdapter.setItem(feedAdapter.findIndex(matcher), holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(ShowDeletedEvent event) {
        try {
            List<FeedItem> items = ((FeedAdapter) this.adapter).items;
            int foundIndex = -1;
            int index = 0;

            // Linear scan by show id; only the first matching row is removed, and it runs on the
            // posting thread.
            for (int size = items.size(); index < size; ++index) {
                Object element = items.get(index);
                if (element instanceof ShowItem && ((Show) ((ShowItem) element).data).id == event.show.id) {
                    foundIndex = index;
                    break;
                }
            }

            if (foundIndex != -1) {
                ((FeedAdapter) this.adapter).removeItem(foundIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void setLoading(boolean loading) {
        new StringBuilder("== setLoading ==").append(false);
    }

    @Subscribe
    public void onEvent(MultiPhotoPublishStatusEvent event) {
        try {
            // The sticky copy is removed so the status is not delivered again to later
            // subscribers.
            EventBus.getDefault().removeStickyEvent(event);
            List<PublishRequestMulImage> requests = event.requests;
            // A null or empty request list is ignored completely and leaves the draft map
            // untouched.
            if (requests != null) {
                if (requests.size() > 0) {
                    // Fewer requests than draft cards means some drafts ended, so a refresh is
                    // scheduled 200 ms later.
                    if (requests.size() < this.publishRequestMap.values().size()) {
                        this.scheduleMultiPublishRefresh();
                    }

                    List<PublishRequestMulImage> succeeded = new ArrayList<>();
                    List<PublishRequestMulImage> failed = new ArrayList<>();
                    List<PublishRequestMulImage> inProgress = new ArrayList<>();
                    List<PublishRequestMulImage> idle = new ArrayList<>();

                    try {
                        Iterator<PublishRequestMulImage> iterator = requests.iterator();
                        List<PublishRequestMulImage> target = null;

                        while (iterator.hasNext()) {
                            PublishRequestMulImage request = iterator.next();
                            new StringBuilder("publishRequest ").append(request.getState());
                            // Buckets by state: IDLE and TERMINATED to idle, both error states to
                            // failed, PUBLISH_ING, UPLOAD_ING and UPLOAD_SUCCESS to in progress,
                            // PUBLISH_SUCCESS to succeeded. Example: [UPLOAD_ING, PUBLISH_SUCCESS,
                            // UPLOAD_ERROR] gives one each in progress, succeeded and failed.
                            switch (request.getState()) {
                                case IDLE:
                                    target = idle;
                                    break;
                                case TERMINATED:
                                    target = idle;
                                    break;
                                case PUBLISH_ERROR:
                                    target = failed;
                                    break;
                                case PUBLISH_ING:
                                    target = inProgress;
                                    break;
                                case PUBLISH_SUCCESS:
                                    target = succeeded;
                                    break;
                                case UPLOAD_ERROR:
                                    target = failed;
                                    break;
                                case UPLOAD_SUCCESS:
                                    target = inProgress;
                                    break;
                                case UPLOAD_ING:
                                    target = inProgress;
                                    break;
                                default:
                                    break;
                            }

                            target.add(request);
                        }

                        // Any success broadcasts TYPE_PUBLISH_REQUEST_SUCCESS and schedules
                        // DelayedPublishTask after 200 ms.
                        if (succeeded.size() > 0) {
                            EventBus eventBus = EventBus.getDefault();
                            NotificationCenter notificationCenter = NotificationCenter.obtain();
                            notificationCenter.type = "TYPE_PUBLISH_REQUEST_SUCCESS";
                            eventBus.post(notificationCenter);
                            HandlerUtils.executeDelayed(new DelayedPublishTask(this), 200);
                        }

                        ((BaseActivity) this.getActivity()).runSafely(new MultiPublishCallback(this, succeeded, idle, inProgress, failed));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(PhotoPublishStatusEvent event) {
        try {
            EventBus.getDefault().removeStickyEvent(event);
            List<PublishRequest> requests = event.requests;
            new StringBuilder("--draft--updatePublishRequests ").append(requests.size());
            // The count is compared before the map is cleared below; swapping the two steps would
            // compare against an empty map and never schedule the refresh.
            if (requests.size() < this.publishRequestMap.values().size()) {
                this.schedulePublishRefresh();
            }

            // Both draft collections are emptied on every status event, before the requests are
            // sorted.
            this.publishRequestMap.clear();
            this.publishRequestList.clear();
            List succeeded = new ArrayList<>();
            List failed = new ArrayList<>();
            List inProgress = new ArrayList<>();
            List idle = new ArrayList<>();

            try {
                Iterator<PublishRequest> iterator = requests.iterator();
                List target = null;

                while (iterator.hasNext()) {
                    PublishRequest request = iterator.next();
                    new StringBuilder("publishRequest ").append(request.getState());
                    // Requests that already have a show id are skipped and land in no bucket.
                    if (request.showId > 0L) {
                        continue;
                    }

                    switch (request.getState()) {
                        case IDLE:
                            target = idle;
                            break;
                        case TERMINATED:
                            target = idle;
                            break;
                        case PUBLISH_ERROR:
                            target = failed;
                            break;
                        case PUBLISH_ING:
                            target = inProgress;
                            break;
                        case PUBLISH_SUCCESS:
                            target = succeeded;
                            break;
                        case UPLOAD_ERROR:
                            target = failed;
                            break;
                        case UPLOAD_SUCCESS:
                            target = inProgress;
                            break;
                        case UPLOAD_ING:
                            target = inProgress;
                            break;
                        default:
                            break;
                    }

                    target.add(request);
                }

                // Same success handling as the multi-image path, with PublishRefreshTask after 200
                // ms.
                if (succeeded.size() > 0) {
                    EventBus eventBus = EventBus.getDefault();
                    NotificationCenter notificationCenter = NotificationCenter.obtain();
                    notificationCenter.type = "TYPE_PUBLISH_REQUEST_SUCCESS";
                    eventBus.post(notificationCenter);
                    HandlerUtils.executeDelayed(new PublishRefreshTask(this), 200);
                }

                ((BaseActivity) this.getActivity()).runSafely(new PublishCallbackTask(this, succeeded, idle, inProgress, failed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delays DelayedMultiRefreshTask by 200 ms; scheduling errors are printed and ignored.
     */
    private void scheduleMultiPublishRefresh() {
        try {
            HandlerUtils.executeDelayed(new DelayedMultiRefreshTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same 200 ms delay for the single-image refresh task.
     */
    private void schedulePublishRefresh() {
        try {
            HandlerUtils.executeDelayed(new DelayedRefreshTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(NiceboxShowToastEvent event) {

        // API 12 and above get the full toast view with touch and click handlers; older versions
        // use the low-version view with click and close-button handlers. Both are shown in
        // toastContainerId.
        if (Build.VERSION.SDK_INT >= 12) {
            NiceBoxToastView toastView = NiceBoxToastView_.build(this.getActivity(), null);
            toastView.setData(null);
            DialogHelper dialogHelper = DialogHelper.make(this.getActivity(), toastView, this.toastContainerId);
            DialogOptions.DialogOptionsBuilder builder = new DialogOptions.DialogOptionsBuilder();
            builder.duration = -1;
            DialogOptions options = builder.build();
            dialogHelper.options = options;
            toastView.setOnTouchListener(new ViewTouchListener(toastView, null, new ToastTouchCallback(this, dialogHelper)));
            toastView.setOnClickListener(new ToastClickListener(this, dialogHelper, null));
            dialogHelper.show();
        } else {
            NiceBoxToastViewLowVersion lowVersionView = NiceBoxToastViewLowVersion_.build(this.getActivity(), null);
            lowVersionView.setData(null);
            DialogHelper dialogHelper = DialogHelper.make(this.getActivity(), lowVersionView, this.toastContainerId);
            DialogOptions.DialogOptionsBuilder builder = new DialogOptions.DialogOptionsBuilder();
            builder.duration = -1;
            DialogOptions options = builder.build();
            dialogHelper.options = options;
            lowVersionView.setOnClickListener(new LowToastClickListener(this, dialogHelper, null));
            lowVersionView.setOnCloseImageButtonClickListener(new LowToastCloseListener(this, null, dialogHelper));
            dialogHelper.show();
        }

    }

    @Override
    public final void onRefreshComplete() {
        // Also tells the hosting AbsActivity, under TAG, that refreshing has stopped; the host
        // must be an AbsActivity.
        super.onRefreshComplete();
        ((AbsActivity) this.getActivity()).setRefreshingState(TAG, false);
    }

    /**
     * Static accessors like this one let helper task classes reach the fragment's private state.
     */
    public static RecyclerView.Adapter getAdapter(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    /**
     * Returns null when no row matches; the cast expects the matcher to accept only ShowItem rows.
     */
    public static Show findShowById(ShowFeedFragmentSideslipV2 fragment, long showId) {
        FeedAdapter feedAdapter = (FeedAdapter) fragment.adapter;
        int index = feedAdapter.findIndex(new ShowIdMatcher(fragment, showId));
        return index == -1 ? null : ((ShowItem) ((FeedAdapter) fragment.adapter).getItem(index)).data;
    }

    public static CommentDialog getCommentDialog(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.commentDialog;
    }

    /**
     * The map and the adapter each get their own SingleDraftItem for the same request; the adapter
     * copy is inserted at row 0 on the UI thread. A repeated uuid replaces the map entry but adds
     * another list entry.
     */
    public static void addPublishRequest(ShowFeedFragmentSideslipV2 fragment, PublishRequest publishRequest) {
        SingleDraftItem draftItem = new SingleDraftItem(publishRequest);
        fragment.publishRequestMap.put(publishRequest.uuid, draftItem);
        fragment.publishRequestList.add(publishRequest);
        try {
            FeedAdapter feedAdapter = (FeedAdapter) fragment.adapter;
            SingleDraftItem insertedItem = new SingleDraftItem(publishRequest);
            HandlerUtils.runOnUi(new AdapterInsertTask(feedAdapter, 0, insertedItem));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The new draft item is stored first, so the containsKey check that follows is true for every
     * terminated request.
     */
    public static void updateMultiPublishRequest(ShowFeedFragmentSideslipV2 fragment, PublishRequestMulImage publishRequest) {
        MulImageDraftItem multiImageDraftItem = new MulImageDraftItem(publishRequest);
        fragment.publishRequestMap.put(publishRequest.uuid, multiImageDraftItem);
        // A terminated request has its draft rows removed and its map entry dropped; updateDraft
        // below still runs for it, and its failures are silently ignored.
        if (publishRequest.getState() == PublishRequestMulImage.PublishState.TERMINATED && fragment.publishRequestMap.containsKey(publishRequest.uuid)) {
            try {
                ((FeedAdapter) fragment.adapter).removeItems(new RemoveDraftTask(fragment, publishRequest));
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.publishRequestMap.remove(publishRequest.uuid);
        }

        try {
            ((FeedAdapter) fragment.adapter).updateDraft(publishRequest);
            new StringBuilder("--insert new draft  -size--> ").append(publishRequest.uuid).append(",").append(publishRequest.size);
        } catch (Exception e) {

        }

    }

    public static void openShowDetail(ShowFeedFragmentSideslipV2 fragment, Show show, Comment comment, CommentMode mode) {
        ArrayList<Show> shows = new ArrayList<>();
        int position = 0;

        // Collects only show rows in adapter order; position is the index of the matching id among
        // them, 0 when absent. Example: rows [draft, showA, tag, showB] and show B give shows [A,
        // B] and position 1.
        for (FeedItem item : (((FeedAdapter) fragment.adapter).items)) {
            if (item instanceof ShowItem) {
                Show current = ((ShowItem) item).data;
                shows.add(current);
                if (current.id == show.id) {
                    position = shows.size() - 1;
                }
            }
        }

        // No comment is selected here, so this block never runs and no comment is passed on.
        Comment selectedComment = null;
        if (selectedComment != null) {
            User commentUser = null;
            Iterator<Comment> comments = show.comments.iterator();

            while (comments.hasNext()) {
                Comment current = comments.next();
                if (current.id == selectedComment.id) {
                    commentUser = current.user;
                }
            }

            selectedComment.user = commentUser;
            new StringBuilder("===onViewShowDetail   list======position=>").append(position).append(";\tuserid=").append(selectedComment.user.uid);
        }

        JSONObject extras = new JSONObject();
        try {
            // The cursor travels with the route so the detail screen can continue paging the same
            // feed.
            extras.put("nextkey", fragment.nextKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Routes through the weak context; if it has been collected, the failure is caught and
            // printed.
            Router.handleUrl(Router.activityShowUri(shows, position, BaseShowListFragment.ListType.FEED_LIST, mode, null, extras), new ContextRouteHandler(fragment.contextRef.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void refreshItemPair(ShowFeedFragmentSideslipV2 fragment, FeedItem oldItem, FeedItem newItem, int position) {
        // Posts the replacement of oldItem by newItem to the UI thread.
        HandlerUtils.runOnUi(new RefreshItemPairTask(fragment, oldItem, newItem));

    }


    public static void checkForUpdate(ShowFeedFragmentSideslipV2 fragment, UpdateChecker checker) {
        long lastCheck = 0L;
        long now = System.currentTimeMillis();

        try {
            // A missing or unparsable stored timestamp leaves lastCheck at 0, so the check runs.
            lastCheck = Long.parseLong(AppUtils.getValue("last_check_update_timestamp"));
        } catch (NumberFormatException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        new StringBuilder("check ").append(now).append(" ").append(lastCheck).append(" ").append(now - lastCheck);
        // Checks for updates at most once every 8 hours.
        if (now - lastCheck >= 28800000L) {
            // The timestamp is saved before checking, so a failing check still waits the full
            // interval before the next try. Example: with one hour (3600000 ms) since the last
            // check, nothing happens.
            AppUtils.setValue("last_check_update_timestamp", String.valueOf(now));

            try {
                checker.check(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void onLoadError(ShowFeedFragmentSideslipV2 fragment, Throwable error) {

        try {
            // Stops the refresh spinner and loading state after a failed load.
            fragment.setRefreshing(false);
            setLoading(false);
        } catch (Exception e) {
            error.printStackTrace();
        }

    }

    /**
     * Stores the new cursor first in every case. An empty first page becomes a single empty-state
     * row; a non-empty first page gets drafts, list update, id shift, push reset and timeline
     * tracking; later pages are appended. Both non-empty branches end by running ListLoadedTask
     * and FeedLoadedTask.
     */
    public static void onFeedLoaded(ShowFeedFragmentSideslipV2 fragment, List items, String requestKey, String nextKey) {
        fragment.nextKey = nextKey;
        // An empty later page (requestKey set) takes the else branch and appends nothing.
        if (items.size() == 0 && TextUtils.isEmpty(requestKey)) {
            try {
                List<FeedItem> emptyItems = new ArrayList<>();
                emptyItems.add(new EmptyItem(new EmptyFeedData()));
                ((FeedAdapter) fragment.adapter).setItems(emptyItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Breaking out of this block skips the remaining first-page steps but still runs the
            // two loaded tasks after it.
            loadedBlock:
            {
                if (TextUtils.isEmpty(requestKey)) {
                    fragment.onFirstPageLoaded();
                    fragment.updateImageCountStats(items);

                    try {
                        new StringBuilder("publishRequestList--->:").append(fragment.publishRequestList.size());
                        new StringBuilder("publishRequestMap---->").append(fragment.publishRequestMap.values().size());
                        Collection<FeedItem> drafts = fragment.publishRequestMap.values();
                        ArrayList<FeedItem> sortedDrafts = new ArrayList<>();
                        sortedDrafts.addAll(drafts);
                        // Drafts are sorted by DraftComparator and inserted at the front of the
                        // passed list itself, so the tasks below see them too.
                        Collections.sort(sortedDrafts, new DraftComparator(fragment));
                        items.addAll(0, sortedDrafts);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        HandlerUtils.runOnUi(new UpdateListTask(fragment, items));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Breaking out when no show row exists leaves both remembered ids unchanged.
                    firstShowLookup:
                    try {
                        Iterator<FeedItem> iterator = items.iterator();

                        FeedItem item;
                        do {
                            if (!iterator.hasNext()) {
                                break firstShowLookup;
                            }

                            item = iterator.next();
                        } while (!(item instanceof ShowItem));

                        // Draft rows are skipped, so the id comes from the first real show.
                        // Example: lastShowId 500 and first show 520 give prevLastShowId 500 and
                        // lastShowId 520.
                        fragment.prevLastShowId = fragment.lastShowId;
                        fragment.lastShowId = ((Show) (item.data)).id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Loading the first page counts as reading new messages: the unread count
                        // is zeroed and a broadcast tagged from show_feed tells listeners to
                        // clear.
                        NiceApplication.getApplication().pushStatus.unreadCount = 0;
                        Intent intent = new Intent();
                        intent.setAction("nice_clear_push_new_message");
                        intent.putExtra("from", "show_feed");
                        fragment.getActivity().sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (items.size() > 0) {
                            Iterator<FeedItem> showIterator = items.iterator();

                            FeedItem showItem;
                            do {
                                if (!showIterator.hasNext()) {
                                    break loadedBlock;
                                }

                                showItem = showIterator.next();
                            } while (!(showItem instanceof ShowItem));

                            // Records the timelineId of the first show row under follow_timeline.
                            TimelineTracker tracker = TimelineTracker.getInstance();
                            String timelineId = String.valueOf(((Show) (showItem.data)).timelineId);
                            tracker.record("follow_timeline", timelineId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((FeedAdapter) fragment.adapter).appendItems(items);
                }
            }

            HandlerUtils.execute(new ListLoadedTask(fragment, items));
            HandlerUtils.execute(new FeedLoadedTask(fragment, items));
            new StringBuilder("##### next key is ###### ").append(fragment.nextKey);
        }
    }

    public static boolean clearFreshLoad(ShowFeedFragmentSideslipV2 fragment, boolean value) {
        // Ignores the argument: it always sets freshLoad to false and returns false.
        return fragment.freshLoad = false;
    }

    public static boolean isAutoRefresh(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.autoRefresh;
    }

    public static boolean setRefreshFlag(ShowFeedFragmentSideslipV2 fragment, boolean refreshing) {
        // Assigns the base refreshing flag without touching the spinner.
        return fragment.refreshing = refreshing;
    }

    public static WeakReference getHostRef(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.hostRef;
    }

    public static boolean clearLoadingMore(ShowFeedFragmentSideslipV2 fragment, boolean value) {
        // Always sets loadingMore to false, whatever is passed, re-enabling loadData.
        return fragment.loadingMore = false;
    }

    public static WeakReference getContextRef(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.contextRef;
    }

    public static boolean markNeedsRefresh(ShowFeedFragmentSideslipV2 fragment, boolean value) {
        // Always sets pendingReady to true and returns true.
        return fragment.pendingReady = true;
    }

    public static ConcurrentLinkedQueue getPendingKeys(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.pendingKeys;
    }

    public static boolean markXboxPending(ShowFeedFragmentSideslipV2 fragment, boolean value) {
        // Always marks an xbox sync as pending; syncXboxStatus consumes it.
        return fragment.xboxSyncPending = true;
    }

    public static boolean isPendingReady(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.pendingReady;
    }

    public static ConcurrentLinkedQueue getPendingTimestamps(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.pendingTimestamps;
    }

    /**
     * Returns the same adapter as getAdapter, as do the other numbered variants below.
     */
    public static RecyclerView.Adapter getAdapter2(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static List getPublishRequestList(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.publishRequestList;
    }

    public static RecyclerView.Adapter getAdapter3(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static Map getPublishRequestMap(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.publishRequestMap;
    }

    public static RecyclerView.Adapter getAdapter4(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getAdapter5(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static Handler getHandler(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.handler;
    }

    public static void syncXboxStatus(ShowFeedFragmentSideslipV2 fragment) {

        // Sends one request to social/xbox with empty params only when a sync is pending; the flag
        // is cleared right after start, so calls made before the response do not send again.
        if (fragment.xboxSyncPending) {
            LikeRequest request = new LikeRequest();
            request.listener = new XboxSyncCallback(fragment);
            XboxSyncRequest syncRequest = new XboxSyncRequest(request);
            ArrayMap<String, String> params = new ArrayMap<>();
            AppUtils.request("social/xbox", params, syncRequest).start();
            fragment.xboxSyncPending = false;
        }
    }

    public static boolean isFreshLoad(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.freshLoad;
    }

    public static void resetLoadingState(ShowFeedFragmentSideslipV2 fragment) {
        // Same effect as stopLoading, reachable without an instance method.
        fragment.setRefreshing(false);
        setLoading(false);
    }

    public static boolean isRefreshFlag(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.refreshing;
    }

    public static RecyclerView.Adapter getAdapter6(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static void loadRecommendations(ShowFeedFragmentSideslipV2 fragment) {
        // Loads recommendations with an ApiRequest whose response goes to
        // RecommendResponseCallback.
        ApiRequest request = new ApiRequest();
        request.listener = new RecommendResponseCallback(fragment);
        request.load();
    }

    public static RecyclerView.Adapter getAdapter7(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getAdapter8(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getAdapter9(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getAdapter10(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getAdapter11(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getAdapter12(ShowFeedFragmentSideslipV2 fragment) {
        return fragment.adapter;
    }
}
