/*
 * Shows the main feed as a pull-to-refresh list of shows, lives, trade dynamics, comment groups
 * and publish-progress rows, and keeps that list in step with playback, publishing and comment
 * events. Data flows from loadMore through requestFeedList to ShowFeedDataManager, then through
 * feedHandler, which drops stale results, to handleFeedListLoaded and applyFeedList. The first
 * page replaces the adapter contents through showFeedList, and later pages are appended by
 * loadFeedItemsWorker. Publishing state arrives through PublishManager's callback and through
 * EventBus events, and is kept as rows in publishItems that each first page merges in below row 0.
 * The feedItems list is shared with activeCalculator, which picks the active playable row.
 * EventBus and the Wi-Fi receiver are registered in onCreate and released in onDestroy.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import app.event.LongHolder;
import io.reactivex.functions.Consumer;
import app.publish.draft.PublishDraftLoader;
import app.publish.model.PublishBeanEntry;
import app.publish.model.ShowShareTarget;
import app.views.ViewHost;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.adapters.ListenableAdapter;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.ad.DSPMacroReplaceUtil;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.ShowRecommendFriendsWindowEvent;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.common.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.quaronia.common.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.quaronia.common.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.quaronia.common.visibility_utils.scroll_utils.ListViewItemPositionGetter;
import com.quaronia.common.visibility_utils.scroll_utils.ScrollDirectionDetector;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.data.adapters.ShowFeedAdapter;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.FeedDynamicSetting;
import com.quaronia.main.data.enumerable.HeaderFriendRecommend;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;
import com.quaronia.main.data.managers.RecFriendsManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.feed.data.manager.ShowFeedDataManager;
import com.quaronia.main.feed.util.ShowFeedFragmentHelper;
import com.quaronia.main.feed.vertical.adapter.AddCommentItem;
import com.quaronia.main.feed.vertical.adapter.CommentGroupV2Item;
import com.quaronia.main.feed.vertical.adapter.DividerItem;
import com.quaronia.main.feed.vertical.adapter.DynamicTextItem;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.feed.vertical.adapter.FeedLiveAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveReplayAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveShareAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedRecommendCommentAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedShowAdapter;
import com.quaronia.main.feed.vertical.adapter.LiveRecommendItem;
import com.quaronia.main.feed.vertical.adapter.TradeDynamicItem;
import com.quaronia.main.feed.vertical.views.FeedShowView;
import com.quaronia.main.feed.vertical.views.LiveBigView;
import com.quaronia.main.feed.vertical.views.LiveShareBigView;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.events.ClearEvent;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.DynamicIdEvent;
import com.quaronia.main.helpers.events.DynamicSelectedEvent;
import com.quaronia.main.helpers.events.FinishEvent;
import com.quaronia.main.helpers.events.InflateInputViewEvent;
import com.quaronia.main.helpers.events.InputPanelEvent;
import com.quaronia.main.helpers.events.LiveIdEvent;
import com.quaronia.main.helpers.events.LiveUpdateEvent;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.events.NoticeUpdateEvent;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.helpers.events.RefreshEvent;
import com.quaronia.main.helpers.events.ResetEvent;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.events.ShowIdEvent;
import com.quaronia.main.helpers.events.ShowSelectionEvent;
import com.quaronia.main.helpers.events.ShowWrapper;
import com.quaronia.main.helpers.events.StartEvent;
import com.quaronia.main.helpers.events.TitleEvent;
import com.quaronia.main.helpers.events.TokenEvent;
import com.quaronia.main.helpers.events.WifiStateEvent;
import com.quaronia.main.helpers.events.BackEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.managers.ImagePreloadManager;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.main.helpers.popups.dialogfragments.FeedDynamicSettingAlertFragment;
import com.quaronia.main.helpers.popups.dialogfragments.FeedDynamicSettingAlertFragment_;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.helpers.utils.CommentActionHelper;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.helpers.utils.MainActivityLogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveShareData;
import events.LoginSuccessEvent;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.publish.bean.BasePublish;
import com.quaronia.main.publish.bean.PublishImage;
import com.quaronia.main.publish.bean.PublishPhase;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.bean.PublishRequestItem;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.receivers.WifiConnectChangedReceiver;
import com.quaronia.main.register.views.InviteFriendsGuideDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.helpers.events.VideoEvent;
import com.quaronia.main.video.events.VideoPlayEvent;
import com.quaronia.main.videoeditor.utils.VideoPublishHelper;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.feedview.FeedLivePlayerPool;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.main.views.feedview.MultiLikeAvatarFactory;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.monitor.annotations.PerformanceTimestampHook;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.schedulers.Timed;

import model.PublishHelperHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import publish.VideoPublishRequestAdapter;

/**
 * The fragment has two modes, fixed in onCreate. When the arguments carry a non-null
 * dynamic_more_data parcelable, entryAutoRefresh is set: data is fetched by userId and
 * dynamicDate, the blank and header views are hidden, and the list jumps to the trade dynamic that
 * follows previousId. Otherwise the regular feed path runs, with friend recommendations, the
 * unread check and the dynamic-setting dialog.
 */
public final class ShowFeedFragmentV2
        extends PullToRefreshFeedFragment<ShowFeedAdapter>
        implements FragmentStateListener {
    private static final String TAG = "ShowFeedFragmentV2";
    /**
     * The adapter calls this listener. refreshOrScrollTop shows the empty state when the adapter
     * has no rows, and otherwise calls onFeedReset.
     */
    private final ListenableAdapter.Listener adapterListener =
            this::refreshOrScrollTop;
    /**
     * Holds the last state passed to onScrollStateChanged, so that activeCalculator.onScroll can
     * tell a touch scroll, a fling and idle apart.
     */
    private int scrollState;
    /**
     * Each time this field is reassigned (showFeedList, syncFeedItems, loadFeedItemsWorker),
     * activeCalculator is given the new list through setListItems. Until then the calculator keeps
     * the list object it was built with.
     */
    private List<FeedListItem> feedItems = new ArrayList<>();
    private OnFeedCommentListener feedCommentListener;

    /**
     * Stays true until requestFeedList runs in normal mode. It can only be true for the first load
     * while offline, and later loads set it to false. handleFeedListLoaded skips clearing the feed
     * notice count while it is true.
     */
    public boolean noNetwork = true;
    /**
     * Page key for the next request. An empty value means the first page: onRefresh clears it, and
     * applyFeedList sets it to the nextPageKey of each response.
     */
    private String cursor = "";
    /**
     * Set when a response has no nextPageKey. canLoadMore returns its negation, so the base class
     * stops paging.
     */
    private boolean noMoreData;
    /**
     * Keeps only one feed request in flight. loadMore sets it, and both handleFeedListLoaded and
     * onFeedLoadError clear it, so a failed request does not block later ones.
     */
    private boolean loadingMore;
    private boolean refreshed;
    private boolean fromCache;
    /**
     * True until the first feed result or error arrives. While it is true, the unread count passed
     * to applyFeedList is forced to 0 and clearPushBadge is not posted.
     */
    private volatile boolean firstLoad = true;
    /**
     * hidden and paused are volatile because ScrollIdleTask reads them when the activity's timer
     * executor runs it, not only on the UI thread.
     */
    private volatile boolean hidden;
    private volatile boolean paused;
    private boolean wifiReceiverRegistered;
    private boolean scrolling;
    /**
     * scrollStart and scrollEnd are first-visible positions recorded during a scroll that began
     * with a touch. When the list goes idle, the rows between them get impression reports. -1
     * means not recorded yet.
     */
    private int scrollStart = -1;
    private int scrollEnd = -1;
    /**
     * The video and live players of the current active rows, set from VideoPlayEvent. Lifecycle
     * and visibility changes pass pause, resume, stop and release to them.
     */
    private ViewHost videoHost;
    private ViewHost liveHost;
    /**
     * Created once in initViews from the list view, and passed into every activeCalculator call so
     * it can measure row visibility.
     */
    private ItemsPositionGetter positionGetter;
    private ImagePreloadManager imagePreloadManager;
    private MultiViewPoolManager poolManager;
    private MultiViewPoolManager wxPoolManager;
    private MultiLikeAvatarFactory avatarFactory;

    /**
     * Field initialisers run in text order, so feedItems is already a non-null empty list when the
     * calculator is built here.
     */
    private final SingleListViewItemActiveCalculator activeCalculator =
            new SingleListViewItemActiveCalculator(
                    new DefaultSingleItemCalculatorCallback(), feedItems);

    /**
     * Trade dynamic id taken from dynamic_more_data. scrollToTradeDynamic selects the trade row
     * that comes after the row with this id.
     */
    private String previousId = "";
    /**
     * The first hide only sets this flag. Each later hide also calls setPreviousPageAndFlag.
     */
    private boolean previousPageSet;

    /**
     * The pending idle recalculation. A new idle state cancels it before scheduling another, so
     * only the most recent idle triggers one.
     */
    private Future<?> scrollIdleFuture;

    private final WifiConnectChangedReceiver wifiReceiver = new WifiConnectChangedReceiver();


    /**
     * userId and dynamicDate are used only by fetchFeedData in entryAutoRefresh mode. Both are
     * filled from dynamic_more_data in onCreate.
     */
    private String userId = "";
    private String dynamicDate = "";

    /**
     * Media listener passed to the adapter through FeedViewConfig. onUserClick uses the weak
     * activity reference and does nothing when the user is null or the activity is gone.
     */
    private final ShowListenerAdapter showListener = new ShowListenerAdapter() {
        @Override
        public void onUserClick(User user) {
            Activity ctx = activityRef.get();
            if (user != null && ctx != null) {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(ctx));
            }
        }

        @Override
        public void onShowTop(Show show) {
            openShow(show);
        }

        @Override
        public void onShowImageClick(ArrayList<String> picUrls, View view, Show show, int imageIndex) {
            // Image taps go through the same path as comment-listener photo taps, which forwards
            // to MainActivity.postShowIds.
            commentActionListener.onShowPhotoClick(picUrls, view, show, imageIndex);
        }

        @Override
        public void onShowComment(Show show, CommentMode mode) {
            Router.handleUrlWithContext(
                    Router.showUri(show, 0, mode),
                    getActivity()
            );
        }
    };
    /**
     * Set by openShow just before MainActivity.onShare. showSharePhotoDialog and sendShowToChat
     * read it later, when a TokenEvent arrives.
     */
    private Show currentShow;

    /**
     * Event listener passed to the adapter. Each callback catches its own exceptions, so a routing
     * failure stays inside the click. onDestroy sets this field to null.
     */
    private CommentActionListenerAdapter commentActionListener = new CommentActionListenerAdapter() {
        @Override
        public void onShowUri(Show show, Uri uri) {
            try {
                openShow(show);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowPhotoClick(ArrayList<String> picUrls, final View view, Show show, int imageIndex) {
            try {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).postShowIds(picUrls, view, show, imageIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBrandClick(Brand brand) {
            try {
                Router.handleUrlWithContext(
                        Router.brandUri(brand),
                        getActivity()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowsClick(List<Show> shows, int showIndex) {
            try {
                // An out-of-range showIndex throws inside the try and is only logged.
                Router.handleUrlWithContext(
                        Router.showUri(shows.get(showIndex), 0, CommentMode.NORMAL),
                        getActivity()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStickerClick(Sticker sticker) {
            try {
                Router.handleUrlWithContext(
                        Router.stickerUri(sticker),
                        getActivity()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onUserClickAction(User user) {
            try {
                Router.handleUrlWithContext(
                        Router.userUri(user),
                        getActivity()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Successful publishes from the last onPublishSucceeded. applyPublishImages uses them to point
     * show images at the local files that were just uploaded.
     */
    private final List<BasePublish> publishRequests = new ArrayList<>();
    /**
     * Maps a show id to its first image's picUrl as it was before applyPublishImages replaced it.
     * sendShowToChat sends this URL instead of the local file URI.
     */
    private final Map<Long, String> originalPicUrls = new HashMap<Long, String>();
    /**
     * PublishManager.attach only receives a WeakReference to this lambda, so this final field is
     * what keeps the callback reachable while the fragment lives.
     */
    private final PublishManager.PublishCallback publishCallback = this::syncPublishRequests;
    private final Consumer<Throwable> errorHandler = this::onFeedLoadError;
    /**
     * Keeps the largest Timed timestamp handled so far and ignores any result that is not newer.
     * Example: results stamped 100 and then 90 give one update, and a second result stamped 100 is
     * also dropped.
     */
    private final Consumer<Timed<ShowFeedDataManager.FeedResult>> feedHandler = new Consumer<Timed<ShowFeedDataManager.FeedResult>>() {
        long lastTimestamp = -1;

        @Override
        public void accept(Timed<ShowFeedDataManager.FeedResult> in) {
            ShowFeedDataManager.FeedResult result = in.value();

            long timestamp = in.time();

            // ignore results older than the last one handled
            if (timestamp <= lastTimestamp) return;

            lastTimestamp = timestamp;

            handleFeedListLoaded(
                    result.page.items,
                    result.page.pageKey,
                    result.page.nextKey,
                    result.hasMore,
                    result.unreadCount,
                    result.refreshed,
                    result.fromCache
            );
        }
    };
    /**
     * Publish-progress rows keyed by UUID: request.id for image publishes and the task id for
     * video helpers. On each first page applyFeedList inserts the sorted values at index 1. The
     * map is cleared on login.
     */
    private final Map<UUID, FeedListItem> publishItems = new ArrayMap<>();
    private DynamicMoreData dynamicMoreData;

    public static ShowFeedFragmentV2 newInstance(Bundle bundle) {
        ShowFeedFragmentV2 fragment = new ShowFeedFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts reload through Worker.postMain with a delay argument of 200. Any exception from
     * posting is only logged.
     */
    private void scheduleReload() {
        try {
            Worker.postMain(this::reload, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for PublishBeanEntry type 2. It hands the request to PublishManager.republish.
     */
    private static void cancelPublishRequest(BasePublish request) {
        PublishManager.getInstance().republish(request);
    }

    /**
     * Inserts newItems at oldItemPosition, refreshes feedItems on a worker, then adds the show to
     * the front of the timeline cache. It does nothing for position -1 or an empty list.
     */
    private void replaceShowItems(
            int oldItemPosition,
            Show updatedShow,
            List<FeedListItem> newItems
    ) {
        if (oldItemPosition == -1 || newItems == null || newItems.size() == 0) {
            return;
        }

        adapter.insertItems(oldItemPosition, newItems);

        Worker.postWorker(this::syncFeedItems);

        FeedTimelineCache.getInstance().prependShowItem(updatedShow);
    }

    /**
     * Resets the calculator's current item before swapping lists, because after an insert the old
     * active index can point to a different row. The active row is recomputed only when there are
     * rows.
     */
    private void syncFeedItems() {
        feedItems = adapter.getItems();
        activeCalculator.resetCurrentItem();
        activeCalculator.setListItems(feedItems);
        if (feedItems.size() > 0) {
            activeCalculator.onScrollStateIdle(
                    positionGetter,
                    getListView().getFirstVisiblePosition(),
                    getListView().getLastVisiblePosition()
            );
        }
    }


    /**
     * The target position is the first row that ShowFeedFragmentHelper.isCardItem accepts; it is
     * not matched by show id.
     */
    private void refreshShowComments(Show show) {
        int position =
                adapter.findFirstIndex(ShowFeedFragmentV2::findFeedIndex);
        if (position != -1) {
            replaceShowItems(position, show, buildCommentItems(show));
        }
    }

    /**
     * Builds four rows that share one CommentGroup: the show card, the comment group, the
     * add-comment row and a divider. If building fails partway, the rows made so far are returned.
     * For example, a builder failure leaves only the show card.
     */
    private List<FeedListItem> buildCommentItems(Show show) {
        List<FeedListItem> feedItems = new ArrayList<>();

        // applyPublishImages changes the passed show in place and returns the same object.
        Show updatedShow = applyPublishImages(show);

        try {
            feedItems.add(new FeedShowAdapter(updatedShow));

            CommentGroup group =
                    CommentGroup.builder()
                            .show(updatedShow)
                            .comments(updatedShow.comments)
                            .total(updatedShow.commentsNum)
                            .get();

            feedItems.add(new CommentGroupV2Item(group));
            feedItems.add(new AddCommentItem(group));
            feedItems.add(new DividerItem(new FeedDivider()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedItems;
    }

    private void updateShowComments(Show show) {
        if (show == null) {
            return;
        }

        try {
            refreshShowComments(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the list is not scrolled to row 0, back press calls reload and reports true so the
     * caller treats the press as handled. At the top it returns false.
     */
    @Override
    public boolean isBusy() {
        Log.e(TAG, "onHandleBackPressed " + getListView().getFirstVisiblePosition());
        if (getListView().getFirstVisiblePosition() != 0) {
            reload();
            return true;
        }
        return false;
    }

    /**
     * Works only when hosted by MainActivity. currentShow is stored before onShare, and
     * fromShareResult is cleared first, so a later TokenEvent builds its dialog from this show.
     */
    private void openShow(Show show) {
        if (show == null) {
            return;
        }

        if (getActivity() instanceof MainActivity) {
            currentShow = show;
            ((MainActivity) getActivity()).fromShareResult = false;
            ((MainActivity) getActivity()).onShare(show, null);
        }
    }

    /**
     * Order matters: a hidden tab only clears the spinners, a request already in flight returns,
     * and otherwise the flags are set and playing media is paused before the request goes out.
     */
    @Override
    @PerformanceTimestampHook("feed_first_loaded")
    protected void loadMore() {
        if (hidden) {
            hideLoadingState();
            return;
        }

        if (loadingMore) {
            return;
        }

        loadingMore = true;

        setLoading(true);

        EventBus.getDefault().post(new PauseEvent());

        // A first page of the regular feed replaces every row, so the video hosts are released.
        // The friend recommendation is loaded on a worker so applyFeedList can attach it to the
        // header row.
        if (TextUtils.isEmpty(cursor) && !entryAutoRefresh) {
            destroyFeedVideo();
            ShowFeedFragmentV2 fragment =
                    ShowFeedFragmentV2.this;
            Worker.postWorker(fragment::loadFriendRecommend);
        }

        requestFeedList();
    }

    /**
     * Both sources send their results to feedHandler and their errors to errorHandler, and are
     * bound to this fragment's lifecycle.
     */
    private void requestFeedList() {
        if (entryAutoRefresh) {
            ShowFeedDataManager.getInstance().fetchFeedData(cursor, userId, dynamicDate)
                    .compose(RxHelper.flowableTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(feedHandler, errorHandler);
        } else {
            // noNetwork can be true only when firstLoad is true and no network is available. On
            // later pages it is recomputed as false.
            noNetwork = firstLoad && !NetworkUtils.isNetworkAvailable(getContext());
            ShowFeedDataManager.getInstance().getFeedData(firstLoad, noNetwork, cursor)
                    .compose(RxHelper.flowableTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(feedHandler, errorHandler);
        }
    }

    /**
     * Finds the last row of this group. If the group has no comments left, the row is removed;
     * otherwise it is replaced by a new group row. Shortly afterwards the matching add-comment row
     * is refreshed.
     */
    private void removeCommentItem(CommentGroup group) {
        try {
            int index =
                    adapter.findLastIndex(item -> findCommentIndex(group, item));

            if (index != -1) {
                if (group.comments == null || group.comments.size() == 0) {
                    adapter.removeItemAt(index);
                } else {
                    adapter.setItemAt(
                            index,
                            new CommentGroupV2Item(group)
                    );
                }
            }

            Worker.postMain(
                    () -> refreshCommentGroupAfterDelete(group),
                    10
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the live host is paused, and only when it is enabled. The video host is left alone.
     */
    private void stopFeedVideo() {
        if (liveHost != null && liveHost.isEnabled()) {
            liveHost.onPause();
        }
    }

    private void refreshOrScrollTop() {
        try {
            if (adapter == null || adapter.getCount() <= 0) {
                onChildFragmentAttached(null);
            } else {
                onFeedReset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers at most once and needs an attached activity. The flag is set only after
     * registerReceiver returns, so a failure allows a later attempt.
     */
    private void registerWifiReceiver() {
        if (!wifiReceiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                if (getActivity() != null) {
                    getActivity().registerReceiver(wifiReceiver, filter);
                    wifiReceiverRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request is removed from PublishManager first. Then the last row whose data equals it,
     * and its publishItems entry, are removed.
     */
    private void removePublishRequest(BasePublish bean) {
        PublishManager.getInstance().remove(bean);
        try {
            int index =
                    adapter.findLastIndex(item -> findPublishItemIndex(bean, item));
            if (index != -1) {
                adapter.removeItemAt(index);
            }
            publishItems.remove(bean.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The publishItems entry is removed even when the adapter is null. Rows are matched by
     * comparing task ids as strings, and the first match is removed.
     */
    private void removePublishHelper(@NonNull VideoPublishHelper publishHelper) {
        publishItems.remove(publishHelper.getTaskId());

        if (adapter == null) {
            return;
        }

        List<FeedListItem> items = adapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        int properIndex = -1;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).data instanceof VideoPublishHelper) {
                if (publishHelper.getTaskId().toString().equals(((VideoPublishHelper) items.get(i).data).getTaskId().toString())) {
                    properIndex = i;
                    break;
                }
            }
        }

        if (properIndex >= 0) {
            adapter.removeItemAt(properIndex);
        }
    }

    /**
     * Returns the index after the last publish row, or 1 when there is none. It returns -1 only
     * for an empty list. Example: [header, publish, publish, show] gives 3, and [header, show]
     * gives 1.
     */
    private int findPublishInsertPosition() {
        List<FeedListItem> items = adapter.getItems();
        if (items == null || items.isEmpty()) {
            return -1;
        }
        int lastPublishIndex = -1;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i) instanceof VideoPublishRequestAdapter ||
                    items.get(i) instanceof PublishRequestItem) {
                lastPublishIndex = i;
            }
        }
        return lastPublishIndex != -1 ? lastPublishIndex + 1 : 1;
    }

    /**
     * The row is recorded in publishItems first. A successful request then loses its row and map
     * entry, and upsertPublishItem is not run for it.
     */
    private void renderPublishRequest(BasePublish request) {
        // Writing the row into publishItems first means that, for a request that has not
        // succeeded, the row is part of the map that the next first page merges in.
        Log.d("lll", "renderPublishRequest   phase" + request.phase + "  size:" + publishItems.size());
        publishItems.put(request.id, toPublishItem(request));
        if (request.getPhase() == PublishPhase.PUBLISH_SUCCESS) {
            if (publishItems.containsKey(request.id)) {
                try {
                    int index =
                            adapter.findLastIndex(item -> findPublishRequestIndex(request, item));
                    if (index != -1) {
                        adapter.removeItemAt(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                publishItems.remove(request.id);
            }
            return;
        }

        // Requests that have not succeeded are replaced in place if already listed, or inserted
        // into the publish block.
        try {
            upsertPublishItem(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The publish block starts at index 1 and ends at the first row whose data is not a
     * BasePublish. A row equal to the request is replaced. Otherwise the request goes before the
     * first row with a smaller timestamp, or at the end of the block, so the block stays newest
     * first. Example: timestamps [300, 100] at indices 1 and 2 with a request of 200 give an
     * insert at 2. The list from adapter.getItems() is edited directly and then
     * notifyDataSetChanged is called. An empty list is left unchanged.
     */
    private void upsertPublishItem(BasePublish request) {
        try {
            List<FeedListItem> items = adapter.getItems();
            int publishEnd = 2;
            if (items != null && !items.isEmpty()) {
                int size = items.size();
                publishEnd = size;
                // publish items sit in a block right after the header
                for (int i = 1; i < size; i++) {
                    Object data = items.get(i).data;
                    if (!(data instanceof BasePublish)) {
                        publishEnd = i;
                        break;
                    }
                    if (((BasePublish) data).equals(request)) {
                        items.set(i, toPublishItem(request));
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                for (int i = 1; i <= publishEnd; i++) {
                    if (i == publishEnd) {
                        items.add(i, toPublishItem(request));
                        break;
                    }
                    BasePublish other = (BasePublish) items.get(i).data;
                    if (request.timestamp > other.timestamp) {
                        items.add(i, toPublishItem(request));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each IMAGE publish with the same number of images as the show, every show image whose
     * tplRequestId equals a publish image's uploadThumbImageId gets all four of its URLs set to
     * that image's local URI. The first image's remote picUrl is recorded once per show id before
     * any of its URLs change.
     */
    private Show applyPublishImages(Show show) {
        if (publishRequests != null
                && publishRequests.size() > 0) {
            for (final BasePublish basePublish : publishRequests) {
                if ((basePublish.publishType == BasePublish.PublishType.IMAGE) &&
                        (((PublishRequest) basePublish).imageInfoMap.size() == show.images.size())) {
                    Image image0 = show.images.get(0);
                    for (int j = 0, size = show.images.size(); j < size; j++) {
                        Image image =
                                show.images.get(j);
                        for (final String s : ((PublishRequest) basePublish).imageInfoMap.keySet()) {
                            PublishImage publishImage = ((PublishRequest) basePublish).imageInfoMap.get(s);
                            String thumbId = publishImage.uploadThumbImageId;
                            if (!TextUtils.isEmpty(thumbId) && !TextUtils.isEmpty(image.tplRequestId)) {
                                if (thumbId.equals(image.tplRequestId)) {
                                    if (!originalPicUrls.containsKey(show.id)) {
                                        originalPicUrls.put(show.id, image0.picUrl);
                                    }
                                    image.pic640Url = publishImage.localImageUri.toString();
                                    image.pic320Url = publishImage.localImageUri.toString();
                                    image.pic210Url = publishImage.localImageUri.toString();
                                    image.picUrl = publishImage.localImageUri.toString();
                                }
                            }

                        }
                    }
                }
            }
        }
        return show;
    }

    private void hideLoadingState() {
        setRefreshing(false);
        setLoading(false);
    }

    /**
     * Visitors, meaning users who are not logged in, get no drafts. For a logged-in user, the
     * loaded helpers are handled by onVideoPublishHelpersLoaded while the fragment lifecycle
     * allows.
     */
    private void loadVideoPublishHelpers() {
        if (!VisitorUtils.isLogin()) {
            return;
        }
        PublishDraftLoader.loadDrafts()
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onVideoPublishHelpersLoaded);
    }

    private void resumeFeedVideo() {
        if (videoHost != null) {
            videoHost.onResume();
        }
        if (liveHost != null) {
            liveHost.onResume();
        }
    }

    /**
     * Non-image publish types give null, and callers store that null in publishItems.
     */
    private static FeedListItem toPublishItem(BasePublish request) {
        return request.publishType == BasePublish.PublishType.IMAGE
                ? new PublishRequestItem((PublishRequest) request)
                : null;
    }

    /**
     * When recommendations are turned off, the friend is cleared and marked loaded, so
     * applyFeedList passes (null, true) to the header row. Otherwise onFriendRecommendLoaded fills
     * both fields later.
     */
    @WorkerThread
    private void loadFriendRecommend() {
        boolean shouldShowRecommendFriends = ShowFeedFragmentHelper.shouldShowRecommendFriends();
        if (shouldShowRecommendFriends) {
            RecFriendsManager.getInstance().getOneRecommendFriend(
                    this::onFriendRecommendLoaded
            );
        } else {
            recommendFriend = null;
            recommendLoaded = true;
        }
    }

    private RecommendFriend recommendFriend;
    private boolean recommendLoaded;

    /**
     * On row 0 the blank height is 48dp plus the first child's Y, which is negative once that
     * child scrolls up. On any other row it is 0. Example: at density 3 with the child at y = -50
     * this gives 144 - 50 = 94 px.
     */
    private void updateScrollOffset(int firstItem) {
        try {
            int offset = 0;
            if (firstItem == 0) {
                ViewGroup title =
                        (ViewGroup) getListView().getChildAt(0);
                offset = ScreenUtils.dp2px(48);
                if (title != null) {
                    offset = (int) (offset + title.getY());
                }
            }
            setBlankHeight(offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per fragment instance. Reading and parsing the setting happens on a worker thread.
     */
    private void loadFeedDynamicSetting() {
        if (dynamicSettingPending) {
            dynamicSettingPending = false;
            ShowFeedFragmentV2 fragment =
                    ShowFeedFragmentV2.this;
            Worker.postWorker(fragment::showFeedDynamicSettingIfNeeded);
        }
    }

    /**
     * Finds the TradeDynamicItem whose id equals previousId and selects the next TradeDynamicItem.
     * If there is no match, or the match is the last trade row, it selects 0. Example: trade rows
     * at 2 (id 7), 5 (id 9) and 8 with previousId "9" select 8.
     */
    private void scrollToTradeDynamic() {
        if (!entryAutoRefresh || TextUtils.isEmpty(previousId)) {
            return;
        }

        List<FeedListItem> currentList = this.feedItems;

        if (currentList == null || currentList.isEmpty()) {
            return;
        }

        boolean isFindIndex = false;
        int scrollToIndex = 0;
        for (int i = 0; i < this.feedItems.size(); i++) {
            FeedListItem currentItem = this.feedItems.get(i);
            if (currentItem instanceof TradeDynamicItem) {
                if (isFindIndex) {
                    scrollToIndex = i;
                    break;
                }
                TradeDynamic currentTradeDynamic = (TradeDynamic) currentItem.data;
                if (previousId.equals(String.valueOf(currentTradeDynamic.id))) {
                    isFindIndex = true;
                }
            }
        }

        getListView().setSelection(scrollToIndex);
    }

    /**
     * The cursor is advanced before anything else. A null list, or an empty first page, shows the
     * empty state. An empty later page goes to the append branch and adds nothing. The first page
     * replaces the list on the main thread, and later pages are appended on a worker.
     */
    @WorkerThread
    private void applyFeedList(
            List<FeedListItem> items,
            String pageKey,
            String nextPageKey,
            int unreadCount
    ) {
        cursor = nextPageKey;

        boolean firstIn = TextUtils.isEmpty(pageKey);

        if (items == null
                || (items.size() == 0 && TextUtils.isEmpty(pageKey))) {
            Log.e(TAG, "show list null");
            Worker.postMain(this::showEmptyState);
        } else {
            // In dynamic mode, the last page gets a text row at the end that marks the end of the
            // list.
            if (entryAutoRefresh && TextUtils.isEmpty(nextPageKey)) {
                items.add(new DynamicTextItem("没有更多了"));
            }
            if (firstIn) {
                try {
                    // The recommendation row is expected at index 1. The fields are cleared after
                    // being handed over, so the next first page needs a new load.
                    if (items.size() > 1) {
                        FeedListItem item = items.get(1);
                        if (item.data instanceof HeaderFriendRecommend) {
                            ((HeaderFriendRecommend) item.data).setRecommendFriend(recommendFriend, recommendLoaded);
                            recommendFriend = null;
                            recommendLoaded = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Publish rows are inserted at index 1, below row 0 and ahead of the
                    // recommendation row, in the order that sortItems returns.
                    items.addAll(1, ShowFeedFragmentHelper.sortItems(publishItems.values()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Worker.postMainNow(() -> showFeedList(items, unreadCount));
                // firstLoad is still true during the very first result, because
                // handleFeedListLoaded clears it only after this method returns.
                if (!firstLoad) {
                    Worker.postMain(this::clearPushBadge);
                }
            } else {
                Worker.postWorker(() -> loadFeedItemsWorker(items));
            }
            imagePreloadManager.preloadFeed(TextUtils.isEmpty(pageKey), items);
        }

        // Posted for every first page, including an empty one.
        if (firstIn) {
            EventBus.getDefault().post(new InflateInputViewEvent());
        }
    }

    /**
     * In dynamic mode the blank and header views are hidden. Video publish drafts are loaded here
     * so their rows can be placed in the list.
     */
    @Override
    protected void initViews() {
        if (positionGetter == null) {
            positionGetter = new ListViewItemPositionGetter(getListView());
        }
        if (entryAutoRefresh) {
            blankView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        }

        loadVideoPublishHelpers();
    }

    /**
     * Ties the helper to this fragment's lifecycle. On success it removes the row, reloads, and
     * posts a sticky ShowShareTarget for each entry of getFileList. For the wechat timeline entry,
     * the moment channel's share config is first set to the video type. Progress and error are
     * ignored, and cancel only removes the row.
     */
    private void bindPublishHelper(VideoPublishHelper publishHelper) {
        publishHelper.bindLifecycle(this);
        publishHelper.setOutSideListener(new VideoPublishHelper.PublishListener() {
            @Override
            public void onPublishSuccess(@NonNull VideoPublishHelper request, @Nullable ShowPublishPojo showPublishPojo) {
                removePublishHelper(request);
                reload();
                //分享到第三方事件
                if (showPublishPojo == null) {
                    return;
                }
                Show show = Show.valueOf(showPublishPojo.show);
                if (request.getFileList() != null
                        && !request.getFileList().isEmpty()) {
                    for (String shareTarget : request.getFileList()) {
                        if ("sharetarget_wechat_timeline".equals(shareTarget)) {
                            Map<ShareChannelType, ShareRequest> shareRequests = show.getShareRequests();
                            shareRequests.get(ShareChannelType.WECHAT_MOMENT).shareConfig =
                                    ShareConfig.getInstance(
                                            ShareChannelType.WECHAT_MOMENT.raw,
                                            ShareAction.DEFAULT.raw,
                                            ShareType.VIDEO.raw);
                        }
                        ShowShareTarget target = new ShowShareTarget(show, shareTarget);
                        EventBus.getDefault().postSticky(target);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(@Nullable String msg) {

            }

            @Override
            public void onCancel(@NonNull VideoPublishHelper request) {
                removePublishHelper(request);
            }
        });
    }


    /**
     * Only stops the hosts and keeps the references. destroyFeedVideo pauses, releases and clears
     * them.
     */
    private void releaseFeedVideo() {
        if (videoHost != null) {
            videoHost.onStop();
        }
        if (liveHost != null) {
            liveHost.onStop();
        }
    }

    private void destroyFeedVideo() {
        if (videoHost != null) {
            videoHost.onPause();
            videoHost.release();
            videoHost = null;
        }
        if (liveHost != null) {
            liveHost.onPause();
            liveHost.release();
            liveHost = null;
        }
    }

    /**
     * A null result leaves any earlier friend in place but still marks the load as finished.
     */
    private void onFriendRecommendLoaded(RecommendFriend recommendFriend) {
        if (recommendFriend != null) {
            this.recommendFriend = recommendFriend;
        }
        this.recommendLoaded = true;
    }

    private void unregisterWifiReceiver() {
        try {
            if (wifiReceiverRegistered && getActivity() != null) {
                getActivity().unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the JSON setting from CommonConfigStore with LoganSquare. The dialog is shown when
     * needReset is set, or when isShow is set and it has not been shown before, and the shown flag
     * is then stored. Only IOException is caught.
     */
    private void showFeedDynamicSettingIfNeeded() {
        try {
            String settingDataString = CommonConfigStore.getValue("KEY_FEED_DYNAMIC_SETTING_DATA");
            if (TextUtils.isEmpty(settingDataString)) {
                return;
            }
            FeedDynamicSetting setting = LoganSquare.parse(settingDataString, FeedDynamicSetting.class);
            if (setting == null) {
                return;
            }

            boolean isFeedDynamicSettingShowed = LocalDataPrvdr.getBoolean("KEY_FEED_DYNAMIC_SETTING_SHOWED", false);
            if (setting.needReset || (setting.isShow && !isFeedDynamicSettingShowed)) {
                showFeedDynamicSetting(setting);
                LocalDataPrvdr.set("KEY_FEED_DYNAMIC_SETTING_SHOWED", true);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the dialog on the main thread, and skips it when the fragment no longer has
     * an activity.
     */
    private void showFeedDynamicSetting(final FeedDynamicSetting setting) {
        Worker.postMain(() -> {
            if (getActivity() == null) {
                return;
            }
            FeedDynamicSettingAlertFragment feedDynamicSettingAlert = FeedDynamicSettingAlertFragment_.builder()
                    .setting(setting).build();
            if (feedDynamicSettingAlert != null) {
                if (!feedDynamicSettingAlert.isDetached()) {
                    feedDynamicSettingAlert.show(getActivity().getSupportFragmentManager(), "fragment_dynamic_setting_alert_feed");
                }
            }
        });
    }


    /**
     * Replaces the last row that isSameCommentGroup matches with a new AddCommentItem for the
     * group.
     */
    private void updateCommentGroup(CommentGroup group) {
        int index =
                adapter.findLastIndex(item -> findCommentGroupIndex(group, item));
        if (index != -1) {
            adapter.setItemAt(index, new AddCommentItem(group));
        }
    }

    /**
     * Appends, takes the adapter's list as feedItems, and hands it to the calculator. The
     * visibility update is posted to the list view so it runs on the UI thread after the rows are
     * laid out.
     */
    private void loadFeedItemsWorker(List<FeedListItem> items) {
        adapter.appendItems(items);

        feedItems = adapter.getItems();

        activeCalculator.setListItems(feedItems);

        if (feedItems.size() > 0) {
            getListView().post(ShowFeedFragmentV2.this::updateVisibleItems);
        }
    }

    /**
     * Null or empty input does nothing. Requests are sorted into buckets by phase and handled in a
     * fixed order: successes, idle cleanup, in-progress, then failures. Any success then scrolls
     * to the top, posts the notification, and calls onPublishSucceeded after a delay of 200.
     */
    private void handlePublishRequests(List<BasePublish> basePublishes, final Show show) {
        if (basePublishes != null && basePublishes.size() > 0) {
            // Fewer manager requests than tracked rows means some rows no longer have a request.
            // Example: 1 request with 3 entries in publishItems schedules a reload.
            if (basePublishes.size() < publishItems.values().size()) {
                scheduleReload();
            }

            List<BasePublish> publishSucs = new ArrayList<>();
            List<BasePublish> publishFailed = new ArrayList<>();
            List<BasePublish> publsihing = new ArrayList<>();
            List<BasePublish> otherPublish = new ArrayList<>();

            try {
                for (BasePublish request : basePublishes) {
                    switch (request.getPhase()) {
                        case FILE_COMPOSE_ERROR:
                        case GET_TOKEN_ERROR:
                        case UPLOAD_ERROR:
                        case PUBLISH_ERROR:
                            publishFailed.add(request);
                            break;
                        case FILE_COMPOSE_ING:
                        case FILE_COMPOSE_SUCCESS:
                        case GET_TOKEN_ING:
                        case GET_TOKEN_SUCCESS:
                        case UPLOAD_ING:
                        case UPLOAD_SUCCESS:
                        case PUBLISH_ING:
                            publsihing.add(request);
                            break;
                        case PUBLISH_SUCCESS:
                            publishSucs.add(request);
                            break;
                        case IDLE:
                        case TERMINATED:
                            otherPublish.add(request);
                            break;
                        default:
                            break;
                    }
                }

                // 发布成功后，移除请求
                for (BasePublish request : publishSucs) {
                    // For a successful request, renderPublishRequest removes its row. The manager
                    // entry and the map entry are then removed here as well.
                    renderPublishRequest(request);
                    try {
                        PublishManager.getInstance().remove(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    publishItems.remove(request.id);
                }

                for (BasePublish request : otherPublish) {
                    // Of this bucket, IDLE requests are removed from the manager and TERMINATED
                    // ones are left in it.
                    if (request.getPhase() == PublishPhase.IDLE ||
                            request.getPhase() == PublishPhase.PUBLISH_SUCCESS) {
                        try {
                            PublishManager.getInstance().remove(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                for (BasePublish request : publsihing) {
                    // The scroll flag is cleared after one use, so the list jumps to the top once
                    // per request and not on every progress callback.
                    if (request.isNeedScrollToTop) {
                        scrollToTop();
                        request.isNeedScrollToTop = false;
                    }
                    renderPublishRequest(request);
                }

                // Each failed request scrolls the list to the top so the failure row is visible.
                for (BasePublish request : publishFailed) {
                    scrollToTop();
                    renderPublishRequest(request);
                }
                if (publishSucs.size() > 0) {
                    scrollToTop();
                    EventBus.getDefault().post(NotificationCenter.instance()
                            .setEventType("TYPE_PUBLISH_REQUEST_SUCCESS"));

                    Worker.postMain(
                            () -> onPublishSucceeded(
                                    publishSucs,
                                    show
                            ),
                            200
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the macro config from the show's trackMacroRule, which is null when there is no ad
     * info, and sends the tracking URLs through AdLogAgent. A null or empty list does nothing.
     */
    private void trackAdEvents(Show show, List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Map<String, String> macroRule = null;
        if (show != null && show.adExtraInfo != null) macroRule = show.adExtraInfo.trackMacroRule;
        DSPMacroReplaceUtil.MacroConfig macroConfig = DSPMacroReplaceUtil.MacroConfig.Builder
                .getInstance()
                .macroRule(macroRule)
                .build();
        AdLogAgent.getInstance().adTrackGet(
                getContext(),
                show,
                list,
                macroConfig
        );
    }

    private void refreshListItems() {
        activeCalculator.resetCurrentItem();
        activeCalculator.setListItems(feedItems);
        if (feedItems.size() > 0) {
            activeCalculator.onScrollStateIdle(
                    positionGetter,
                    getListView().getFirstVisiblePosition(),
                    getListView().getLastVisiblePosition()
            );
        }
    }

    /**
     * firstShow must be read before feedItems is reassigned, and scrollToTradeDynamic must run
     * after it, because it scans this.feedItems.
     */
    private void showFeedList(List<FeedListItem> items, int unreadCount) {
        checkUnreadNum(items, unreadCount);

        adapter.setItemsSafely(items);

        boolean firstShow =
                (feedItems == null || feedItems.isEmpty());

        feedItems = items;

        if (firstShow) {
            scrollToTradeDynamic();
        }

        Worker.postWorker(this::refreshListItems);
    }


    /**
     * Clears the app-wide feed count and sends a broadcast with a "from" extra of show_feed. It
     * does nothing without an activity.
     */
    private void clearPushBadge() {
        try {
            if (getActivity() == null) {
                return;
            }
            NiceApplication.getApplication().noticeNum.feedNum = 0;

            Intent intent = new Intent();
            intent.setAction("nice_clear_push_new_message");
            intent.putExtra("from", "show_feed");
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateVisibleItems() {
        activeCalculator.onScrollStateIdle(
                positionGetter,
                getListView().getFirstVisiblePosition(),
                getListView().getLastVisiblePosition()
        );
    }

    /**
     * Only the first FeedShowAdapter row matters. For network data with no pending check it calls
     * checkUnreadFeeds once; for cached data or a pending check it returns. unreadCount is only
     * logged.
     */
    private void checkUnreadNum(List<FeedListItem> list, int unreadCount) {
        try {
            boolean isShowUnreadNumAvailable = true;
            for (FeedListItem item : list) {
                if (item instanceof FeedShowAdapter
                        && isShowUnreadNumAvailable) {
                    if (!fromCache && !unreadChecking) {
                        checkUnreadFeeds();
                        unreadChecking = false;
                        Log.i(TAG, "isShowUnreadNumAvailable  ===  " + unreadCount);
                        isShowUnreadNumAvailable = false;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each helper is bound and registered in publishItems before its row is inserted. If the
     * adapter is empty the rows are kept only in the map, and the next first page adds them.
     */
    private void onVideoPublishHelpersLoaded(
            List<VideoPublishHelper> list
    ) throws Exception {
        List<FeedListItem> newItems = new ArrayList<>();
        for (VideoPublishHelper publishHelper : list) {
            VideoPublishRequestAdapter item = new VideoPublishRequestAdapter(publishHelper);
            this.bindPublishHelper(publishHelper);
            publishItems.put(publishHelper.getTaskId(), item);
            newItems.add(item);
        }
        int publishInsertPosition = findPublishInsertPosition();
        if (publishInsertPosition != -1) {
            adapter.insertItems(publishInsertPosition, newItems);
        }
    }

    /**
     * Covers every row from the first to the last visible position. An exception, for example a
     * position past the adapter, ends the loop and is logged.
     */
    private void reportVisibleImpressions() {
        try {
            int currentIndex = getListView().getFirstVisiblePosition();
            int endIndex = getListView().getLastVisiblePosition();
            while (currentIndex <= endIndex) {
                if (adapter.getItem(currentIndex).data instanceof Show) {
                    reportShowImpression((Show) adapter.getItem(currentIndex).data);
                } else if (adapter.getItem(currentIndex).data instanceof Live) {
                    reportLiveImpression((Live) adapter.getItem(currentIndex).data);
                } else if (adapter.getItem(currentIndex).data instanceof TradeDynamic) {
                    reportTradeImpression((TradeDynamic) adapter.getItem(currentIndex).data);
                }
                currentIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point of publishCallback. It passes the manager's current requests and the show from
     * the callback.
     */
    private void syncPublishRequests(Show show) {
        try {
            handlePublishRequests(PublishManager.getInstance().getRequests(), show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears firstLoad so a retry is not handled as the first load, clears loadingMore so paging
     * can resume, and hides the spinners.
     */
    private void onFeedLoadError(Throwable e) throws Exception {
        e.printStackTrace();

        firstLoad = false;
        loadingMore = false;
        try {
            hideLoadingState();
            onHide();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Used as an adapter search predicate: 0 marks a match and -1 marks no match, as in the other
     * find helpers.
     */
    private static int findCommentItemIndex(CommentGroup group, FeedListItem item) {
        return CommentActionHelper.isSameGroupItem(group, item) ? 0 : -1;
    }

    /**
     * The order of steps matters: applyFeedList runs while firstLoad is still set, and only then
     * are firstLoad, noMoreData and loadingMore updated. A cached first page sets unreadChecking
     * and shows tips after a delay. A first page loaded online clears the feed count and posts
     * NoticeUpdateEvent. The invite guide is checked on every result.
     */
    @WorkerThread
    @PerformanceTimestampHook("feed_first_loaded")
    private void handleFeedListLoaded(
            List<FeedListItem> items,
            String pageKey,
            String nextPageKey,
            boolean hasMore,
            int unreadCount,
            boolean refreshed,
            boolean fromCache
    ) {

        this.refreshed = refreshed;
        this.fromCache = fromCache;

        hideNoNetworkTip();

        applyFeedList(
                items,
                pageKey,
                nextPageKey,
                this.firstLoad ? 0 : unreadCount
        );
        firstLoad = false;
        noMoreData = TextUtils.isEmpty(nextPageKey);
        loadingMore = false;

        boolean firstIn = TextUtils.isEmpty(pageKey);

        if (firstIn) {
            try {
                if (!unreadChecking && fromCache) {
                    unreadChecking = true;
                    showTipsDelayed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        hideLoadingState();

        if (noMoreData) {
            onLoadEnd();
        }

        if (firstIn && !noNetwork) {
            try {
                NiceApplication.getApplication().noticeNum.feedNum = 0;
                EventBus.getDefault().post(new NoticeUpdateEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showInviteFriendsGuide();
    }

    /**
     * Matches rows whose data equals the request by equals.
     */
    private static int findPublishRequestIndex(BasePublish request, FeedListItem item) {
        return (item.data instanceof BasePublish)
                && item.data.equals(request) ? 0 : -1;
    }

    private static int findPublishItemIndex(BasePublish request, FeedListItem item) {
        Object data = item.data;
        if (data instanceof BasePublish && data.equals(request)) {
            return 0;
        }
        return -1;
    }

    /**
     * Checks are made in order: live replay by lid, trade dynamic by id, then SKU comment by show
     * id, each only when its flag is set. The last branch matches any FeedShowAdapter with the
     * group's show id, whatever the flags are.
     */
    private static int findCommentTargetIndex(
            boolean isLiveReplay,
            CommentGroup group,
            boolean isTradeDynamic,
            boolean isSkuComment,
            FeedListItem item
    ) {
        if (isLiveReplay
                && item instanceof FeedLiveReplayAdapter
                && group.liveReplay != null
                && ((LiveReplay) item.data).lid == group.liveReplay.lid) {
            return 0;
        } else if (isTradeDynamic
                && item instanceof TradeDynamicItem
                && group.tradeDynamic != null
                && ((TradeDynamic) item.data).id == group.tradeDynamic.id) {
            return 0;
        } else if (isSkuComment
                && item instanceof FeedRecommendCommentAdapter
                && group.show != null
                && ((Show) item.data).id == group.show.id) {
            return 0;
        } else if (item instanceof FeedShowAdapter
                && group.show != null
                && ((Show) item.data).id == group.show.id) {
            return 0;
        }

        return -1;
    }

    /**
     * onShow and onHide are empty. onFeedLoadError calls onHide.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * Refreshes user info and replaces publishRequests with these successes, clearing the saved
     * original URLs. If there is a show and the last result was not a refresh, its rows are
     * rebuilt in place; otherwise the list reloads.
     */
    private void onPublishSucceeded(
            List<BasePublish> list,
            Show show
    ) {
        UserManager.getInstance().refreshInfo();

        if (publishRequests != null) {
            originalPicUrls.clear();
            publishRequests.clear();
            publishRequests.addAll(list);
        }

        if (show != null && !refreshed) {
            updateShowComments(show);
        } else {
            reload();
        }
    }

    private boolean unreadChecking;

    @Override
    public void onDataReady() {

    }

    /**
     * Hiding pauses playback. Showing resumes it only when the user-visible hint is set, then
     * marks the page current, schedules impression reports, and in regular mode checks the
     * dynamic-setting dialog.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            pauseFeedVideo();
            if (previousPageSet) {
                setPreviousPageAndFlag(TAG, false);
            }
            previousPageSet = true;
        } else {
            if (getUserVisibleHint()) {
                resumeFeedVideo();
                setCurrentPageAndFlag(TAG, false);
                scheduleImpressionReport();
                if (!entryAutoRefresh) {
                    loadFeedDynamicSetting();
                }
            }
        }
    }

    private void pauseFeedVideo() {
        if (videoHost != null) {
            videoHost.onPause();
        }
        if (liveHost != null) {
            liveHost.onPause();
        }
    }

    /**
     * Video is paused here only when the tab is not already hidden, because hiding has already
     * paused it. paused stops pending ScrollIdleTask work.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "quiet_refresh: onPause()");
        paused = true;
        if (!hidden) {
            pauseFeedVideo();
        }

        if (imagePreloadManager != null) imagePreloadManager.stopPrefetch();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        Log.e(TAG, "ReloadFeedDataEvent");
        // The sticky event is removed before reloading, so it is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        this.reload();
    }

    /**
     * Clears the cursor so the next load is a first page, and clears hidden so loadMore is not
     * skipped.
     */
    @Override
    protected void onRefresh() {
        Log.e(TAG, "feed onRefresh " + System.currentTimeMillis());
        cursor = "";
        hidden = false;
        setLoading(false);
    }

    /**
     * Order of setup: arguments and mode, view pools, adapter and its listeners, cache context,
     * publish callback, EventBus, and finally the Wi-Fi receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("dynamic_more_data")) {
                dynamicMoreData = bundle.getParcelable("dynamic_more_data");
                entryAutoRefresh = dynamicMoreData != null;
                if (entryAutoRefresh) {
                    previousId = dynamicMoreData.previousId;
                    userId = dynamicMoreData.getUserId();
                    dynamicDate = dynamicMoreData.dynamicDate;
                }
            }
        }

        Log.e(TAG, "feed onCreate " + System.currentTimeMillis());

        if (poolManager == null) {
            poolManager = new MultiViewPoolManager(getActivity());
        }

        if (wxPoolManager == null) {
            wxPoolManager = new MultiViewPoolManager(getActivity(), true);
        }

        if (avatarFactory == null) {
            avatarFactory = new MultiLikeAvatarFactory(getActivity());
        }

        imagePreloadManager = new ImagePreloadManager(TAG);

        adapter = new ShowFeedAdapter(getActivity(), FeedType.FEED_SHOW);
        adapter.setListener(adapterListener);
        adapter.setFeedListener(
                new FeedViewConfig.Builder()
                        .withEventListener(commentActionListener)
                        .withMediaListener(showListener)
                        .withPrimaryPool(poolManager)
                        .withSecondaryPool(wxPoolManager)
                        .withHelper(avatarFactory)
                        .withActivity((BaseActivity) getActivity())
                        .build()
        );

        FeedTimelineCache.getInstance().setContext(NiceApplication.getApplication());

        // A fresh WeakReference is passed here. The strong reference stays in publishCallback.
        PublishManager.getInstance().attach(new WeakReference<>(this.publishCallback));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerWifiReceiver();
    }

    /**
     * Posts -1 ids and reset events so other subscribers drop their feed state. It then
     * unregisters from EventBus, clears the comment listener and unregisters the Wi-Fi receiver.
     */
    @Override
    public void onDestroy() {
        releaseFeedVideo();
        if (imagePreloadManager != null) imagePreloadManager.release();
        FeedLivePlayerPool.releasePool();
        EventBus.getDefault().post(new ShowIdEvent(-1));
        EventBus.getDefault().post(new DynamicIdEvent(-1));
        EventBus.getDefault().post(new LiveIdEvent(-1));
        EventBus.getDefault().post(new StartEvent());
        EventBus.getDefault().post(new ResetEvent());
        EventBus.getDefault().post(new ClearEvent());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        commentActionListener = null;
        unregisterWifiReceiver();
        super.onDestroy();
    }

    /**
     * Each release has its own try, so a failure clearing the pools does not stop the avatar
     * factory from being released.
     */
    @Override
    public void onDestroyView() {
        try {
            poolManager.clearPools();
            wxPoolManager.clearPools();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            avatarFactory.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    /**
     * Delivered on a background thread. State 0 pauses the live host, state 3 calls
     * onWifiDisconnected, and other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final WifiStateEvent event) {
        int state = event.state;
        Log.i(TAG, " [WifiConnectChangedReceiver]>>>> " + state);
        if (state != 0) {
            if (state == 3) {
                onWifiDisconnected();
            }
        } else {
            stopFeedVideo();
        }
    }

    private void onWifiDisconnected() {
    }

    @Override
    public void onResume() {
        super.onResume();
        imagePreloadManager.startPrefetch();
        paused = false;
        // Playback resumes only when the tab is not hidden, MainFragment.currentTabIndex is 3, and
        // the user-visible hint is set.
        if (!hidden && MainFragment.currentTabIndex == 3 && getUserVisibleHint()) {
            resumeFeedVideo();
            scheduleImpressionReport();
            trackPageShow();
        }
    }

    @Override
    protected void onScroll(
            AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The first position seen in a touch-started scroll becomes scrollStart, and every later
        // one overwrites scrollEnd.
        if (scrolling) {
            if (scrollStart < 0) {
                scrollStart = firstVisibleItem;
            } else {
                scrollEnd = firstVisibleItem;
            }
        }

        if (!feedItems.isEmpty()) {
            activeCalculator.onScroll(
                    positionGetter,
                    firstVisibleItem,
                    visibleItemCount, scrollState
            );
        }

        try {
            //根据向上滑和向下滑分别上报trackList
            if (this.adapter.getCount() > 0) {
                // An ad show in the first visible row whose slide lists are present triggers
                // tracking. A DOWN direction sends slideUpList and otherwise slideDownList, and
                // the list that was sent is set to null so each list fires once.
                Object data = this.adapter.getItem(firstVisibleItem).data;
                if (data instanceof Show) {
                    Show m = (Show) data;
                    if (m.isAd()
                            && m.adExtraInfo != null
                            && m.adExtraInfo.videoEvent != null
                            && ((m.adExtraInfo.videoEvent.slideDownList != null && m.adExtraInfo.videoEvent.slideDownList.size() > 0)
                            || (m.adExtraInfo.videoEvent.slideUpList != null && m.adExtraInfo.videoEvent.slideUpList.size() > 0))
                    ) {
                        if (activeCalculator.getScrollDirection() == ScrollDirectionDetector.ScrollDirection.DOWN) {
                            Log.i(TAG, String.format("slideup , slideUpList=%s", m.adExtraInfo.videoEvent.slideUpList != null ? m.adExtraInfo.videoEvent.slideUpList.size() : "null"));
                            trackAdEvents(m, m.adExtraInfo.videoEvent.slideUpList);
                            m.adExtraInfo.videoEvent.slideUpList = null;
                        } else {
                            Log.i(TAG, String.format("slidedown , slideDownList=%s", m.adExtraInfo.videoEvent.slideDownList != null ? m.adExtraInfo.videoEvent.slideDownList.size() : "null"));
                            trackAdEvents(m, m.adExtraInfo.videoEvent.slideDownList);
                            m.adExtraInfo.videoEvent.slideDownList = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            updateScrollOffset(firstVisibleItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Touch scroll starts span recording. Idle reports impressions for the recorded span and
     * resets it, then schedules a recalculation after a 500 ms pause. Touch scroll also notifies
     * the comment listener.
     */
    @Override
    protected void onScrollStateChanged(AbsListView listView, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                scrolling = true;
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Reports only when both ends are known and at most 20 rows apart. Example: 5 and
                // 12 report rows 5 to 12, while 5 and 40 report nothing.
                if (scrollStart >= 0 && scrollEnd >= 0 && Math.abs(scrollEnd - scrollStart) <= 20) {
                    int currentIndex = Math.min(scrollStart, scrollEnd);
                    int endIndex = Math.max(scrollStart, scrollEnd);
                    while (currentIndex <= endIndex) {
                        if (adapter.getItem(currentIndex).data instanceof Show) {
                            reportShowImpression((Show) adapter.getItem(currentIndex).data);
                        } else if (adapter.getItem(currentIndex).data instanceof Live) {
                            reportLiveImpression((Live) adapter.getItem(currentIndex).data);
                        } else if (adapter.getItem(currentIndex).data instanceof TradeDynamic) {
                            reportTradeImpression((TradeDynamic) adapter.getItem(currentIndex).data);
                        }
                        currentIndex++;
                    }
                }
                scrolling = false;
                scrollStart = -1;
                break;
        }

        this.scrollState = scrollState;

        if (this.scrollState == OnScrollListener.SCROLL_STATE_IDLE && !feedItems.isEmpty()) {
            // The earlier task is cancelled so only the latest idle state triggers a calculation.
            // A task is scheduled only when the context is MainActivity.
            if (scrollIdleFuture != null) {
                scrollIdleFuture.cancel(true);
                scrollIdleFuture = null;
            }
            if (getContext() instanceof MainActivity) {
                scrollIdleFuture = ((MainActivity) getContext()).getTimerExecutor().schedule(
                        new ScrollIdleTask(listView, scrollState), 500, TimeUnit.MILLISECONDS);
            }
        }

        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && this.feedCommentListener != null) {
            this.feedCommentListener.onTouchScroll();
        }
    }

    /**
     * Captures the list view and state when it is scheduled. When it runs, the active row is
     * recomputed unless the fragment has paused or been hidden since.
     */
    private class ScrollIdleTask implements Runnable {

        private AbsListView listView;
        private int scrollState;

        public ScrollIdleTask(AbsListView view, int scrollState) {
            this.listView = view;
            this.scrollState = scrollState;
        }

        @Override
        public void run() {
            if (!paused && !hidden) {
                activeCalculator.onScrollStateIdle(
                        positionGetter,
                        listView.getFirstVisiblePosition(),
                        listView.getLastVisiblePosition()
                );
            } else {
                Log.e(
                        "VideoTagView",
                        "scrollState==" +
                                scrollState + " cancel calculate " +
                                paused + ", ishidden " + hidden
                );
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RecFriendsManager.getInstance().saveIndex();
    }


    /**
     * Sharing with oneself is ignored. The JSON payload has sub_type, display_type and a display1
     * object holding pic_url (preferring the stored original URL), list_info, type (1 for video, 0
     * otherwise), description, sharp_ratio and link. The dialog is dismissed right after the send
     * call, without waiting for its result.
     */
    private void sendShowToChat(String targetId, final DialogPhotoShareFragment dialogPhotoShareFragment, View view) {
        if (Integer.parseInt(targetId) == Me.getCurrentUser().uid) {
            return;
        }
        String topic1 = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (currentShow.type == ShowTypes.VIDEO) {
                jsonObject.put("sub_type", "video");
            } else {
                jsonObject.put("sub_type", "show");
            }
            jsonObject.put("display_type", "display1");
            JSONObject object = new JSONObject();
            String picUrl;
            picUrl = currentShow.images.get(0).picUrl;
            object.put("pic_url", originalPicUrls.containsKey(currentShow.id) ? originalPicUrls.get(currentShow.id) : picUrl);
            if (!TextUtils.isEmpty(currentShow.content)) {
                topic1 = currentShow.content;
                if (currentShow.type == ShowTypes.VIDEO) {
                    object.put("list_info", "[视频]" + topic1);
                } else {
                    object.put("list_info", "[照片]" + topic1);//设置标题
                }
            } else {
                // Without content, the topic is built from brand names. Example: tags A and B give
                // "A#B" and a description of "#A#B"; one tag A gives "A" and "#A".
                if (currentShow.tags != null && currentShow.tags.size() >= 2) {
                    if (!TextUtils.isEmpty(currentShow.tags.get(0).brand.name))
                        topic1 = currentShow.tags.get(0).brand.name;
                    if (!TextUtils.isEmpty(currentShow.tags.get(1).brand.name))
                        topic1 += ("#" + currentShow.tags.get(1).brand.name);
                } else if (currentShow.tags != null && currentShow.tags.size() == 1) {
                    topic1 = currentShow.tags.get(0).brand.name;
                }
                if (currentShow.type == ShowTypes.VIDEO) {
                    object.put("list_info", "[视频]#" + topic1);//设置标题
                } else {
                    object.put("list_info", "[照片]#" + topic1);//设置标题
                }
            }
            if (!TextUtils.isEmpty(topic1))
                topic1 = "#" + topic1;
            if (currentShow.type == ShowTypes.VIDEO) {
                object.put("type", 1);
            } else {
                object.put("type", 0);
            }
            object.put("description", topic1);
            object.put("sharp_ratio", currentShow.images.get(0).imageRatio);//	设置宽高比

            object.put("link", Router.showUri(currentShow, 0, CommentMode.NORMAL));

            jsonObject.put("display1", object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        com.quaronia.main.chat.prvdr.ChatDataProvider.SendCallback callback = new com.quaronia.main.chat.prvdr.ChatDataProvider.SendCallback() {
            @Override
            public void onSendSuccess(
                    long sserverTime,
                    long sendTime,
                    int chatAction,
                    JSONObject chatAttachInfo
            ) {
                ShowFeedFragmentHelper.logChatShare(getActivity(), "photo", targetId);
                EventBus.getDefault().post(new ChatSentEvent());
                Toaster.show(R.string.send_suc);
            }

            @Override
            public void onSendFailure(int errorCode, JSONObject errorExtra) {
                if (getActivity() != null) {
                    // Error code 200200 shows the not_allow_talk message, and any other code shows
                    // the generic send failure. No message is shown without an activity.
                    if (errorCode == 200200) {
                        Toaster.show(R.string.not_allow_talk);
                    } else {
                        Toaster.show(R.string.send_fail);
                    }
                }
            }
        };
        com.quaronia.main.chat.prvdr.ChatDataProvider.sendShareWithoutSource(
                targetId, "0",
                jsonObject.toString(),
                dialogPhotoShareFragment.contentText,
                callback
        );
        dialogPhotoShareFragment.dismiss();
    }

    /**
     * Needs currentShow with a first image and a fragment manager. The dialog shows the content,
     * or up to two brand topics when there is no content. Positive sends to the token's target and
     * negative dismisses.
     */
    public void showSharePhotoDialog(String token) {
        if (currentShow == null
                || currentShow.images == null
                || currentShow.images.isEmpty()
                || currentShow.images.get(0) == null
                || getFragmentManager() == null) {
            return;
        }
        final DialogPhotoShareFragment share = DialogPhotoShareFragment_.builder()
                .showType(currentShow.type)
                .build();
        if (!TextUtils.isEmpty(currentShow.images.get(0).picUrl)) {
            share.setPhotoUri(currentShow.images.get(0).picUrl);
        }
        if (!TextUtils.isEmpty(currentShow.content)) {
            share.setRichContent(currentShow.content);
        } else {
            if (currentShow.tags != null && currentShow.tags.size() >= 2) {
                share.setFirstTopic(currentShow.tags.get(0).brand.name);
                share.setSecondTopic(currentShow.tags.get(1).brand.name);
            } else if (currentShow.tags != null && currentShow.tags.size() >= 1) {
                share.setFirstTopic(currentShow.tags.get(0).brand.name);
            }
        }
        share.show(getFragmentManager(), "");

        share.setPositiveOnClickListener(view -> sendShowToChat(token, share, view));
        share.setNegativeOnClickListener(view -> dismissShareDialog(share, view));
    }


    private static void dismissShareDialog(DialogPhotoShareFragment dialogPhotoShareFragment, View v) {
        dialogPhotoShareFragment.dismiss();
    }

    public void setOnFeedCommentListener(OnFeedCommentListener listener) {
        feedCommentListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until both the list view and the adapter exist, so early hint changes do not
        // touch the players.
        if (getListView() != null && adapter != null) {
            if (isVisibleToUser) {
                resumeFeedVideo();
            } else {
                pauseFeedVideo();
            }
        }
    }

    private boolean dynamicSettingPending = true;

    private static int findCommentIndex(CommentGroup group, FeedListItem item) {
        return CommentActionHelper.isSameGroupItem(group, item) ? 0 : -1;
    }

    private static int findCommentGroupIndex(CommentGroup group, FeedListItem item) {
        return CommentActionHelper.isSameCommentGroup(group, item) ? 0 : -1;
    }

    /**
     * Posts the visible-row impression report with a delay argument of 800, so rows are measured
     * after they settle.
     */
    private void scheduleImpressionReport() {
        Worker.postMain(
                ShowFeedFragmentV2.this::reportVisibleImpressions,
                800
        );
    }

    /**
     * Runs once per fragment instance, on the first feed result. The guide is shown only when the
     * stored invite_friends value is "yes".
     */
    private void showInviteFriendsGuide() {
        if (!inviteGuidePending) {
            return;
        }
        String registerFrom = LocalDataPrvdr.get("invite_friends", "no");
        if ("yes".equals(registerFrom)) {
            InviteFriendsGuideDialog.showGuide(getContext());
        }
        inviteGuidePending = false;
    }

    private boolean inviteGuidePending = true;

    @Override
    protected boolean canLoadMore() {
        return !noMoreData;
    }

    private void refreshCommentGroup(final CommentGroup group) {
        updateCommentGroup(group);
    }

    /**
     * Replaces the last existing group row, then finds the target content row and copies
     * group.total into its comment count. If no group row existed, a new one goes directly below
     * the target. The add-comment row is refreshed shortly afterwards.
     */
    private void applyCommentSuccess(CommentGroup group) {
        try {
            boolean itemGroupFound =
                    adapter.replaceLastMatch(
                            item -> findCommentItemIndex(group, item),
                            new CommentGroupV2Item(group)
                    );

            boolean isLiveReplay = CommentGroup.isLiveReplay(group);

            boolean isTradeDynamic = group.isTradeDynamic();

            boolean isSkuComment = group.isSkuComment();

            int targetIndex =
                    adapter.findLastIndex(
                            item -> findCommentTargetIndex(
                                    isLiveReplay,
                                    group,
                                    isTradeDynamic,
                                    isSkuComment,
                                    item
                            )
                    );

            if (targetIndex != -1) {
                FeedListItem targetItem = adapter.getItem(targetIndex);

                if (targetItem instanceof FeedLiveReplayAdapter) {
                    ((LiveReplay) targetItem.data).commentsNum = group.total;
                } else if (targetItem instanceof TradeDynamicItem) {
                    ((TradeDynamic) targetItem.data).commentNum = group.total;
                } else if (targetItem instanceof FeedRecommendCommentAdapter) {
                    ((Show) targetItem.data).commentsNum = group.total;
                } else if (targetItem instanceof FeedShowAdapter) {
                    ((Show) targetItem.data).commentsNum = group.total;
                }

                adapter.setItemAt(targetIndex, targetItem);

                // no existing comment group was replaced, so insert one below the target
                if (!itemGroupFound) {
                    adapter.insertItem(
                            targetIndex + 1,
                            new CommentGroupV2Item(group)
                    );
                }
            }

            Worker.postMain(
                    () -> refreshCommentGroup(group),
                    10
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a reply (mainComment set), it clears the reply target and shows a toast, then applies
     * the same update as a real success.
     */
    private void applyCommentFake(final CommentGroup group) {
        if (group.mainComment != null) {
            group.mainComment = null;
            ToastUtils.show(getContext(), "回复成功");
        }
        applyCommentSuccess(group);
    }

    private void shareLiveShare(LiveShare liveShare) {
        showShareWindow(new LiveShareData(liveShare));
    }

    private void shareLive(Live live) {
        showShareWindow(new LiveShareData(live));
    }

    /**
     * Channel sets: the live's owner gets the social channels plus DELETE. For a public live, an
     * ended one gets the social channels plus REPORT; otherwise NICE, the social channels and
     * REPORT, plus DELETE when the feed user is the current user. A non-public live of another
     * user gets REPORT only.
     */
    private void showShareWindow(LiveShareData liveShareData) {
        Live live = liveShareData.live;
        User feedUser = liveShareData.feedUser;
        liveShareData.setChannels(live.user.isMe()
                ? new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.DELETE}
                : live.privacy.isPublic()
                ? live.status == Live.LiveStatus2.END ?
                new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT}
                : feedUser != null && feedUser.isMe() ?
                new ShareChannelType[]{ShareChannelType.NICE, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT, ShareChannelType.DELETE}
                : new ShareChannelType[]{ShareChannelType.NICE, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT}
                : new ShareChannelType[]{ShareChannelType.REPORT}
        );
        PopupShareWindowHelper.create(getActivity()).showPopupShareWindowSimple(
                liveShareData, ShowListFragmentType.NONE, new PopupShareWindowHelper.ShareCallback() {

                    @Override
                    public void onSuccess(
                            ShareChannelType shareType,
                            ShareRequest request
                    ) {
                        Toaster.show(R.string.share_sucs);
                    }

                    @Override
                    public void onStart(
                            ShareChannelType shareType,
                            ShareRequest request
                    ) {
                        Toaster.show(R.string.sharing);
                    }

                    @Override
                    public void onError(
                            ShareChannelType shareType,
                            ShareRequest request,
                            Throwable e
                    ) {
                        Toaster.show(R.string.share_error);
                    }

                    @Override
                    public void onCanceled(
                            ShareChannelType shareType,
                            ShareRequest request,
                            Throwable e
                    ) {

                    }
                });
    }

    /**
     * Matches replay rows by live id. findLiveShareIndex does the same for live-share rows.
     */
    private static int findLiveReplayIndex(LiveWrapper event, FeedListItem item) {
        if (item instanceof FeedLiveReplayAdapter
                && event.getLive().liveId == ((LiveReplay) item.data).live.liveId) {
            return 0;
        }
        return -1;
    }

    private static int findLiveShareIndex(LiveUpdateEvent event, FeedListItem item) {
        if (item instanceof FeedLiveShareAdapter
                && event.live.liveId == ((LiveShare) item.data).live.liveId) {
            return 0;
        }
        return -1;
    }

    private static int findFeedIndex(FeedListItem item) {
        return ShowFeedFragmentHelper.isCardItem(item) ? 0 : -1;
    }

    private void showEmptyState() {
        onChildFragmentAttached(null);
    }

    /**
     * Uses the application's current activity and not getActivity, and skips the report when there
     * is none.
     */
    private void reportTradeImpression(TradeDynamic trade) {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> ro = new HashMap<>();

                ro.put("function_tapped", "goods_dynamic");
                ro.put("dynamic_type", trade.type);
                ro.put("goods_id", trade.goodInfo.id + "");
                ro.put("dynamic_id", trade.id + "");

                ImpressLogAgent.onActionEvent(activity, "goods_display", ro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportShowImpression(Show show) {
        try {
            Map<String, String> ro = new HashMap<>();

            ro.put("function_tapped", "feed");
            ro.put("sid", String.valueOf(show.id));
            ro.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            // The image id comes from images[imageIndex]. An out-of-range index is caught and the
            // report is skipped.
            ro.put("imgid", String.valueOf(show.images.get(show.imageIndex).id));

            ImpressLogAgent.onActionEvent(getActivity(), "photo_video_display", ro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportLiveImpression(Live live) {
        try {
            Map<String, String> ro = new HashMap<>();

            ro.put("function_tapped", "feed");
            ro.put("sid", String.valueOf(live.liveId));
            ro.put("type", "live");

            ImpressLogAgent.onActionEvent(getActivity(), "photo_video_display", ro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCommentGroupAfterDelete(final CommentGroup group) {
        updateCommentGroup(group);
    }

    // ==================== Event Bus ==================== //

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final PublishHelperHolder event) {
        // The sticky event is removed first so it is delivered once. The row goes after any
        // existing publish rows, needs a non-empty adapter, and the helper is restarted only after
        // its row is in place.
        EventBus.getDefault().removeStickyEvent(event);
        if (adapter == null) {
            return;
        }
        int publishInsertPosition = findPublishInsertPosition();
        if (publishInsertPosition == -1) {
            return;
        }
        VideoPublishRequestAdapter newItem = new VideoPublishRequestAdapter(event.publishHelper);
        this.bindPublishHelper(event.publishHelper);
        publishItems.put(event.publishHelper.getTaskId(), newItem);
        adapter.insertItem(publishInsertPosition, newItem);
        event.publishHelper.restart();
    }

    /**
     * Type 1 removes the request and its row, type 2 republishes it, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PublishBeanEntry entry) {
        try {
            BasePublish bean = entry.bean;
            switch (entry.type) {
                case 1: {
                    removePublishRequest(bean);
                    break;
                }
                case 2: {
                    cancelPublishRequest(bean);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every publish row and request from the previous account, attaches the callback again,
     * loads the new user's drafts and reloads the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent e) {
        this.publishItems.clear();
        PublishManager.getInstance().clearRequests();
        PublishManager.getInstance()
                .attach(new WeakReference<>(this.publishCallback));

        loadVideoPublishHelpers();

        this.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRecommendFriendsWindowEvent event) {
        String preModuleId = event.preModuleId;
        String moduleId = event.moduleId;
        PopupListHelper.showRecommendFriendsMenu(this.getActivity(), preModuleId, moduleId);
    }

    /**
     * Logs the tap and opens friend search with the event title as the module id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleEvent event) {
        MainActivityLogHelper.logFriendsRecTapped(activityRef.get(), "more");
        Intent intent = SearchMyFriendsActivity_.intentBuilder(this)
                .fromModuleId(event.title)
                .get();
        startActivity(intent);
    }

    /**
     * Removes every live row whose liveId equals the value, and ignores a zero value. It goes from
     * the last index down, so a removal at i leaves the lower indices still to be visited
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongHolder longHolder) {
        if (this.feedItems == null || this.feedItems.size() == 0) {
            return;
        }
        try {
            if (longHolder != null && longHolder.value != 0) {
                for (int i = this.feedItems.size() - 1; i >= 0; i--) {
                    FeedListItem item = this.feedItems.get(i);
                    if (item instanceof FeedLiveAdapter) {
                        if (((FeedLiveAdapter) item).data.liveId == longHolder.value) {
                            this.adapter.removeItemAt(i);
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only events from MainActivity are handled. The recommend type opens the card menu, share
     * opens the share window for a live share or a live, refresh on a live recommend row routes to
     * the live discover page, and hide reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShareEvent event) {
        if (!(event.context instanceof MainActivity)) {
            return;
        }

        try {
            ShareEvent.ShareType2 type = event.type;
            Object data = event.payload;

            if (type == ShareEvent.ShareType2.recommend) {
                PopupListHelper.showFeedCardMenu(this.getActivity(), data);
            } else if (type == ShareEvent.ShareType2.share && data instanceof LiveShare) {
                try {
                    shareLiveShare((LiveShare) data);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type == ShareEvent.ShareType2.share && data instanceof Live) {
                try {
                    shareLive((Live) data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == ShareEvent.ShareType2.refresh) {
                if (data instanceof LiveRecommendItem) {
                    Router.handleUrl(Uri.parse("http://www.app.example/slide_discover?api=/social/discover" +
                            "&title=app直播" +
                            "&type=8" +
                            "&page_type=liveVideo_discover"), new ContextRouteHandler(this.getActivity()));
                }
            } else if (type == ShareEvent.ShareType2.hide) {
                this.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSelectionEvent event) {
        try {
            this.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicSelectedEvent event) {
        try {
            this.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackEvent event) {
        this.pauseFeedVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        resumeFeedVideo();
    }

    /**
     * Only FEED_SHOW events are handled. The new host replaces the stored live or video host, and
     * an impression is reported for the view's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VideoPlayEvent event) {
        if (event.feedType != FeedType.FEED_SHOW) {
            return;
        }
        switch (event.playableType) {
            case LIVE:
                liveHost = new ViewHost(event.view, event.enabled);
                if (event.view instanceof LiveBigView) {
                    reportLiveImpression(((LiveBigView) event.view).getData());
                }
                if (event.view instanceof LiveShareBigView) {
                    reportLiveImpression(((LiveShareBigView) event.view).getData().live);
                }
                break;
            case VIDEO:
                videoHost = new ViewHost(event.view, event.enabled);
                if (event.view instanceof FeedShowView) {
                    reportShowImpression(((FeedShowView) event.view).getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the event only while the video host holds a FeedShowView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        if (videoHost != null && videoHost.getView() != null && videoHost.getView() instanceof FeedShowView) {
            ((FeedShowView) videoHost.getView()).handleVideoEvent(event);
        }
    }

    /**
     * Removes the first row whose Show id matches and passes the same list back through
     * setItemsSafely. If the show has an ad id, the ad is also hidden on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShowWrapper wrapper) {
        try {
            List<FeedListItem> list = adapter.getItems();

            int targetIndex = -1;

            for (int i = 0, size = list.size(); i < size; i++) {
                FeedListItem item = adapter.getItem(i);

                if (item.data instanceof Show &&
                        ((Show) item.data).id == wrapper.getShow().id) {
                    targetIndex = i;
                    break;
                }
            }

            if (targetIndex != -1) {
                adapter.getItems().remove(targetIndex);
                adapter.setItemsSafely(adapter.getItems());
            }

            if (!TextUtils.isEmpty(wrapper.getShow().getAdInfo().getADId())) {
                addDisposable(ShowDataProvider.hideAd(wrapper.getShow().getAdInfo().getADId()).subscribe());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delete, upload success and fake upload each go to their own handler, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CommentOperationEvent event) {
        try {
            CommentGroup group = event.commentGroup;

            if (event.type == CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT) {
                removeCommentItem(group);
            } else if (event.type == CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC) {
                applyCommentSuccess(group);
            } else if (event.type == CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAKE) {
                applyCommentFake(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Geometry of the last event that gave position, input height and extra height. Later events
     * use -1 to mean "reuse the saved value".
     */
    private int savedPosition = -1;
    private int savedInputHeight = -1;
    private int savedExtraHeight = -1;
    private int savedListHeight = -1;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final InputPanelEvent event) {
        // A list height of 0 means the list view's current height is measured. The list is
        // scrolled so the row sits just above the input panel, at offset max(0, list - input -
        // extra). Example: 1800 - 600 - 200 puts the row's top at 1000 px.
        if (!(event.context instanceof MainActivity)) {
            return;
        }
        try {
            int position = event.position;
            int inputHeight = event.inputHeight;
            int extraHeight = event.extraHeight;

            int listHeight = event.listHeight;

            if (position == -1) {
                position = savedPosition;
            }

            if (inputHeight == -1) {
                inputHeight = savedInputHeight;
            }

            if (extraHeight == -1) {
                extraHeight = savedExtraHeight;
            }

            if (listHeight == 0) {
                listHeight = getListView().getHeight();
            } else if (listHeight == -1) {
                listHeight = savedListHeight;
            }

            if (event.position != -1 &&
                    event.inputHeight != -1 &&
                    event.extraHeight != -1) {
                savedPosition = position;
                savedInputHeight = inputHeight;
                savedExtraHeight = extraHeight;
                savedListHeight = listHeight;
            }

            scrollToPosition(
                    position,
                    Math.max(
                            0,
                            listHeight - inputHeight - extraHeight
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the list view so the selection is applied after any pending layout.
     */
    private void scrollToPosition(int position, int offset) {
        Runnable action = () -> getListView().setSelectionFromTop(position, offset);
        getListView().post(action);
    }

    /**
     * Any replay row for the live triggers a full reload. LiveUpdateEvent does the same for
     * live-share rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LiveWrapper event) {
        try {
            int index = adapter.findLastIndex(
                    item -> findLiveReplayIndex(event, item)
            );
            if (index != -1) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LiveUpdateEvent event) {
        try {
            int index =
                    adapter.findLastIndex(item -> findLiveShareIndex(event, item));
            if (index != -1) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token names the chat target used when the dialog's positive button is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenEvent event) {
        showSharePhotoDialog(event.token);
    }
}
