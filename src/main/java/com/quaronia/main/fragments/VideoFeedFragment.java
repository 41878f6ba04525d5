/*
 * Shows a paged, pull-to-refresh video feed and drives playback of the one video view the list
 * reports as active. Paging runs loadMore, then requestFeedPage on the FeedRepository observable,
 * then dataHandler, which drops stale emissions. Surviving pages go to handleLoadResult and
 * applyFeedList on the worker scheduler, which post adapter changes back to the UI thread. The
 * flags loading, firstPage, noMoreData and nextPageCursor are shared between that worker path and
 * UI callbacks. Lifecycle callbacks and EventBus events pause, resume or release the current video
 * holder, re-run visibility tracking, patch comment rows, scroll the list and build photo shares
 * or chat share messages.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.ChangeLinkADNewUIEvent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.feed.vertical.views.FeedShowView;
import com.quaronia.main.helpers.events.CheckNetWorkEvent;
import com.quaronia.main.helpers.events.DestroyFeedAddCommentViewEvent;
import com.quaronia.main.helpers.events.DestroyFeedShowViewEvent;
import com.quaronia.main.helpers.events.DestroyFeedZanUserViewEvent;
import com.quaronia.main.helpers.events.FeedCommentStatusEvent;
import com.quaronia.main.helpers.events.InflateFeedInputViewEvent;
import com.quaronia.main.helpers.events.ListViewScrollEnableEvent;
import com.quaronia.main.helpers.events.ListViewScrollEvent;
import com.quaronia.main.helpers.events.PhotoShareEvent;
import com.quaronia.main.helpers.events.RefreshChatListEvent;
import com.quaronia.main.helpers.events.WifiStateEvent;
import com.quaronia.main.receivers.WifiConnectChangedReceiver;
import com.quaronia.main.story.data.event.PauseFeedVideoEvent;
import com.quaronia.main.story.data.event.ResumeFeedVideoEvent;
import com.quaronia.main.video.events.ActiveViewEvent;
import com.quaronia.main.video.events.KeyDownEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.CommentChangeAction;
import unnamed.CommentData;
import unnamed.CommentMatcher;
import unnamed.CommentUpdateAction;
import unnamed.CrashReporter;
import unnamed.DataChangeNotifier;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.FeedActionListener;
import unnamed.FeedAdapter;
import unnamed.FeedCommentListener;
import unnamed.FeedConfig;
import unnamed.FeedItem;
import unnamed.FeedItemFactory;
import unnamed.FeedPlaybackTracker;
import unnamed.FeedRepository;
import com.quaronia.main.feed.data.FeedType;
import unnamed.FeedVideoHolder;
import unnamed.FeedVisibilityTracker;
import unnamed.FeedVisibilityTrackerImpl;
import unnamed.ListScrollCallback;
import unnamed.ListViewScrollHelper;
import liveitem.LiveReplayFeedItem;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.PreferenceUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.ShareCallback;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareDialog;
import unnamed.ShareDialogBuilder;
import unnamed.ShareFileHelper;
import unnamed.ShareParamBuilder;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.ShareStatistics;
import com.quaronia.common.data.enumerable.ShareAction;
import unnamed.ShowFeedItem;
import unnamed.ShowShareAction;
import unnamed.ShowTagController;
import unnamed.ShowType;
import unnamed.TagViewController;
import unnamed.TagsLoadedListener;
import unnamed.ThreadUtils;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.router.Router;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerManager;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Timed;
import org.greenrobot.eventbus.EventBus;

/**
 * The base class calls the overridden hooks below (initListView, loadMore, hasMoreData,
 * onPullRefresh, onListScroll, onListScrollStateChanged), and the fragment fills the inherited
 * adapter field with a FeedAdapter in onCreate.
 */
public class VideoFeedFragment extends PullToRefreshFeedFragment<FeedAdapter> implements MainFragmentFragment {
    /**
     * The adapter calls this after its data changes, so the blank tip follows the adapter's row
     * count rather than the last loaded page.
     */
    private DataChangeNotifier.DataChangeListener dataChangeListener = new DataChangeNotifier.DataChangeListener() {
        @Override
        public void onDataChanged() {
            Logger.debug("VideoFeedFragment","-----onDataChanged------");
            updateBlankTip();
        }
    };

    /**
     * Cursor sent with the next page request; it is set from each result's nextCursor. An empty
     * value means the request starts the feed over, which makes loadMore stop the current player
     * first.
     */
    private String nextPageCursor = "";
    /**
     * Guards against overlapping requests. loadMore sets it, and only handleLoadResult or
     * errorHandler clear it, so calls made while a request is in flight do nothing.
     */
    private boolean loading = false;
    /**
     * Becomes true when a result arrives with an empty or null next cursor; hasMoreData returns
     * its inverse.
     */
    private boolean noMoreData = false;
    /**
     * True until the first result or error. It is passed to requestPage, and handleLoadResult uses
     * it to force target position 0. It is written on the worker scheduler, hence volatile.
     */
    private volatile boolean firstPage = true;
    /**
     * The four saved values come from the last ListViewScrollEvent that carried explicit position,
     * offset and extra. Later events that pass -1 fall back to them; -1 here means nothing has
     * been saved yet.
     */
    private int savedScrollPosition = -1;
    private int savedScrollOffset = -1;
    private int savedScrollExtra = -1;
    private int savedListHeight = -1;
    /**
     * Largest first-visible index seen while scrolling. It is reset to -1 whenever the list is
     * replaced, because old indexes no longer refer to the same rows.
     */
    private int lastMaxPosition = -1;
    /**
     * Mirrors onHiddenChanged. It is read by ScrollCalculateTask on the executor thread, so it is
     * volatile.
     */
    private volatile boolean hidden = false;
    /**
     * Set in onPause and cleared in onResume; read by ScrollCalculateTask on another thread.
     */
    private volatile boolean paused = false;

    /**
     * Latest AbsListView scroll state, passed to the visibility tracker on every scroll callback.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * List that both the tracker and the emptiness checks see. The reference is swapped on every
     * load, so applyFeedList also hands the new list to the tracker.
     */
    private List<FeedItem> dataList = new ArrayList<>();
    private TagViewController tagController;
    private ShowTagController showTagController;
    private FeedPlaybackTracker playbackTracker;
    private ListScrollCallback listScrollHelper;
    /**
     * Built during field initialization with the initial empty dataList, so it only sees loaded
     * rows after applyFeedList calls setDataList.
     */
    private final FeedVisibilityTracker feedItemVisibilityTracker =
            new FeedVisibilityTrackerImpl(new FeedItemFactory(), dataList);

    private WifiConnectChangedReceiver wifiReceiver = new WifiConnectChangedReceiver();
    /**
     * Pending delayed visibility calculation. Each idle scroll cancels and replaces it, so only
     * the last idle within 500 ms runs.
     */
    private Future<?> scheduledScrollTask;
    /**
     * Adapter click callbacks. Each one routes through Router with a handler bound to the current
     * activity and logs rather than propagates any exception. onDestroy sets the field to null.
     */
    private FeedActionListener actionListener = new FeedActionListener() {

        @Override
        public void onUserClick(User user) {
            try {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onShowClick(List<Show> list, int position) {
            try {
                // An out-of-range position throws here; the catch below logs it and the click is
                // ignored.
                Show show = list.get(position);
                Router.handleUrl(Router.build(show, 0L, ShowDetailFragmentType.NORMAL), new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onStickerClick(Sticker sticker) {
            try {
                Router.handleUrl(Router.stickerUri(sticker), new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onBrandClick(Brand brand) {
            try {
                Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onShowShare(Show show, Uri imageUri) {
            try {
                // imageUri is not forwarded; the host's ShareCallback receives the show with the
                // COLLECT action. If the cast in onAttach failed, shareCallbackRef is null and the
                // resulting NullPointerException is caught and logged.
                shareCallbackRef.get().onShareShow(show, ShowShareAction.COLLECT);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onMultiPhotoClick(ArrayList<String> picUrls, View view, Show show, int position) {
            try {
                // Only a MainActivity host can open the multi-photo detail; with any other host
                // the click does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onShowMultiPhotoDetailWithView(picUrls, view, show, position);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    };

    /**
     * Per-show-id image URL that, when present, replaces the first image's picUrl in the chat
     * share message.
     */
    private Map<Long, String> picUrlCache = new HashMap<>();

    /**
     * Controlled by ListViewScrollEnableEvent. The list's touch listener returns !touchEnabled, so
     * while this is false every touch is consumed and the list cannot be scrolled by hand.
     */
    private boolean touchEnabled = true;
    /**
     * Weak so the fragment does not keep the activity alive; it is read when the share image is
     * saved.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<ShareCallback> shareCallbackRef;
    /**
     * Makes the leave time be stored only on the first hide during this instance's life; nothing
     * resets it.
     */
    private boolean leaveTimeRecorded = false;
    private boolean wifiReceiverRegistered;

    private FeedCommentListener commentListener;
    private Show currentShow;
    /**
     * Last video view reported through ActiveViewEvent for FEED_VIDEO. Every pause, resume and
     * release of playback goes through this holder.
     */
    private FeedVideoHolder currentVideoHolder;
    /**
     * Runs on the worker scheduler. The flags are cleared here so the next loadMore can retry, and
     * setting firstPage false means a failed first load makes later requests non-first.
     */
    private Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(final Throwable throwable) {
            ErrorLogger.log(throwable);
            CrashReporter.report(throwable);
            firstPage = false;
            loading = false;

            // View calls are moved to the UI thread. refreshLoadingState runs after the try block,
            // so the indicators are cleared even if showing the network tip throws.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setRefreshing(false);
                        setLoading(false);

                        ErrorLogger.log(throwable);

                        onShowNoNetworkTips();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    refreshLoadingState();
                }
            });
        }
    };

    /**
     * Each page arrives wrapped in Timed. lastTimestamp belongs to this single handler instance,
     * so it spans every request made by the fragment.
     */
    private Consumer<Timed<FeedRepository.FeedPage>> dataHandler = new Consumer<Timed<FeedRepository.FeedPage>>() {

        long lastTimestamp = -1;

        @Override
        public void accept(final Timed<FeedRepository.FeedPage> timestamped) {
            FeedRepository.FeedPage page = timestamped.value();
            long timestamp = timestamped.time();
            // The comparison is strict. For example, emissions stamped 100 and then 120 are both
            // applied, but one stamped 110 arriving after 120, or a second one stamped 120, is
            // dropped.
            if (timestamp > lastTimestamp) {
                lastTimestamp = timestamp;

                handleLoadResult(page.payload.items, page.payload.sinceId, page.payload.nextCursor, page.fromCache,
                        page.position, page.isFirstPage, page.isRefresh);
            }
        }
    };

    public VideoFeedFragment() {
    }

    /**
     * Standard fragment factory; the bundle is kept as arguments so the system can recreate the
     * fragment.
     */
    public static VideoFeedFragment newInstance(Bundle args) {
        VideoFeedFragment f = new VideoFeedFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Runs on the worker scheduler. The position choice reads the field this.firstPage, so the
     * parameter with the same name has no effect on it.
     */
    @WorkerThread
    private void handleLoadResult(List<FeedItem> data, String sinceId, String nextCursor, boolean isCache,
                                  int position, boolean firstPage, boolean isRefresh) {
        // The first result always targets position 0; later pages use the position carried by the
        // page.
        if (this.firstPage) {
            this.applyFeedList(data, sinceId, nextCursor, 0);
        } else {
            this.applyFeedList(data, sinceId, nextCursor, position);
        }

        this.firstPage = false;
        // TextUtils.isEmpty treats null as empty, so either a null or an empty cursor ends paging.
        this.noMoreData = TextUtils.isEmpty(nextCursor);
        this.loading = false;

        // Clears the error tip and the spinners on the UI thread after the page has been handed to
        // applyFeedList; the end-of-data callback runs only when paging has stopped.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNetworkErrorTip();
                refreshLoadingState();

                if (noMoreData) {
                    onNoMoreData();
                }
            }
        });
    }

    /**
     * Keeps a weak context and casts the host to ShareCallback. If the host does not implement it,
     * the ClassCastException is logged and shareCallbackRef keeps its previous value, which is
     * null on first attach.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        Logger.info("VideoFeedFragment", "feed onAttach " + System.currentTimeMillis());

        contextRef = new WeakReference<>(activity);
        try {
            shareCallbackRef = new WeakReference<>((ShareCallback) activity);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The controllers are created before the adapter config because the config carries them. Bus
     * registration happens on a background thread and is guarded by isRegistered, and the wifi
     * receiver is registered only in the call that registered the bus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (tagController == null) {
            tagController = new TagViewController(getActivity());
        }
        if (showTagController == null) {
            showTagController = new ShowTagController(getActivity());
        }
        playbackTracker = new FeedPlaybackTracker("VideoFeedFragment");

        // init adapter with event listener
        adapter = new FeedAdapter(getActivity(), null, FeedType.FEED_VIDEO);
        adapter.setDataChangeListener(dataChangeListener);
        adapter.setConfig(new FeedConfig.FeedConfigBuilder().setActionListener(actionListener)
                .setTagController(tagController).setShowTagController(showTagController).build());

        onFragmentRestart();

        VideoPlayerManager.getInstance().init(NiceApplication.getApplication());

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (!EventBus.getDefault().isRegistered(VideoFeedFragment.this)) {
                    EventBus.getDefault().register(VideoFeedFragment.this);
                    registerWifiReceiver();
                }
            }
        });
    }

    /**
     * No-op when the receiver is already registered or no activity is attached. The flag is set
     * only after a successful register, so a later call can still retry.
     */
    private void registerWifiReceiver() {
        if (!wifiReceiverRegistered) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                if (getActivity() != null) {
                    getActivity().registerReceiver(wifiReceiver, intentFilter);
                    wifiReceiverRegistered = true;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Unregisters only when the flag says the receiver was registered and an activity is
     * available; any failure is logged.
     */
    private void unregisterWifiReceiver() {
        try {
            if (wifiReceiverRegistered && getActivity() != null) {
                getActivity().unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Delivered on an EventBus background thread. Only the DISABLING and ENABLED states are
     * dispatched; every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(WifiStateEvent event) {
        int state = event.state;
        Logger.verbose("VideoFeedFragment", " [WifiConnectChangedReceiver]>>>> " + state);
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLING:
                onWifiDisabling();
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                onWifiEnabled();
                break;
            default:
                break;
        }
    }

    private void onWifiEnabled() {

    }

    private void onWifiDisabling() {

    }

    /**
     * Delivered on the main thread, where the list's touch listener reads the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListViewScrollEnableEvent event) {
        touchEnabled = event.scrollEnabled;
    }

    /**
     * Hiding clears the should_refresh_feed_story preference, records the leave time once and
     * pauses the held video whether or not it is active. Showing resumes the video only if its
     * holder is active.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        Logger.info("VideoFeedFragment", "quiet_refresh: onHiddenChanged()");
        Logger.info("VideoFeedFragment", "quiet_refresh: hidden = " + hidden);

        if (hidden) {
            PreferenceUtils.put("should_refresh_feed_story", false);

            if (!leaveTimeRecorded) {
                Logger.info("VideoFeedFragment", "quiet_refresh: onHiddenChanged()-记录时间");
                // Stores the millisecond value from System.currentTimeMillis() under this key.
                PreferenceUtils.put("leave_feed_time_seconds", System.currentTimeMillis());
                leaveTimeRecorded = true;
            }
            onPageHidden("VideoFeedFragment", false);
            if (currentVideoHolder != null && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
                ((VideoPlayer) currentVideoHolder.getView()).pause();
            }
        } else {
            onPageShown("VideoFeedFragment", false);
            if (currentVideoHolder != null && currentVideoHolder.isActive() && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
                ((VideoPlayer) currentVideoHolder.getView()).resume();
            }
        }
    }

    /**
     * Resumes the video only when the fragment is visible and the holder is active; a hidden
     * fragment waits for onHiddenChanged(false) to resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info("VideoFeedFragment", "quiet_refresh: onResume()");
        Logger.info("VideoFeedFragment", "quiet_refresh: isLoading = " + loading);

        playbackTracker.onResume();

        paused = false;

        if (!hidden && currentVideoHolder != null && currentVideoHolder.isActive() && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
            System.out.println("qqqqqqqqqq======" + currentVideoHolder.getView() + " onResume");
            ((VideoPlayer) currentVideoHolder.getView()).resume();
        }
    }

    /**
     * Skips the pause while hidden, because onHiddenChanged already paused the player. Otherwise
     * it pauses even an inactive holder's player.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info("VideoFeedFragment", "quiet_refresh: onPause()");
        paused = true;
        if (!hidden && currentVideoHolder != null && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
            System.out.println("qqqqqqqqqq======" + currentVideoHolder.getView() + " onPause");
            ((VideoPlayer) currentVideoHolder.getView()).pause();
        }

        if (playbackTracker != null) {
            playbackTracker.onPause();
        }
    }

    /**
     * Releases the player and the tracker and posts the destroy events before super.onDestroy. Bus
     * unregistration is pushed to a background thread, mirroring the registration done in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        if (currentVideoHolder != null && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
            ((VideoPlayer) currentVideoHolder.getView()).release();
        }

        if (playbackTracker != null) {
            playbackTracker.onDestroy();
        }

        EventBus.getDefault().post(new DestroyFeedZanUserViewEvent(-1L));
        EventBus.getDefault().post(new DestroyFeedShowViewEvent(-1L));
        EventBus.getDefault().post(new DestroyFeedAddCommentViewEvent());

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (EventBus.getDefault().isRegistered(VideoFeedFragment.this)) {
                    EventBus.getDefault().unregister(VideoFeedFragment.this);
                }
            }
        });

        actionListener = null;

        unregisterWifiReceiver();

        super.onDestroy();
    }

    /**
     * Each controller is released in its own try block, so a failure in the first does not skip
     * the second.
     */
    @Override
    public void onDestroyView() {
        try {
            tagController.release();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            showTagController.release();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        super.onDestroyView();
    }

    /**
     * This listener is notified when the user starts a touch scroll.
     */
    public void setOnFeedCommentListener(FeedCommentListener listener) {
        commentListener = listener;
    }

    private void refreshLoadingState() {
        this.setRefreshing(false);
        this.setLoading(false);
    }

    /**
     * A null adapter or a zero row count shows the blank tip; otherwise the tip is hidden.
     */
    private void updateBlankTip() {
        try {
            if (adapter != null && adapter.getCount() > 0) {
                hideBlankTip();
            } else {
                showBlankTip(null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * A non-empty sinceId appends the rows; an empty one replaces the list. Null data, or an empty
     * list with an empty sinceId, only shows the blank tip. For example, data=[] with sinceId=""
     * shows the tip, while data=[] with sinceId="x" appends nothing. InflateFeedInputViewEvent is
     * posted whenever sinceId is empty, including the null-data case.
     */
    @WorkerThread
    private void applyFeedList(List<FeedItem> data, String sinceId, String nextCursor, int targetPosition) {
        this.nextPageCursor = nextCursor;

        if (data != null && (data.size() != 0 || !TextUtils.isEmpty(sinceId))) {
            if (!TextUtils.isEmpty(sinceId)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.appendData(data);
                        // After appending, dataList points at the adapter's combined list so the
                        // tracker sees every row, not just the new page.
                        dataList = adapter.getData();
                        ((FeedVisibilityTrackerImpl) feedItemVisibilityTracker).setDataList(dataList);
                        if (dataList.size() > 0) {
                            // Posting to the list view defers tracking until after the list has
                            // laid out the new rows, so the first and last visible positions refer
                            // to the new data.
                            getListView().post(new Runnable() {
                                @Override
                                public void run() {
                                    feedItemVisibilityTracker.track(listScrollHelper,
                                            getListView().getFirstVisiblePosition(), getListView().getLastVisiblePosition());
                                }
                            });
                        }
                    }
                });
            } else {
                // Indexes recorded for the old list are meaningless after a replace.
                lastMaxPosition = -1;
                ThreadUtils.runOnUiThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        handleUpdateData(data, targetPosition);

                        adapter.setData(data);
                        // The tracker is reset before it gets the new list, so visibility state
                        // from the old rows does not carry over.
                        dataList = data;
                        ((FeedVisibilityTrackerImpl) feedItemVisibilityTracker).reset();
                        ((FeedVisibilityTrackerImpl) feedItemVisibilityTracker).setDataList(dataList);
                        if (dataList.size() > 0) {
                            getListView().post(new Runnable() {
                                @Override
                                public void run() {
                                    feedItemVisibilityTracker.track(listScrollHelper,
                                            getListView().getFirstVisiblePosition(), getListView().getLastVisiblePosition());
                                }
                            });
                        }
                    }
                });
            }

            // Called on the worker thread right away, without waiting for the posted UI runnable.
            // The first argument is true for a replace and false for an append.
            playbackTracker.onDataLoaded(TextUtils.isEmpty(sinceId), data);
        } else {
            Logger.info("VideoFeedFragment", "show list null");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBlankTip(null);
                }
            });
        }

        if (TextUtils.isEmpty(sinceId)) {
            EventBus.getDefault().post(new InflateFeedInputViewEvent());
        }
    }

    /**
     * Builds a fresh SparseIntArray with keys 0 through 9, where key 9 maps to 1 and every other
     * key maps to 0, and hands it to the tag controller.
     */
    private void handleUpdateData(List<FeedItem> data, int position) {
        Logger.verbose("VideoFeedFragment", "==   handleUpdateData   ==");

        SparseIntArray columnSpans = new SparseIntArray();
        columnSpans.put(0, 0);
        columnSpans.put(1, 0);
        columnSpans.put(2, 0);
        columnSpans.put(3, 0);
        columnSpans.put(4, 0);
        columnSpans.put(5, 0);
        columnSpans.put(6, 0);
        columnSpans.put(7, 0);
        columnSpans.put(8, 0);
        columnSpans.put(9, 1);
        tagController.setColumnSpans(columnSpans);
    }

    /**
     * Only resets state: clearing the cursor makes the next loadMore request the feed from the
     * start and pause the current player. No request is made in this method.
     */
    @Override
    protected void onPullRefresh() {
        Logger.info("VideoFeedFragment", "feed onRefresh " + System.currentTimeMillis());

        nextPageCursor = "";
        this.setLoading(false);
    }

    @Override
    protected void initListView() {
        // The helper is created once and reused across view recreation; the visibility tracker
        // calls receive it.
        if (listScrollHelper == null) {
            listScrollHelper = new ListViewScrollHelper(getListView());
        }
        if (getListView() != null) {
            getListView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return !touchEnabled;
                }
            });
        }
    }

    @Override
    protected boolean hasMoreData() {
        return !noMoreData;
    }

    /**
     * While hidden it only clears the indicators. Otherwise it sets the loading guard, posts
     * CheckNetWorkEvent and requests a page. An empty cursor means a restart, so the current
     * player is stopped before the list is replaced.
     */
    @Override
    protected void loadMore() {
        if (hidden) {
            refreshLoadingState();
        } else {
            if (!loading) {
                loading = true;
                this.setLoading(true);

                EventBus.getDefault().post(new CheckNetWorkEvent());
                if (TextUtils.isEmpty(nextPageCursor)) {
                    pauseAllActivePlayer();
                }
                requestFeedPage();
            }
        }
    }

    /**
     * Pauses the player, releases the holder and drops the reference, so later lifecycle calls
     * skip playback until a new ActiveViewEvent arrives.
     */
    private void pauseAllActivePlayer() {
        if (currentVideoHolder != null && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
            System.out.println("qqqqqqqqqq======" + currentVideoHolder.getView() + " pauseAllActiviePlayer");
            ((VideoPlayer) currentVideoHolder.getView()).pause();
            currentVideoHolder.release();
            currentVideoHolder = null;
        }
    }

    private void requestFeedPage() {
        // Both subscription and observation use the ThreadUtils scheduler, so dataHandler and
        // errorHandler run off the main thread, matching the @WorkerThread methods they call.
        FeedRepository.getInstance().requestPage(firstPage, nextPageCursor)
                .subscribeOn(Schedulers.from(ThreadUtils.getScheduler()))
                .observeOn(Schedulers.from(ThreadUtils.getScheduler()))
                .subscribe(dataHandler, errorHandler);
    }

    /**
     * When scrolling settles on a non-empty list, a visibility calculation is scheduled 500 ms
     * later on MainActivity's executor. cancel(true) drops any earlier pending one. Hosts other
     * than MainActivity get no delayed calculation.
     */
    @Override
    protected void onListScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !dataList.isEmpty()) {
            if (scheduledScrollTask != null) {
                scheduledScrollTask.cancel(true);
                scheduledScrollTask = null;
            }
            if (getContext() instanceof MainActivity) {
                scheduledScrollTask = ((MainActivity) getContext()).getScheduledExecutorService()
                        .schedule(new ScrollCalculateTask(view, scrollState), 500, TimeUnit.MILLISECONDS);
            }
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                && commentListener != null) {
            commentListener.onTouchScroll();
        }
    }

    /**
     * Non-zero only while row 0 is first visible. The offset starts at DensityUtils.dip2px(48.0F)
     * and adds the first child's y. For example, if that call yields 144 and y is -40 after
     * scrolling up, the offset is 104; any other first row gives 0.
     */
    private void updateListTopOffset(int firstVisibleItem) {
        try {
            int offset = 0;
            if (firstVisibleItem == 0) {
                ViewGroup itemView = (ViewGroup) getListView().getChildAt(0);
                offset = DensityUtils.dip2px(48.0F);
                if (itemView != null) {
                    float y = itemView.getY();
                    offset = (int) (y + offset);
                }
            }
            setListTopOffset(offset);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Tracks visibility on every scroll callback, then checks the first visible row. A
     * link-style-1 ad show gets a sticky true event after 2000 ms, rechecked against the same show
     * object. Any other show gets an immediate sticky false event, and non-show rows post nothing.
     */
    @Override
    protected void onListScroll(AbsListView view, final int firstVisibleItem,
                    final int visibleItemCount, final int totalItemCount) {
        if (!dataList.isEmpty()) {
            feedItemVisibilityTracker.track(listScrollHelper, firstVisibleItem, visibleItemCount, scrollState);
        }
        try {
            if (adapter.getCount() > 0 && adapter.getFeedItem(firstVisibleItem).data instanceof Show) {
                final Show show = (Show) adapter.getFeedItem(firstVisibleItem).data;
                if (show.isAd() && show.adInfo != null && show.adInfo.linkStyle == 1) {
                    ThreadUtils.runOnBackgroundDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (show.isAd() && show.adInfo != null && show.adInfo.linkStyle == 1) {
                                EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(true));
                            }
                        }
                    }, 2000);
                } else {
                    EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(false));
                }

            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            updateListTopOffset(firstVisibleItem);
            // Records the furthest row reached since the last replace; it stays at -1 while the
            // adapter is empty.
            if (firstVisibleItem > lastMaxPosition && adapter.getCount() > 0) {
                lastMaxPosition = firstVisibleItem;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Only FEED_VIDEO events with the VIDEO view type replace the held holder; other view types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveViewEvent event) {
        if (event.feedType == FeedType.FEED_VIDEO) {
            System.out.println("qqqqqqq====ActiveViewEvent=" + event.view + ",active=" + event.active + ",type=" + event.viewType);
            switch (event.viewType) {
                case VIDEO:
                    currentVideoHolder = new FeedVideoHolder(event.view, event.active);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final KeyDownEvent event) {
        // Key events reach the held view only when it is a FeedShowView.
        if (currentVideoHolder != null && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof FeedShowView) {
            ((FeedShowView) currentVideoHolder.getView()).onKeyDownEvent(event);
        }
    }

    /**
     * A delete removes or patches the comment row, and an upload success adds or patches it.
     * Upload failure changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedCommentStatusEvent event) {
        try {
            CommentData data = event.comment;
            if (event.type == FeedCommentStatusEvent.Type.TYPE_DELETE_COMMENT) {
                removeComment(data);
            } else if (event.type == FeedCommentStatusEvent.Type.TYPE_UPLOAD_COMMENT_SUC) {
                addComment(data);
            } else if (event.type == FeedCommentStatusEvent.Type.TYPE_UPLOAD_COMMENT_FAILED) {
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The matcher returns 0 for a hit and -1 otherwise, and indexOf yields the first hit or -1. It
     * uses matchesComment, a different matcher from the one used for the comment rows themselves.
     */
    private void applyCommentUpdate(final CommentData comment) {
        int pos = ((FeedAdapter) adapter).indexOf(new FeedAdapter.FeedItemMatcher<FeedItem>() {
            @Override
            public int match(FeedItem item) {
                return CommentMatcher.matchesComment(comment, item) ? 0 : -1;
            }
        });
        if (pos != -1) {
            adapter.updateAt(pos, new CommentUpdateAction(comment));
        }
    }

    /**
     * Only events from MainActivity are handled. Fields set to -1 fall back to the saved values,
     * and a listHeight of 0 means the list is measured now. The top offset is listHeight - offset
     * - extra, clamped at 0: a height of 1000 with offset 300 and extra 100 gives 600, while
     * offset 900 with extra 200 gives 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListViewScrollEvent event) {
        if (event.activity != null && event.activity instanceof MainActivity) {
            try {
                int scrollPosition = event.position;
                int scrollOffset = event.offset;
                int scrollExtra = event.extra;
                int listHeight = event.listHeight;

                if (scrollPosition == -1) {
                    scrollPosition = savedScrollPosition;
                }
                if (scrollOffset == -1) {
                    scrollOffset = savedScrollOffset;
                }
                if (scrollExtra == -1) {
                    scrollExtra = savedScrollExtra;
                }
                if (listHeight == 0) {
                    listHeight = getListView().getHeight();
                } else if (listHeight == -1) {
                    listHeight = savedListHeight;
                }

                // Saves only when position, offset and extra were all explicit, so fallback-only
                // events never overwrite the saved values.
                if (event.position != -1 && event.offset != -1 && event.extra != -1) {
                    savedScrollPosition = scrollPosition;
                    savedScrollOffset = scrollOffset;
                    savedScrollExtra = scrollExtra;
                    savedListHeight = listHeight;
                }

                scrollToPosition(scrollPosition, Math.max(0, listHeight - scrollOffset - scrollExtra));
            } catch (final Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    private void scrollToPosition(final int position, final int offset) {
        // Posted so the selection is applied after any pending layout pass.
        getListView().post(new Runnable() {
            @Override
            public void run() {
                getListView().setSelectionFromTop(position, offset);
            }
        });
    }

    /**
     * A matched comment row with no sub-comments is removed; otherwise it is patched with
     * CommentChangeAction. After 10 ms the related row found by matchesComment is updated, once
     * the adapter change has settled.
     */
    private void removeComment(final CommentData comment) {
        try {
            int pos = ((FeedAdapter) adapter).indexOf(new FeedAdapter.FeedItemMatcher<FeedItem>() {
                @Override
                public int match(FeedItem item) {
                    return CommentMatcher.matchesCommentItem(comment, item) ? 0 : -1;
                }
            });
            if (pos != -1) {
                if (comment.subComments == null || comment.subComments.size() == 0) {
                    adapter.removeAt(pos);
                } else {
                    adapter.updateAt(pos, new CommentChangeAction(comment));
                }
            }

            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    applyCommentUpdate(comment);
                }
            }, 10);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * First tries to patch an existing comment row. If none matches, it finds the owning live
     * replay or show by id and inserts the comment two rows after it; for example, an owner at
     * index 5 gets the comment at index 7. The related row is then updated 10 ms later.
     */
    private void addComment(final CommentData comment) {
        try {
            boolean updated = ((FeedAdapter) adapter).updateMatching(new FeedAdapter.FeedItemMatcher<FeedItem>() {
                        @Override
                        public int match(FeedItem item) {
                            return CommentMatcher.matchesCommentItem(comment, item) ? 0 : -1;
                        }
                    }, new CommentChangeAction(comment)
            );

            final boolean isLiveReplay = CommentData.isLiveReplay(comment);
            if (!updated) {
                int pos = ((FeedAdapter) adapter).indexOf(new FeedAdapter.FeedItemMatcher<FeedItem>() {
                    @Override
                    public int match(FeedItem item) {
                        if (isLiveReplay) {
                            // The live-replay and show cases are kept apart, so an id match
                            // against the wrong item type is never counted as a hit.
                            if (item instanceof LiveReplayFeedItem && comment.liveReplay != null && ((LiveReplay) item.data).id == comment.liveReplay.id) {
                                return 0;
                            }
                        } else {
                            if (item instanceof ShowFeedItem && comment.show != null && ((Show) item.data).id == comment.show.id) {
                                return 0;
                            }
                        }
                        return -1;
                    }
                });
                if (pos != -1) {
                    adapter.insertAt(pos + 2, new CommentChangeAction(comment));
                }
            }

            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    applyCommentUpdate(comment);
                }
            }, 10);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Acts only on FEED-sourced events whose contextKey equals this fragment's context string.
     * currentShow keeps its previous value when the event carries no show.
     */
    public void onSharePhoto(PhotoShareEvent event) {
        if (event.source == PhotoShareEvent.Source.FEED && event.contextKey.equals(getContext().toString())) {
            try {
                shareContainer.removeAllViews();
                shareProgressView.setVisibility(View.VISIBLE);
                if (event.show != null) {
                    currentShow = event.show;
                }
                showSharePhotoPreview(event.show);
            } catch (Exception e) {
                CrashReporter.report(e);
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Builds a copy of the show with only the first image in an offscreen tag view, with click
     * handling disabled. Once its tags load, the share image is saved from shareContainer, and the
     * share requests and callback are completed on the UI thread. A show that is null or has no
     * images adds nothing.
     */
    private void showSharePhotoPreview(final Show show) {
        if (show != null
                && show.images != null
                && show.images.size() != 0) {
            Show tempShow = new Show();
            tempShow.id = show.id;
            tempShow.user = show.user;
            tempShow.images = Collections.singletonList(show.images.get(0));
            final OneImgTagView photoTagView = new OneImgTagView(NiceApplication.getApplication());
            photoTagView.setIsNeedShowTag(true);
            photoTagView.shareMode = true;
            photoTagView.setIsWebPEnabled(true);

            photoTagView.setOnSingleClickListener(null);
            photoTagView.setOnDoubleClickListener(null);
            photoTagView.setOnTagClickListener(null);
            photoTagView.prepareForCapture();
            photoTagView.setOnTagsLoadedListener(new TagsLoadedListener() {
                @Override
                public void onTagsLoaded() {
                    Logger.verbose("VideoFeedFragment", "onTagsLoaded=====");
                    // Uri.fromFile yields a file-scheme URI for the image just written from the
                    // container's contents.
                    final Uri uri = Uri.fromFile(ShareFileHelper.saveShareImage(show,
                            contextRef.get(), shareContainer));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Every channel gets photo share params, but the saved image URI
                                // is attached to every channel except QQ, QZONE and FACEBOOK.
                                for (Map.Entry<ShareChannelType, ShareRequest> entry : show.getShareRequests().entrySet()) {
                                    // prepare share method
                                    entry.getValue().setShareParams(ShareParamBuilder.build(ShareAction.SHARE_PHOTO, entry.getKey()));
                                    // set image url
                                    if (entry.getKey() != ShareChannelType.QQ && entry.getKey() != ShareChannelType.QZONE && entry.getKey() != ShareChannelType.FACEBOOK) {
                                        // Map.Entry.setValue replaces the request in place during
                                        // iteration; no keys are added or removed, so the loop
                                        // stays valid.
                                        entry.setValue(ShareRequest.newBuilder(entry.getValue())
                                                .imageUri(uri).build());
                                    }
                                }

                                // Progress is hidden only after the share callback and the view
                                // release run; if either throws, the catch reports the error and
                                // the progress view stays visible.
                                actionListener.onShowShare(show, uri);
                                photoTagView.release();
                                shareProgressView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                CrashReporter.report(e);
                                ErrorLogger.log(e);
                            }
                        }
                    });
                }
            });
            photoTagView.setData(tempShow);
            shareContainer.addView(photoTagView);
        }
    }

    /**
     * Requires currentShow, which onSharePhoto sets. The dialog title is the show's content or,
     * when there is none, up to the first two tag names. Sending happens only when userId differs
     * from the current user's uid; otherwise the click leaves the dialog open.
     */
    public void showShareDialog(final String userId) {
        if (currentShow != null && currentShow.images.get(0) != null) {
            final ShareDialog shareDialog = ShareDialogBuilder.create().setShowType(currentShow.type).build();

            if (!TextUtils.isEmpty(currentShow.images.get(0).picUrl)) {
                shareDialog.setImageUrl(currentShow.images.get(0).picUrl);
            }
            if (!TextUtils.isEmpty(currentShow.content)) {
                shareDialog.setTitle(currentShow.content);
            } else {
                List<Tag> tags = currentShow.tags;
                if (tags != null && tags.size() >= 2) {
                    shareDialog.setFirstTag(tags.get(0).info.name);
                    shareDialog.setSecondTag(tags.get(1).info.name);
                } else if (tags != null && tags.size() >= 1) {
                    shareDialog.setFirstTag(tags.get(0).info.name);
                }
            }
            shareDialog.show(getFragmentManager(), "");
            shareDialog.setOnShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.valueOf(userId).intValue() != Me.getCurrentUser().uid) {
                        // The message holds sub_type, display_type and a display1 object with the
                        // image URL, list text, type flag, description, ratio and detail link. If
                        // building it throws, the fields added before the exception are still
                        // sent.
                        JSONObject msg = new JSONObject();
                        try {
                            if (currentShow.type == ShowType.VIDEO) {
                                msg.put("sub_type", "video");
                            } else {
                                msg.put("sub_type", "show");
                            }
                            msg.put("display_type", "display1");

                            JSONObject info = new JSONObject();
                            String picUrl = currentShow.images.get(0).picUrl;
                            info.put("pic_url",
                                    picUrlCache.containsKey(currentShow.id) ? picUrlCache
                                            .get(currentShow.id) : picUrl);

                            String desc = "";
                            if (!TextUtils.isEmpty(currentShow.content)) {
                                desc = currentShow.content;
                                if (currentShow.type == ShowType.VIDEO) {
                                    info.put("list_info", "[视频]" + desc);
                                } else {
                                    info.put("list_info", "[照片]" + desc);
                                }
                            } else {
                                // Tags feed the text when the content is empty. Tags "a" and "b"
                                // give desc "a#b", so list_info is prefix plus "#a#b" and
                                // description is "#a#b". A single tag "a" gives "a". No tags give
                                // list_info of prefix plus "#" and an empty description.
                                List<Tag> tags = currentShow.tags;
                                StringBuilder builder = new StringBuilder();
                                if (tags != null && tags.size() >= 2) {
                                    if (!TextUtils.isEmpty(tags.get(0).info.name)) {
                                        builder.append(tags.get(0).info.name);
                                    }
                                    if (!TextUtils.isEmpty(tags.get(1).info.name)) {
                                        builder.append("#").append(tags.get(1).info.name);
                                    }
                                    desc = builder.toString();
                                } else if (tags != null && tags.size() == 1) {
                                    desc = tags.get(0).info.name;
                                }
                                if (currentShow.type == ShowType.VIDEO) {
                                    info.put("list_info", "[视频]#" + desc);
                                } else {
                                    info.put("list_info", "[照片]#" + desc);
                                }
                            }
                            // The leading '#' is added only when there is some text, so an empty
                            // description stays empty.
                            if (!TextUtils.isEmpty(desc)) {
                                desc = "#" + desc;
                            }
                            if (currentShow.type == ShowType.VIDEO) {
                                info.put("type", 1);
                            } else {
                                info.put("type", 0);
                            }
                            info.put("description", desc);
                            info.put("sharp_ratio", currentShow.images.get(0).imageRatio);
                            info.put("link", Router.build(currentShow, 0L, ShowDetailFragmentType.NORMAL));
                            msg.put("display1", info);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        // On success the share is recorded with the activity or, if detached, the
                        // application context, and the chat list refresh is posted; the toast
                        // appears only while attached. On failure, code 200200 selects the
                        // not_allow_talk message and any other code selects send_fail.
                        MessageSender.MessageSendCallback callback = new MessageSender.MessageSendCallback() {

                            @Override
                            public void onSuccess(long rlId, long msgId, int type, JSONObject response) {
                                Context activity = getActivity();
                                ShareStatistics.record(activity != null ? activity : NiceApplication.getApplication(), "photo", userId);
                                EventBus.getDefault().post(new RefreshChatListEvent());
                                if (activity != null) {
                                    ToastUtils.makeText(activity,
                                            R.string.send_suc, Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }

                            @Override
                            public void onFailure(int code, JSONObject response) {
                                if (getActivity() != null) {
                                    if (code == 200200) {
                                        ToastUtils.makeText(getActivity(),
                                                R.string.not_allow_talk,
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        ToastUtils.makeText(getActivity(),
                                                R.string.send_fail, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            }
                        };

                        // The dialog is dismissed right after sending, without waiting for the
                        // callback.
                        MessageSender.send(userId, "0", msg.toString(), shareDialog.targetId, callback);
                        shareDialog.dismiss();
                    }
                }
            });
            shareDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onShowNoNetworkTips() {
        showNetworkErrorTip();
    }

    @Override
    public void onHideNoNetworkTips() {
        hideNetworkErrorTip();
    }

    /**
     * Marks the page shown; onCreate also calls this during setup.
     */
    @Override
    public void onFragmentRestart() {
        onPageShown("VideoFeedFragment", false);
    }

    /**
     * The fragment never consumes the back press.
     */
    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    /**
     * Runs on MainActivity's executor after scrolling has settled. It skips tracking while the
     * fragment is paused or hidden, reading the volatile flags, and state is used only in the log
     * line.
     */
    class ScrollCalculateTask implements Runnable {
        private AbsListView view;
        private int state;

        public ScrollCalculateTask(AbsListView view, int state) {
            this.view = view;
            this.state = state;
        }

        @Override
        public void run() {
            if (!paused && !hidden) {
                feedItemVisibilityTracker.track(listScrollHelper, view.getFirstVisiblePosition(),
                        view.getLastVisiblePosition());
            } else {
                Logger.info("VideoTagView", "scrollState==" + state + " cancel calculate " + paused + ", "
                        + "ishidden " + hidden);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseFeedVideoEvent event) {
        pauseVisibleVideo();
    }

    /**
     * Pauses only an active holder's player, unlike onHiddenChanged and onPause, which pause
     * regardless of the holder's active flag.
     */
    public void pauseVisibleVideo() {
        if (currentVideoHolder != null && currentVideoHolder.isActive() && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
            ((VideoPlayer) currentVideoHolder.getView()).pause();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResumeFeedVideoEvent event) {
        resumeVisibleVideo();
    }

    /**
     * Resumes only an active holder's player; it does not check hidden or paused.
     */
    public void resumeVisibleVideo() {
        if (currentVideoHolder != null && currentVideoHolder.isActive() && currentVideoHolder.getView() != null && currentVideoHolder.getView() instanceof VideoPlayer) {
            ((VideoPlayer) currentVideoHolder.getView()).resume();
        }
    }
}
