/*
 * Shows a pull-to-refresh feed for guests before registration, pages it in from FeedRepository by
 * cursor, and pauses or resumes inline video and live players as the fragment is hidden, shown,
 * paused or resumed. Loading runs on the worker executor: loadFeed feeds loadSuccessObserver or
 * loadErrorObserver, and onFeedLoaded and showFeed update cursor, firstPage, noMoreData and
 * lastPosition off the main thread while posting adapter and list changes to the UI thread. Once
 * scrolling stops, a Timer task recomputes which rows are visible through feedAdapterHelper.
 * EventBus events, subscribed on the main thread once onCreate's background registration runs,
 * drive photo sharing, live share popups, key forwarding, scroll locking and tracking of the
 * active players.
 */
package com.quaronia.main.register.guest.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.quaronia.common.events.ChangeLinkADNewUIEvent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.fragments.MainFragmentFragment;
import com.quaronia.main.fragments.PullToRefreshFeedFragment;
import com.quaronia.main.helpers.events.ListViewScrollEnableEvent;
import com.quaronia.main.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.main.helpers.events.PhotoShareEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.receivers.WifiConnectChangedReceiver;
import com.quaronia.main.register.guest.views.FeedShowViewForGuest;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.video.events.ActiveViewEvent;
import com.quaronia.main.video.events.KeyDownEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import com.quaronia.common.data.enumerable.ShareAction;
import unnamed.ShareParamBuilder;
import unnamed.ShowShareAction;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.FeedItemFactory;
import unnamed.FeedVisibilityTracker;
import unnamed.FeedVisibilityTrackerImpl;
import unnamed.ListScrollCallback;
import unnamed.ListViewScrollHelper;
import unnamed.FeedAdapter;
import unnamed.FeedRepository;
import unnamed.ShareStatistics;
import unnamed.FeedVideoHolder;
import unnamed.FeedItem;
import unnamed.ShowFeedItem;
import unnamed.LiveRefreshData;
import unnamed.ShareCallback;
import unnamed.FeedActionListener;
import unnamed.FeedPlaybackTracker;
import unnamed.LiveRecommendHelper;
import unnamed.CommentMatcher;
import unnamed.ShareFileHelper;
import unnamed.LiveShareItem;
import unnamed.ActivityNavigator;
import com.quaronia.main.router.Router;
import unnamed.VideoPlayer;
import unnamed.FeedConfig;
import unnamed.TagViewController;
import unnamed.ShowTagController;
import unnamed.TagsLoadedListener;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import unnamed.KeyValueStore;
import unnamed.ecz;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment whose list adapter is a FeedAdapter built in onCreate; onAttach casts the host context
 * to ShareCallback to reach it for sharing.
 */
@EFragment
public class PreRegisterFeedFragment extends PullToRefreshFeedFragment<FeedAdapter> implements MainFragmentFragment {


    /**
     * Paging cursor sent with the next fetch. An empty value asks for the start of the feed.
     * showFeed overwrites it with each page's nextCursor, and resetForRefresh puts it back to
     * empty.
     */
    private String cursor = "";
    /**
     * Shared with the adapter through FeedConfig, and also given the per-page image-count
     * histogram by countImages.
     */
    private TagViewController statsHelper;
    private ShowTagController linkHelper;
    /**
     * Replaced on every idle scroll state, because a cancelled java.util.Timer cannot schedule
     * again; onDestroy cancels the last one.
     */
    private Timer scrollTimer;
    /**
     * Set by ListViewScrollEnableEvent. While it is false, the list's touch listener consumes
     * every touch, so the list cannot be scrolled.
     */
    private boolean listScrollEnabled = true;
    private boolean loadingMore = false;
    /**
     * True until a page or an error comes back. It is volatile because it is written on worker
     * threads and read when loadFeed starts a fetch.
     */
    private volatile boolean firstPage = true;

    /**
     * Compared in onListScroll against the first visible index; showFeed resets it to -1 whenever
     * a page replaces the list.
     */
    private int lastPosition = -1;
    /**
     * Mirror of the items the adapter shows; it is only reassigned on the UI thread, inside
     * showFeed's posted runnables.
     */
    private List<FeedItem> feedList = new ArrayList<FeedItem>();
    private FeedPlaybackTracker tracker;
    /**
     * Works out the visible rows for listHelper. It is built on the initial empty feedList and is
     * handed each new list through setItems.
     */
    private final FeedVisibilityTracker feedAdapterHelper = new FeedVisibilityTrackerImpl(new FeedItemFactory(), feedList);
    private ListScrollCallback listHelper;
    /**
     * Last state reported to onListScrollStateChanged, passed on to feedAdapterHelper.onScroll.
     */
    private int scrollState = 0;
    /**
     * hidden and paused are volatile because ScrollCalculateTask reads them on the Timer thread to
     * decide whether to skip the visibility pass.
     */
    private volatile boolean hidden = false;
    private volatile boolean paused = false;
    /**
     * Latest VIDEO and LIVE holders reported by ActiveViewEvent. The next event of the same type
     * replaces each holder rather than merging into it.
     */
    private FeedVideoHolder videoActive;
    private FeedVideoHolder liveActive;
    /**
     * Show being shared. It is kept between PhotoShareEvents, so an event without a show reuses
     * the previous one.
     */
    private Show shareShow;
    private Map<Long, String> idToName = new HashMap<>();
    /**
     * Set in onAttach from the host context; it is weak so this fragment does not keep the
     * activity alive.
     */
    private WeakReference<ShareCallback> activityRef;
    /**
     * Handed to the adapter as its action listener, and also called directly by showShareImage
     * once the share image is written.
     */
    private FeedActionListener shareCallback = new FeedActionListener() {
        @Override
        public void onShareShow(Show show, Uri image) {
            // Passes the show on to the host with the COLLECT action. If activityRef holds
            // nothing, the resulting exception is logged instead of thrown.
            try {
                activityRef.get().onShareShow(show, ShowShareAction.COLLECT);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onNavigate(Activity activity) {
            ActivityNavigator.navigate(activity);
        }
    };
    private WifiConnectChangedReceiver wifiReceiver = new WifiConnectChangedReceiver();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks keep an existing controller if onCreate runs again on the same instance.
        if (statsHelper == null) {
            statsHelper = new TagViewController(getActivity());
        }

        if (linkHelper == null) {
            linkHelper = new ShowTagController(getActivity());
        }
        // EventBus registration and the Wi-Fi receiver are set up on a ThreadUtils thread. The
        // isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!EventBus.getDefault().isRegistered(PreRegisterFeedFragment.this)) {
                    EventBus.getDefault().register(PreRegisterFeedFragment.this);
                    registerWifiReceiver();
                }
            }
        });
        tracker = new FeedPlaybackTracker("PreRegisterFeedFragment");
        // The config wires shareCallback and both tag controllers into the adapter that each
        // loaded page is later written to.
        adapter = new FeedAdapter(getActivity());
        adapter.setConfig(new FeedConfig.FeedConfigBuilder()
                .actionListener(shareCallback)
                .tagViewController(statsHelper)
                .showTagController(linkHelper)
                .build());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // contextRef is used later for share toasts and for writing share images.
        contextRef = new WeakReference<>(context);
        try {
            // If the host does not implement ShareCallback, the cast throws; the error is logged
            // and activityRef keeps its earlier value.
            activityRef = new WeakReference<>((ShareCallback) context);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    @Override
    protected void resetForRefresh() {
        // Only the cursor and the loading footer are reset. firstPage, noMoreData and the list
        // itself are left for the next page result to update.
        cursor = "";
        setLoading(false);
    }

    @Override
    protected boolean hasMoreData() {
        // noMoreData is set in onFeedLoaded from whether the last page came back with an empty
        // nextCursor.
        return !noMoreData;
    }

    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {
        // loadingMore and the footer spinner stay on until onFeedLoaded or loadErrorObserver
        // clears them.
        loadingMore = true;
        setLoading(true);
        loadFeed();
    }


    /**
     * 隐藏或者显示
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the players are touched, so ScrollCalculateTask, onResume and onPause all
        // see the new state.
        this.hidden = hidden;
        // Hiding pauses both players whatever their active flag. Showing resumes only the players
        // still marked active, so an inactive player is not restarted.
        if (hidden) {
            onPageHidden("PreRegisterFeedFragment", false);
            if (videoActive != null && videoActive.getView() != null && videoActive.getView() instanceof VideoPlayer) {
                ((VideoPlayer) videoActive.getView()).pause();
            }
            if (liveActive != null && liveActive.getView() != null && liveActive.getView() instanceof VideoPlayer) {
                ((VideoPlayer) liveActive.getView()).pause();
            }
        } else {
            onPageShown("PreRegisterFeedFragment", false);
            if (videoActive != null && videoActive.isActive() && videoActive.getView() != null && videoActive.getView() instanceof VideoPlayer) {
                ((VideoPlayer) videoActive.getView()).resume();
            }
            if (liveActive != null && liveActive.isActive() && liveActive.getView() != null && liveActive.getView() instanceof VideoPlayer) {
                ((VideoPlayer) liveActive.getView()).resume();
            }
        }
    }


    /**
     * 生命周期resume执行
     */
    @Override
    public void onResume() {
        super.onResume();

        // Statistics and the playback tracker start again on every resume; onPause stops the
        // tracker.
        ShareStatistics.track((BaseActivity) getActivity());
        tracker.start();
        paused = false;
        // Players are only resumed while the fragment is visible; while it is hidden,
        // onHiddenChanged(false) does the resuming instead.
        if (!hidden) {
            if (videoActive != null && videoActive.isActive() && videoActive.getView() != null && videoActive.getView() instanceof VideoPlayer) {
                System.out.println("qqqqqqqqqq======" + videoActive.getView() + " onResume");
                ((VideoPlayer) videoActive.getView()).resume();
            }
            if (liveActive != null && liveActive.isActive() && liveActive.getView() != null && liveActive.getView() instanceof VideoPlayer) {
                System.out.println("qqqqqqqqqq======" + liveActive.getView() + " onResume");
                ((VideoPlayer) liveActive.getView()).resume();
            }
        }
    }


    /**
     * 生命周期pause执行
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // When the fragment is hidden, onHiddenChanged has already paused the players, so only a
        // visible fragment pauses them here.
        if (!hidden) {
            if (videoActive != null && videoActive.getView() != null && videoActive.getView() instanceof VideoPlayer) {
                System.out.println("qqqqqqqqqq======" + videoActive.getView() + " onPause");
                ((VideoPlayer) videoActive.getView()).pause();
            }
            if (liveActive != null && liveActive.getView() != null && liveActive.getView() instanceof VideoPlayer) {
                System.out.println("qqqqqqqqqq======" + liveActive.getView() + " onPause");
                ((VideoPlayer) liveActive.getView()).pause();
            }
        }
        if (tracker != null) {
            tracker.stop();
        }
    }


    /**
     * 加载数据
     */
    private void loadFeed() {
        // Both the fetch and the observers run on the worker executor, so the observers post all
        // view work through ThreadUtils. firstPage and cursor are read at the moment this call is
        // made.
        FeedRepository.getInstance().fetchFeed(firstPage, cursor).subscribeOn(Schedulers.from(ThreadUtils.getWorkerExecutor())).observeOn(Schedulers.from(ThreadUtils.getWorkerExecutor())).subscribe(loadSuccessObserver, loadErrorObserver);
    }


    /**
     * Stateful consumer: lastTimestamp persists across every load, so this one instance filters
     * all emissions.
     */
    private Consumer<Timed<FeedRepository.FeedPage>> loadSuccessObserver = new Consumer<Timed<FeedRepository.FeedPage>>() {
        long lastTimestamp = -1;

        @Override
        public void accept(Timed<FeedRepository.FeedPage> v) {
            FeedRepository.FeedPage r = v.value();
            long ts = v.time();
            // Drops any result whose time is not newer than the last one accepted. For example,
            // emissions timed 100 and then 250 both pass, but one timed 180 that arrives after 250
            // is ignored, so an older page cannot overwrite a newer one.
            if (ts > lastTimestamp) {
                lastTimestamp = ts;
                onFeedLoaded(r.result.items, r.result.message, r.result.nextCursor, r.fromCache,
                        r.countBeforeUpdateFollow, r.hasBgImage, r.hasAdResources);
            }
        }
    };

    private Consumer<Throwable> loadErrorObserver = new Consumer<Throwable>() {
        @Override
        public void accept(final Throwable err) {
            ErrorLogger.log(err);
            CrashReporter.report(err);
            // Clearing firstPage here means any fetch made after an error is sent as a non-first
            // page.
            firstPage = false;
            loadingMore = false;
            // View updates are posted to the main thread because this observer runs on the worker
            // executor.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setRefreshing(false);
                        setLoading(false);
                        ErrorLogger.log(err);
                        onShowNoNetworkTips();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    // Called outside the try, so the refresh and loading indicators still stop
                    // even if showing the no-network tip throws.
                    refreshHeaderAndFooter();
                }
            });
        }
    };

    /**
     * This runs on the Timer's own thread, and posts the visibility pass to the main thread,
     * which reads the list positions.
     */
    class ScrollCalculateTask extends TimerTask {
        /**
         * The list view and the scroll state captured when the idle state was reported.
         */
        private AbsListView view;
        private int scrollState;


        public ScrollCalculateTask(AbsListView view, int scrollState) {
            this.view = view;
            this.scrollState = scrollState;
        }

        @Override
        public void run() {
            // Checked when the task fires, 500 ms after scrolling stopped, so a pause or hide in
            // between skips the pass.
            if (paused || hidden) {
                Logger.e("VideoTagView", "scrollState==" + scrollState + " cancel calculate " + paused + ", ishidden " + hidden);
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // List positions are read on the main thread when the posted runnable
                        // runs, not when the task was scheduled.
                        feedAdapterHelper.calculateVisible(listHelper, view.getFirstVisiblePosition(), view.getLastVisiblePosition());
                    }
                });
            }
        }
    }

    @Override
    protected void onListScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Only an idle state with rows present triggers the visibility pass; the other states just
        // update scrollState.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !feedList.isEmpty()) {
            // Cancelling the previous timer drops a pass still waiting from an earlier stop. Quick
            // stop-start scrolling therefore yields a single pass, 500 ms after the last stop.
            if (scrollTimer != null) {
                scrollTimer.cancel();
            }
            scrollTimer = new Timer();
            scrollTimer.schedule(new ScrollCalculateTask(view, scrollState), 500l);
        }
    }

    /**
     * Sets the header offset from how far the first row has moved: 48 dp plus row 0's Y while the
     * top of the list is showing, otherwise 0.
     */
    private void updateTopOffset(int firstVisibleItem) {
        try {
            int offset = 0;
            if (firstVisibleItem == 0) {
                ViewGroup view = (ViewGroup) getListView().getChildAt(0);
                int currTop = DensityUtils.dp2px(48.0F);
                if (view != null) {
                    // The compound assignment narrows the float sum to int by truncation. At
                    // density 2, 96 px plus a Y of -30.5 gives 65.
                    currTop += view.getY();
                }
                offset = currTop;
            }
            setHeaderOffset(offset);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    @Override
    protected void onListScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
        // Visibility tracking is skipped while there are no rows.
        if (!feedList.isEmpty()) {
            feedAdapterHelper.onScroll(listHelper, firstVisibleItem, visibleItemCount, scrollState);
        }
        try {
            // If the top row is an ad show with uiStyle 1, a sticky ChangeLinkADNewUIEvent(true)
            // is posted after 2 s. Any other top show posts false at once, and rows whose data is
            // not a Show post nothing.
            if (adapter.getCount() > 0 && (adapter.getFeedItem(firstVisibleItem).data instanceof Show)) {
                final Show show = (Show) adapter.getFeedItem(firstVisibleItem).data;
                if (show.isAd() && show.adInfo != null && show.adInfo.uiStyle == 1) {
                    ThreadUtils.executeDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The captured show's fields are checked again when the delayed task
                            // runs.
                            if (show.isAd() && show.adInfo != null && show.adInfo.uiStyle == 1) {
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
            // The header offset is updated on every scroll call, before the second ad check.
            updateTopOffset(firstVisibleItem);
            // This second ad check only runs when the first visible index is above lastPosition.
            // After a replacing page sets lastPosition to -1, it runs for every index from 0 up.
            if (firstVisibleItem > lastPosition) {
                if (adapter.getCount() > 0 && (adapter.getFeedItem(firstVisibleItem).data instanceof Show)) {
                    final Show show = (Show) adapter.getFeedItem(firstVisibleItem).data;
                    if (show.isAd() && show.adInfo != null && show.adInfo.uiStyle == 1) {
                        ThreadUtils.executeDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (show.isAd() && show.adInfo != null && show.adInfo.uiStyle == 1) {
                                    EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(true));
                                }
                            }
                        }, 2000);
                    } else {
                        EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(false));
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Called from loadSuccessObserver on the worker executor. firstPage is read for the count
     * argument before it is cleared, so the first page passes 0 and later pages pass
     * countBeforeUpdateFollow.
     */
    @WorkerThread
    private void onFeedLoaded(final List<FeedItem> resultList, final String msg, final String nextCursor,
                              final boolean fromCache, final int countBeforeUpdateFollow, final boolean hasBgImage,
                              final boolean hasAdResources) {
        // The no-network tip is hidden on the UI thread because a page has arrived.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNoNetworkTips();
            }
        });

        showFeed(resultList, msg, nextCursor, firstPage ? 0 : countBeforeUpdateFollow);
        firstPage = false;
        // An empty or null nextCursor ends paging: hasMoreData then returns false, and the no-more
        // footer is shown.
        noMoreData = TextUtils.isEmpty(nextCursor);
        loadingMore = false;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshHeaderAndFooter();
                if (noMoreData) {
                    showNoMoreFooter();
                }
            }
        });
    }

    /**
     * Shared by the success and error paths to stop both the pull-to-refresh and the load-more
     * indicators.
     */
    private void refreshHeaderAndFooter() {
        setRefreshing(false);
        setLoading(false);
    }

    /**
     * Routes a page into the list. A null list, or an empty list with no message, shows the blank
     * tip. With an empty message the page replaces the list; with a message it is appended. Both
     * of those paths then report to tracker, passing true for a replace.
     */
    @WorkerThread
    private void showFeed(final List<FeedItem> resultList, final String msg, final String nextCursor,
                          final int countBeforeUpdateFollow) {
        // Stored even for a blank result, so the next loadMore continues from this page's cursor.
        cursor = nextCursor;

        if (resultList == null || (resultList.size() == 0 && TextUtils.isEmpty(msg))) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBlankTip(null);
                }
            });
        } else {
            if (TextUtils.isEmpty(msg)) {
                // A replacing page restarts the lastPosition comparison in onListScroll.
                lastPosition = -1;
                // The replace runs on the main thread, where the adapter, feedList and the
                // tracker's item list are swapped together. The visibility pass is then posted to
                // the list view, so it runs as a later main-thread message than the adapter
                // update.
                ThreadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countImages(resultList, countBeforeUpdateFollow);
                        adapter.setItems(resultList);

                        // feedList becomes the page's own list; the visibility tracker is cleared
                        // and given that same list.
                        feedList = resultList;
                        ((FeedVisibilityTrackerImpl) feedAdapterHelper).clear();
                        ((FeedVisibilityTrackerImpl) feedAdapterHelper).setItems(feedList);
                        if (feedList.size() > 0) {
                            getListView().post(new Runnable() {
                                @Override
                                public void run() {
                                    feedAdapterHelper.calculateVisible(listHelper,
                                            getListView().getFirstVisiblePosition(),
                                            getListView().getLastVisiblePosition()
                                    );
                                }
                            });
                        }
                    }
                });

                try {
                    if (resultList.size() > 0) {
                        // For a non-empty replacing page, ShowFeedItems are picked out and passed
                        // through d(1L). Each show that comes through has its id saved under
                        // follow_timeline and triggers CommentMatcher.check on the main thread.
                        // Errors in the chain are logged and reported.
                        ecz.a(resultList)
                                .filter(new Predicate<FeedItem>() {
                                    @Override
                                    public boolean test(FeedItem item) {
                                        return item instanceof ShowFeedItem;
                                    }
                                })
                                .d(1L)
                                .map(new Function<FeedItem, ShowFeedItem>() {
                                    @Override
                                    public ShowFeedItem apply(FeedItem item) {
                                        return (ShowFeedItem) item;
                                    }
                                }).subscribe(new Consumer<ShowFeedItem>() {
                            @Override
                            public void accept(ShowFeedItem v) {
                                // The show id is stored as a decimal string.
                                KeyValueStore.getInstance().put("follow_timeline", String.valueOf(((Show) v.data).id));

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommentMatcher.check(getContext());
                                    }
                                });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable thr) {
                                ErrorLogger.log(thr);
                                CrashReporter.report(thr);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An appending page extends the adapter's list. feedList then points at
                        // the adapter's full list, so the tracker sees every row.
                        adapter.appendItems(resultList);
                        feedList = adapter.getItems();
                        ((FeedVisibilityTrackerImpl) feedAdapterHelper).setItems(feedList);
                        if (feedList.size() > 0) {
                            getListView().post(new Runnable() {
                                @Override
                                public void run() {
                                    feedAdapterHelper.calculateVisible(listHelper,
                                            getListView().getFirstVisiblePosition(),
                                            getListView().getLastVisiblePosition()
                                    );
                                }
                            });
                        }
                    }
                });
            }

            // Runs for both a replace and an append, on the worker thread, and possibly before the
            // posted list update has run.
            tracker.onFeedLoaded(TextUtils.isEmpty(msg), resultList);
        }
    }


    /**
     * Builds a histogram of image counts for the shows in a page. Keys 0 to 9 hold shows with 1 to
     * 10 images, and key 9 also takes every show with more. A show with 3 images adds one to key
     * 2; a show with 15 images adds one to key 9.
     */
    private void countImages(List<FeedItem> resultList, int countBeforeUpdateFollow) {
        SparseIntArray counter = new SparseIntArray();
        // Every key is seeded with 0, so statsHelper receives all ten buckets even when they are
        // empty.
        counter.put(0, 0);
        counter.put(1, 0);
        counter.put(2, 0);
        counter.put(3, 0);
        counter.put(4, 0);
        counter.put(5, 0);
        counter.put(6, 0);
        counter.put(7, 0);
        counter.put(8, 0);
        counter.put(9, 0);
        // Any exception in the loop is logged, and no counts are sent for that page.
        try {
            boolean isNoFollowAndAD = true;
            for (FeedItem item : resultList) {
                if (item instanceof ShowFeedItem) {
                    isNoFollowAndAD = false ? isNoFollowAndAD : false;
                    int index = Math.min(9, ((Show) ((ShowFeedItem) item).data).images.size()-1);
                    counter.put(index, counter.get(index) + 1);
                }
            }
            statsHelper.updateImageCounts(counter);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Handles only feed share events whose source equals this fragment's context's toString, so
     * events raised for another screen are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PhotoShareEvent event) {
        if (event.type == PhotoShareEvent.Type.FEED && event.source.equals(getContext().toString())) {
            try {
                // The previous share view is cleared, and the progress spinner is shown until
                // showShareImage's callback hides it.
                shareImageContainer.removeAllViews();
                shareProgressView.setVisibility(View.VISIBLE);
                if (event.show != null) {
                    shareShow = event.show;
                    // The show is flagged as sharing before its image is built.
                    shareShow.setSharing(true);
                }

                showShareImage(shareShow);
            } catch (Exception ex) {
                CrashReporter.report(ex);
                ErrorLogger.log(ex);
            }
        }
    }

    /**
     * Renders the first image of a show, with its tags, into shareImageContainer, then hands the
     * saved file to the share flow. Nothing happens when the show is null or has no images.
     */
    private void showShareImage(final Show show) {
        if (show != null && show.images != null && show.images.size() != 0) {
            // A bare copy carries only the user, the content and the first image, so the rendered
            // view has one picture.
            Show copy = new Show();
            copy.user = show.user;
            copy.content = show.content;
            copy.images = Collections.singletonList(show.images.get(0));
            // Built with the application context and with every click listener removed, because
            // this view exists only to be drawn into the share image.
            final OneImgTagView tagView = new OneImgTagView(NiceApplication.getApplication());
            tagView.setIsNeedShowTag(true);
            tagView.isForShare = true;
            tagView.setIsWebPEnabled(true);
            tagView.setOnSingleClickListener(null);
            tagView.setOnDoubleClickListener(null);
            tagView.setOnTagClickListener(null);
            tagView.prepareForShare();
            // The listener is attached before setData, so the callback that writes the share file
            // is in place when the tags finish loading.
            tagView.setOnTagsLoadedListener(new TagsLoadedListener() {
                @Override
                public void onTagsLoaded() {
                    // The image file is written before switching to the main thread, and its Uri
                    // is shared by every channel below.
                    final Uri u = Uri.fromFile(ShareFileHelper.createShareImage(show, (Context) contextRef.get(), shareImageContainer));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Every share request of the show gets photo-share params for its
                                // channel, and all channels except QQ, QZONE and FACEBOOK also get
                                // the image Uri. Entry.setValue replaces values during iteration
                                // without a structural change, so the loop does not throw
                                // ConcurrentModificationException.
                                for (Map.Entry<ShareChannelType, ShareRequest> entries : show.getShareRequests().entrySet()) {
                                    entries.getValue().setShareParams(ShareParamBuilder.build(ShareAction.SHARE_PHOTO,
                                            entries.getKey()));
                                    if (entries.getKey() != ShareChannelType.QQ && entries.getKey() != ShareChannelType.QZONE
                                            && entries.getKey() != ShareChannelType.FACEBOOK) {
                                        entries.setValue(ShareRequest.newBuilder(entries.getValue()).imageUri(u).build());
                                    }
                                }
                                // The host is told to share only after the requests are updated;
                                // then the view is recycled and the spinner is hidden.
                                shareCallback.onShareShow(show, u);
                                tagView.recycle();
                                shareProgressView.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                CrashReporter.report(ex);
                                ErrorLogger.log(ex);
                            }
                        }
                    });
                }
            });
            tagView.setData(copy);
            shareImageContainer.addView(tagView);
        }
    }


    /**
     * Acts only on events raised from a MainActivity; any failure in the handling is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LiveOptionsWindowEvent event) {
        if (event.activity == null || !(event.activity instanceof MainActivity)) {
            return;
        }
        try {
            LiveOptionsWindowEvent.Action type = event.action;
            Object extras = event.data;

            // recommend passes the extras to LiveRecommendHelper, and share picks its item type
            // from the class of the extras. refresh routes to a discover page only when the extras
            // are LiveRefreshData, hide reloads the feed, and cancel does nothing.
            if (type == LiveOptionsWindowEvent.Action.recommend) {
                LiveRecommendHelper.recommend(getActivity(), extras);
            } else if (type == LiveOptionsWindowEvent.Action.share && extras instanceof LiveShare) {
                try {
                    shareLiveShare((LiveShare) extras);
                } catch (Throwable t) {
                    ErrorLogger.log(t);
                }
            } else if (type == LiveOptionsWindowEvent.Action.share && extras instanceof Live) {
                try {
                    shareLive((Live) extras);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
            } else if (type == LiveOptionsWindowEvent.Action.refresh) {
                if (extras instanceof LiveRefreshData) {
                    // Opens the discover page through the router, with the current activity as
                    // context.
                    Router.handleUrl(Uri.parse("http://www.app.example/slide_discover?api=/social/discover&title=demo直播&type=8&page_type=liveVideo_discover"),
                            new ContextRouteHandler(
                                    getActivity()));
                }
            } else if (type == LiveOptionsWindowEvent.Action.hide) {
                reload();
            } else if (type == LiveOptionsWindowEvent.Action.cancel) {
                // 暂不处理
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Wraps a LiveShare so it goes through the same channel choice as a Live.
     */
    private void shareLiveShare(LiveShare liveShare) {
        LiveShareItem shareable = new LiveShareItem(liveShare);
        shareWithPopup(shareable);
    }


    /**
     * Picks the channels offered from who owns the live and its state, then opens the share popup
     * with toasts for start, success and error. For example, someone else's shareable live that
     * has ended gets the five social channels. The same live while still running also gets DELETE
     * when shareable.user is the viewer. A live whose share config forbids sharing offers only
     * REPORT.
     */
    private void shareWithPopup(final LiveShareItem shareable) {
        ShareChannelType[] all;
        final Live live = shareable.live;
        final User user = shareable.user;
        // The owner check comes first, so the owner gets DELETE whatever the share config says.
        if (live.user.isMe()) {
            all = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.DELETE};
        } else if (live.shareConfig.isShareable()) {
            if (live.status == Live.Status.END) {
                all = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE};
            } else {
                if (user != null && user.isMe()) {
                    all = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.DELETE};
                } else {
                    all = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE};
                }
            }
        } else {
            all = new ShareChannelType[]{ShareChannelType.REPORT};
        }
        shareable.setChannels(all);
        PopupShareWindowHelper.
                with(getActivity()).
                show(shareable,
                        ShowShareAction.NONE, new PopupShareWindowHelper.Listener() {
                            @Override
                            public void onShareStart(ShareChannelType channel, ShareRequest request) {
                                // Toasts use contextRef, which onAttach fills.
                                ToastUtils.makeText((Context) contextRef.get(), R.string.sharing, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onShareSuccess(ShareChannelType channel, ShareRequest request) {
                                ToastUtils.makeText((Context) contextRef.get(), R.string.share_sucs, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onShareError(ShareChannelType channel, ShareRequest request, Throwable e) {
                                ToastUtils.makeText((Context) contextRef.get(), R.string.share_error, Toast.LENGTH_LONG).show();
                            }

                            // A cancelled share shows no toast.
                            @Override
                            public void onShareCancelled(ShareChannelType channel, ShareRequest request, Throwable e) {

                            }
                        });
    }


    private void shareLive(Live live) {
        LiveShareItem shareable = new LiveShareItem(live);
        shareWithPopup(shareable);
    }


    /**
     * Key presses go only to the current video player, and only when it is a FeedShowViewForGuest;
     * live players receive none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        if (videoActive != null && videoActive.getView() != null && videoActive.getView() instanceof FeedShowViewForGuest) {
            ((FeedShowViewForGuest) videoActive.getView()).onKeyDown(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListViewScrollEnableEvent event) {
        listScrollEnabled = event.scrollEnabled;
    }


    /**
     * Records the view and its active flag per type, which the lifecycle and hide handlers later
     * read to pause or resume. Types other than LIVE and VIDEO are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveViewEvent event) {
        System.out.println("qqqqqqq====ActiveViewEvent=" + event.view + ",active=" + event.active + ",type=" + event.type);
        switch (event.type) {
            case LIVE:
                liveActive = new FeedVideoHolder(event.view, event.active);
                break;
            case VIDEO:
                videoActive = new FeedVideoHolder(event.view, event.active);
                break;
        }
    }

    /**
     * Guards registerWifiReceiver against registering twice.
     */
    private boolean receiverRegistered;

    /**
     * Registers for Wi-Fi state changes on the host activity. With no activity yet, it returns and
     * leaves the flag false.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            try {
                IntentFilter inf = new IntentFilter();
                inf.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
                if (getActivity() != null) {
                    getActivity().registerReceiver(wifiReceiver, inf);
                    receiverRegistered = true;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }


    /**
     * Only unregisters a receiver that registerWifiReceiver recorded as registered; errors raised
     * by the system are logged.
     */
    private void unregisterWifiReceiver() {
        try {
            if (receiverRegistered && getActivity() != null) {
                getActivity().unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * listHelper is created only once and is what every visibility pass and onScroll call reports
     * to.
     */
    @Override
    protected void onListViewCreated() {
        if (listHelper == null) {
            listHelper = new ListViewScrollHelper(getListView());
        }
        if (getListView() != null) {
            getListView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Returning true consumes the touch, so the list ignores drags while scrolling
                    // is disabled.
                    return !listScrollEnabled;
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered on a background thread, mirroring the registration in onCreate.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (EventBus.getDefault().isRegistered(PreRegisterFeedFragment.this)) {
                    EventBus.getDefault().unregister(PreRegisterFeedFragment.this);
                }
            }
        });
        unregisterWifiReceiver();
        // Cancelling the timer keeps a pending ScrollCalculateTask from firing after destruction.
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * These interface callbacks forward to the base class's no-network tip methods.
     */
    @Override
    public void onShowNoNetworkTips() {
        showNoNetworkTips();
    }

    @Override
    public void onHideNoNetworkTips() {
        hideNoNetworkTips();
    }

    @Override
    public void onFragmentRestart() {

    }

    /**
     * Back presses are never handled here, so this always returns false.
     */
    @Override
    public boolean onHandleBackPressed() {
        return false;
    }
}
