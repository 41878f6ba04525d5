/*
 * Shows one discovery channel's feed as a pull-to-refresh vertical list that pages by cursor, with
 * an optional hot-comment header row and a held video player. loadMore fetches a page on a
 * background scheduler, and updateCursor records the next key. LoadResultConsumer then either
 * appends the page, or, for a first page, fetches hot comments and replaces the whole list through
 * applyResult. After each list change, and after the list settles from scrolling, the active-item
 * calculator is asked which visible row is active, using the shared items list, layout manager and
 * position getter. The loading, hidden, paused and cursor fields gate when loads and idle checks
 * may run. EventBus events supply the video controller and trigger sharing the show last passed to
 * openShow into a chat.
 */
package com.quaronia.main.discovery.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.common.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.quaronia.common.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.quaronia.common.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.quaronia.common.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.adapter.DiscoverItemFragmentAdapter;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.util.ShowFeedFragmentHelper;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.NameEvent;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.managers.ImagePreloadManager;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.main.shop.enumerable.DiscoverHotCommentData;
import com.quaronia.main.video.events.VideoPlayEvent;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.views.ViewHost;
import channel.ChannelRepository;

/**
 * Builds its own view tree in onCreateView and then looks views up by id in onViewCreated, so the
 * ids assigned there must match those lookups.
 */
public class DiscoverRecommendFragment extends PullToRefreshRecyclerFragment<DiscoverItemFragmentAdapter> {

    /**
     * Argument key under which newInstance stores the channel and onCreate reads it back.
     */
    public static final String CHANNEL_KEY = "channel";

    /**
     * Used as the source name when routing to the show list and as the prefix of the preload
     * manager's name.
     */
    private static final String TAG = "DiscoverRecommendFragment";

    /**
     * Channel whose feed is shown; it stays null when the arguments lack it, and then loadMore
     * fetches nothing and the log events send an empty channel type.
     */
    private DiscoverChannelData.DiscoverChannel channel;


    /**
     * Player host for the current video, set by the VideoPlayEvent handler; while it is null, the
     * pause, resume and stop helpers do nothing.
     */
    @Nullable
    private ViewHost videoController;

    /**
     * Set when a drag starts and reset in onViewCreated; logRefreshEvent reports it as proactive
     * versus passive.
     */
    private boolean userScrolling;

    /**
     * Show last passed to openShow; the share dialog and the chat payload are both built from it.
     */
    private Show currentShow;

    /**
     * The channel travels in the fragment arguments, which Android restores when it re-creates the
     * fragment, and onCreate reads it back under CHANNEL_KEY.
     */
    public static DiscoverRecommendFragment newInstance(DiscoverChannelData.DiscoverChannel channel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_KEY, channel);
        DiscoverRecommendFragment fragment = new DiscoverRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from onDestroy to stop playback of the held controller, if any.
     */
    private void releaseVideoController() {
        if (videoController != null) {
            videoController.onStop();
        }
    }

    /**
     * Fetches the next page, or a first page when cursor is empty.
     */
    @Override
    protected void loadMore() {
        // A hidden tab does not fetch, but onLoadFinished still clears the spinner and the loading
        // flag so a later call can proceed.
        if (hidden) {
            onLoadFinished();
            return;
        }
        // Only one request runs at a time; onLoadFinished clears the flag after success or error.
        if (this.loading) {
            return;
        }
        this.loading = true;
        EventBus.getDefault().post(new PauseEvent());

        if (channel == null) {
            return;
        }
        // A forced fetch needs an empty cursor plus either the forceRefresh field or an empty
        // adapter. Example: the first load with no rows gives true and refreshType 0; a
        // pull-to-refresh with rows already shown gives false and refreshType 1; any later page
        // has a cursor and is always 1.
        boolean forceRefresh = TextUtils.isEmpty(cursor) && (this.forceRefresh || adapter.getItemCount() == 0);

        int refreshType = forceRefresh ? 0 : 1;
        // An empty cursor is logged as a drop-down refresh, a non-empty one as a pull-up load.
        logRefreshEvent(TextUtils.isEmpty(cursor));
        // updateCursor runs in doOnSuccess, before the consumer receives the result on the main
        // thread, so cursor and cursorEmpty already point at the next page when accept runs.
        // addDisposable holds the subscription.
        addDisposable(
                ChannelRepository.getInstance().fetchFeed(cursor, channel, refreshType, "")
                        .doOnSuccess(this::updateCursor)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoadResultConsumer(refreshType == 1), errorHandler)
        );
    }

    /**
     * Shared by every fetch so that each error ends the load the same way.
     */
    private final Consumer<Throwable> errorHandler = this::onLoadError;

    /**
     * Handles a fetched page on the main thread; append is true when the fetch was not forced,
     * that is, when refreshType was 1.
     */
    private class LoadResultConsumer implements Consumer<ShowDataProvider.FeedResult> {

        private final boolean append;

        LoadResultConsumer(boolean append) {
            this.append = append;
        }

        /**
         * An empty result.key marks a first page. It shows the empty view when there are no items
         * and no next key, then hands the page to loadHotComments, which replaces the list once
         * the hot comments resolve. A non-empty key means a later page, which is appended at once.
         * In both branches onLoadFinished runs right away, so loading clears before the
         * hot-comment request finishes.
         */
        @Override
        public void accept(ShowDataProvider.FeedResult result) {
            try {
                hideEmptyView();
                List<IndexedItem> newItems = result.items;
                if (TextUtils.isEmpty(result.key)) {
                    if (newItems.size() == 0 && TextUtils.isEmpty(result.nextKey)) {
                        showEmptyView();
                    }
                    // The append flag is passed on as the refresh argument, so the tip toast in
                    // applyResult appears only for first pages that were not forced.
                    loadHotComments(append, result);
                } else {
                    adapter.append(newItems);
                    // Appended rows go to the adapter; the calculator is handed the fragment's
                    // items list.
                    activeItemCalculator.setListItems(items);
                    if (!items.isEmpty()) {
                        // Posting defers the idle check until the RecyclerView has processed the
                        // appended rows, so the visible positions it reads are current.
                        getRecyclerView().post(this::scheduleIdleCheck);
                    }
                }
                onLoadFinished();
                // Preloading gets only this page's items, not the whole list.
                exposureLogger.preloadDiscovery(newItems);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same visible-range check as checkIdleItems, run through the posted runnable after the
         * append.
         */
        private void scheduleIdleCheck() {
            activeItemCalculator.onScrollStateIdle(
                    positionGetter,
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition());
        }
    }

    /**
     * Clears any earlier empty message before the new page is applied.
     */
    private void hideEmptyView() {
        this.emptyContainer.removeAllViews();
        this.emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Both outcomes lead to applyResult, so a failed hot-comment request still shows the feed
     * page, just without a header row.
     */
    private void loadHotComments(boolean refresh, ShowDataProvider.FeedResult result) {
        addDisposable(
                ShowDataProvider.getHotSearch(channel)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(comment -> onHotCommentsLoaded(refresh, result, comment), t -> onLoadFailed(refresh, result, t)));
    }

    /**
     * Only a non-null result holding at least one comment becomes a header; null or an empty
     * comment list is treated like no header.
     */
    private void onHotCommentsLoaded(boolean refresh, ShowDataProvider.FeedResult result, @Nullable DiscoverHotCommentData comment) throws Exception {
        if (comment != null && (comment.commentList != null && comment.commentList.size() > 0)) {
            applyResult(refresh, comment, result);
        } else {
            applyResult(refresh, null, result);
        }
    }

    private void onLoadFailed(boolean refresh, ShowDataProvider.FeedResult result, Throwable t) throws Exception {
        applyResult(refresh, null, result);
    }

    /**
     * Replaces the whole list with the page, putting a hot-comment row first when one is given.
     * Example: a page of 10 items with a new-style comment becomes 11 rows with a type 8 row at
     * index 0; an old-style comment gives type 7 instead.
     */
    private void applyResult(boolean refresh, DiscoverHotCommentData comment, ShowDataProvider.FeedResult result) {
        // Copied, so inserting the header leaves result.items as it was delivered.
        List<IndexedItem> newItems = new ArrayList<>(result.items);
        if (comment != null) {
            int type = comment.newStyle ? 8 : 7;
            IndexedItem indexedItem = new IndexedItem(type, comment);
            newItems.add(0, indexedItem);
        }
        String tips = result.tip;
        if (refresh && !TextUtils.isEmpty(tips)) {
            showToast(tips);
        }
        // The items field now points at a new list, so the calculator is reset and given that
        // list; otherwise it would keep tracking the previous rows.
        adapter.update(newItems);
        items = newItems;
        // The page's hasMore flag is passed to adapter.showUserVerified.
        adapter.showUserVerified(result.hasMore);
        activeItemCalculator.resetCurrentItem();
        activeItemCalculator.setListItems(items);
        if (!items.isEmpty()) {
            getRecyclerView().post(this::checkIdleItems);
        }
    }

    /**
     * Ends a load: it hides the refresh spinner and lets the next loadMore through.
     */
    private void onLoadFinished() {
        setRefreshing(false);
        this.loading = false;
    }

    @Override
    protected boolean hasMore() {
        // Paging stops once a response has set an empty next key.
        return !cursorEmpty;
    }

    /**
     * A null nextKey leaves cursor and cursorEmpty unchanged. An empty string stores "" and sets
     * cursorEmpty, which ends paging. Any other value becomes the cursor for the next call.
     */
    private void updateCursor(ShowDataProvider.FeedResult result) throws Exception {
        if (result.nextKey != null) {
            cursor = result.nextKey;
            cursorEmpty = TextUtils.isEmpty(cursor);
        }
    }

    /**
     * Ends the load after printing the error, so the spinner stops and a retry is allowed.
     */
    private void onLoadError(Throwable t) throws Exception {
        t.printStackTrace();
        onLoadFinished();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off item change animations for this list.
        return null;
    }

    /**
     * The adapter, view pool and preload manager are built here, before any view exists. The
     * EventBus registration is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && !bundle.isEmpty() && bundle.containsKey(CHANNEL_KEY)) {
            channel = bundle.getParcelable(CHANNEL_KEY);
        }
        // Created only when absent, so an existing pool is kept.
        if (multiImgFactory == null) {
            multiImgFactory = new MultiViewPoolManager(getActivity(), true);
        }

        DiscoverItemFragmentAdapter adp = new DiscoverItemFragmentAdapter(getActivity(), channel);
        adapter = adp;
        adp.setShowViewListener(showListener);
        adp.setMultiImgViewFactory(multiImgFactory);
        adp.setFragment(this);
        // Named TAG followed by the channel text, or TAG alone when there is no channel.
        exposureLogger = new ImagePreloadManager(TAG + (channel == null ? "" : channel.text));
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built in code; the ids set on the refresh layout and on the list are the
        // ones onViewCreated looks up.
        Context context = container.getContext();
        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));

        NiceSwipeRefreshLayout swipeRefresh = new NiceSwipeRefreshLayout(context);
        swipeRefresh.setId(R.id.refresh_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(swipeRefresh, layoutParams);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setId(android.R.id.list);
        recyclerView.setClipToPadding(false);
        // With clipToPadding off, rows still draw inside the 48dp bottom padding, while the last
        // row can scroll up to sit 48dp above the bottom edge.
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(48));
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);

        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 用作显示空列表提示的容器
        emptyContainer = new RelativeLayout(context);
        // Added after the refresh layout, so when visible it draws over the list as a full-size
        // white cover.
        emptyContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
        emptyContainer.setVisibility(View.GONE);
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(emptyContainer, layoutParams);

        NoNetworkTipView noNetworkTipView = new NoNetworkTipView(context);
        noNetworkTipView.setVisibility(View.GONE);
        root.addView(noNetworkTipView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The onRefresh here only resets paging and visibility state; it does not start a fetch by
        // itself.
        this.onRefresh();
        return root;
    }

    /**
     * Stops video, releases the preload manager, cancels pending croutons and unregisters from
     * EventBus. The isRegistered check avoids unregistering twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoController();
        exposureLogger.release();
        Crouton.cancelAllCroutons();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A NameEvent opens the share dialog for the user id it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameEvent event) {
        showShareDialogForEvent(event.name);
    }

    /**
     * paused is read by IdleCheckTask. Video is paused here only while the tab is shown, because
     * onVisibilityChanged already paused it when the tab was hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (!hidden) {
            pauseVideo();
        }
        exposureLogger.stopPrefetch();
    }

    /**
     * Resets paging so that the next loadMore starts from a first page, and marks the fragment as
     * shown.
     */
    @Override
    protected void onRefresh() {
        this.cursor = "";
        this.cursorEmpty = false;
        this.loading = false;
        this.hidden = false;
        Crouton.cancelAllCroutons();
    }

    /**
     * Mirror of onPause: clears paused, resumes video only when shown, and restarts prefetching.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (!hidden) {
            resumeVideo();
        }
        exposureLogger.startPrefetch();
    }

    /**
     * Skipped when the fragment is detached, when the text is empty, or before onViewCreated has
     * set container; the crouton is shown inside container.
     */
    private void showToast(String text) {
        if (getActivity() == null || TextUtils.isEmpty(text) || this.container == null) {
            return;
        }
        Crouton.showText(
                getActivity(),
                text,
                com.quaronia.ui.CroutonStyles.BLACK_CENTERED,
                this.container);
    }

    private void pauseVideo() {
        if (videoController != null) {
            videoController.onPause();
        }
    }

    private void resumeVideo() {
        if (videoController != null) {
            videoController.onResume();
        }
    }

    /**
     * The message is rebuilt on every call after removing the old one, so messages never stack;
     * the text is centred in emptyContainer.
     */
    private void showEmptyView() {
        emptyContainer.removeAllViews();
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setText(getString(R.string.empty_list_notify));
        textView.setTextColor(getResources().getColor(R.color.hint_text_color));
        textView.setTextSize(14);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        emptyContainer.addView(textView);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Full-size overlay created in onCreateView; showEmptyView and hideEmptyView swap its content
     * and visibility.
     */
    @Nullable
    private RelativeLayout emptyContainer;

    /**
     * Next page key; empty means the next fetch is a first page.
     */
    private String cursor = "";
    /**
     * True once the server returned an empty next key; read by hasMore.
     */
    private boolean cursorEmpty = false;
    /**
     * Guards loadMore against overlapping requests.
     */
    private boolean loading = false;
    private boolean forceRefresh; // 是否强制刷新
    /**
     * Cleared by a fast fling and set again when the list goes idle while visible; it gates the
     * adapter's scroll logging.
     */
    private boolean logScrollEnabled = true;

    /**
     * Shared view pool given to the adapter in onCreate.
     */
    @Nullable
    private MultiViewPoolManager multiImgFactory;
    /**
     * Preload manager started and stopped with resume and pause and released in onDestroy.
     */
    @Nullable
    private ImagePreloadManager exposureLogger;

    /**
     * Row callbacks handed to the adapter in onCreate.
     */
    private final ShowListenerAdapter showListener = new ShowListenerAdapter() {
        @Override
        public void onShowImageClick(ArrayList<String> images, View view, Show show, int position) {
            // Errors from MainActivity are printed, so an exception there does not propagate out
            // of the click handler.
            try {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).postShowIds(images, view, show, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowComment(Show show, CommentMode commentMode) {
            // The click is logged before navigation starts.
            DiscoverRecommendFragment.this.logShowClick(show);
            DiscoverRecommendFragment.this.openShowList(show, commentMode);
        }

        @Override
        public void onUserClick(User user) {
            // Navigation is skipped when the user is null or activityRef yields null.
            Activity act = activityRef.get();
            if (user != null && act != null) {
                com.quaronia.main.router.Router.handleUrl(com.quaronia.main.router.Router.userUri(user), new ContextRouteHandler(act));
            }
        }

        @Override
        public void onShowTop(Show show) {
            // Goes through openShow, which also stores the show for a later chat share.
            openShow(show);
        }
    };

    /**
     * Opens a show list that holds only the given show, at index 0, tagged with TAG and the
     * DISCOVER type. It returns early when the show is null or the adapter is missing or empty,
     * and does nothing when contextRef yields null.
     */
    public void openShowList(Show show, CommentMode commentMode) {
        if (show == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        List<IndexedItem> items = adapter.getItems();
        if (items == null || items.size() <= 0) {
            return;
        }
        List<Show> showList = new ArrayList<>();
        showList.add(show);
        Context context = contextRef.get();
        if (context != null) {
            com.quaronia.main.router.Router.handleUrl(com.quaronia.main.router.Router.showListUri(showList, TAG, 0, ShowListFragmentType.DISCOVER, commentMode, null, null), new ContextRouteHandler(context));
        }
    }

    /**
     * Wires up the views built in onCreateView. Any exception is printed, and the remaining setup
     * steps are skipped.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) view;
        try {
            recyclerView = rootView.findViewById(android.R.id.list);
            emptyViewHolder = rootView.findViewById(R.id.empty_view_holder);
            // Cast to LinearLayoutManager because the scroll and idle code needs
            // findFirstVisibleItemPosition and findLastVisibleItemPosition.
            layoutManager = (LinearLayoutManager) createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addItemDecoration(
                    new CustomRecyclerViewItemDecoration(getContext(),
                            R.color.nice_color_f7f7f7,
                            0,
                            0,
                            0,
                            ScreenUtils.dp2px(8)));
            // container is also the crouton parent used by showToast.
            container = rootView;
            refreshLayout = rootView.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setStartDependView(getRecyclerView());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // Scroll logging runs only while no fast fling has turned it off, the
                        // fragment is user-visible and the adapter exists.
                        if (logScrollEnabled && DiscoverRecommendFragment.this.getUserVisibleHint() && adapter != null) {
                            adapter.logOnScrolled(dy);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The count passed is last minus first visible position; for example, rows 3
                    // to 7 visible give 4. The latest scrollState goes along with it.
                    if (!items.isEmpty()) {
                        activeItemCalculator.onScroll(
                                positionGetter,
                                layoutManager.findFirstVisibleItemPosition(),
                                layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition(),
                                scrollState);
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Stored for the onScroll calls to the calculator.
                    scrollState = newState;
                    // Reaching idle while visible turns scroll logging back on after a fast fling
                    // switched it off.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && DiscoverRecommendFragment.this.getUserVisibleHint()) {
                        logScrollEnabled = true;
                        adapter.logOnStateChanged();
                    }
                    // Each drag start marks the session as user-driven for logRefreshEvent and
                    // logs a slide-up event.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        userScrolling = true;
                        logSlideUpEvent();
                    }
                    // Each idle state cancels the pending check and schedules a new one 500ms
                    // later, so if the list stops, moves and stops again within 500ms only the
                    // last check runs. Scheduling needs the host to be MainActivity; otherwise no
                    // delayed check is made.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !items.isEmpty()) {
                        if (idleCheckFuture != null) {
                            idleCheckFuture.cancel(true);
                            idleCheckFuture = null;
                        }
                        if (getContext() instanceof MainActivity) {
                            idleCheckFuture = ((MainActivity) getContext()).getTimerExecutor().schedule(new IdleCheckTask(), 500L, TimeUnit.MILLISECONDS);
                        }
                    }
                }
            });
            recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Converts fling speed into multiples of 200dp per second, with the fraction
                    // dropped. If 200dp is 600px, a 5000px/s fling gives 8 and scroll logging
                    // stays on, while 5400px/s gives 9 and turns it off until the list is idle
                    // again. Upward (negative) flings count by their speed the same way.
                    int ratio = (int) Math.abs(1f * velocityY / ScreenUtils.dp2px(200));
                    logScrollEnabled = ratio <= 8;
                    // Returning false leaves the fling to the RecyclerView's normal handling; the
                    // listener only updates logScrollEnabled.
                    return false;
                }
            });
            // The position getter is rebuilt with each new view so it reads the current list.
            positionGetter = new RecyclerViewItemPositionGetter(layoutManager, recyclerView);
            // Starts each new view as not yet dragged by the user.
            userScrolling = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reload, this clears forceRefresh and sets adapter.refreshIng before handing control to
     * the superclass.
     */
    @Override
    public void onViewClick(View refreshButton) {
        forceRefresh = false;
        adapter.refreshIng = true;
        super.onViewClick(refreshButton);
    }

    /**
     * Runs on MainActivity's timer executor. hidden and paused are volatile, so it sees values
     * written on the main thread. It is skipped while paused or hidden, or when the list or layout
     * manager is absent.
     */
    private class IdleCheckTask implements Runnable {
        @Override
        public void run() {
            if (!paused && !hidden && getRecyclerView() != null && layoutManager != null) {
                activeItemCalculator.onScrollStateIdle(
                        positionGetter,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Posted from applyResult so it runs after the replaced list has been handed to the
     * RecyclerView.
     */
    private void checkIdleItems() {
        activeItemCalculator.onScrollStateIdle(
                positionGetter,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition());
    }


    @Override
    public void reload() {
        forceRefresh = false;
        adapter.refreshIng = true;
        super.reload();
    }

    /**
     * Called with the tab's visibility; hidden then gates loadMore and the idle check. The resume
     * log fires 200ms later and only when the very first call is a visible one, since initialState
     * is cleared after any call.
     */
    public void onVisibilityChanged(boolean visible) {
        hidden = !visible;
        if (visible) {
            resumeVideo();
            if (adapter != null && initialState) {
                Worker.postMain(this::logResumeEvent, 200);
            }
        } else {
            pauseVideo();
        }
        initialState = false;
        if (adapter != null) {
            adapter.logForHiddenChange(visible);
        }
    }

    /**
     * Runs from the 200ms postMain delay set in onVisibilityChanged.
     */
    private void logResumeEvent() {
        adapter.logOnResume();
    }

    /**
     * Volatile because IdleCheckTask reads them from the timer executor's thread.
     */
    private volatile boolean hidden;
    private volatile boolean paused;

    /**
     * True until the first onVisibilityChanged call.
     */
    private boolean initialState = true;

    /**
     * Set in onViewCreated; IdleCheckTask tests it for null before use.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Rows the calculator tracks; applyResult replaces this list and hands the new one to the
     * calculator.
     */
    private List<IndexedItem> items = new ArrayList<>();

    /**
     * Built with the initial empty list; setListItems swaps in later lists.
     */
    private final SingleListViewItemActiveCalculator activeItemCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), items);

    /**
     * Rebuilt in onViewCreated for each new view.
     */
    private ItemsPositionGetter positionGetter;

    /**
     * Latest RecyclerView scroll state, starting at 0, which is the idle state.
     */
    private int scrollState;

    /**
     * Pending delayed idle check, cancelled before a new one is scheduled.
     */
    @Nullable
    private Future<?> idleCheckFuture;

    /**
     * Opens the share dialog for currentShow only when it has a first image and the fragment has a
     * fragment manager; otherwise nothing happens. The dialog text uses the content when present,
     * otherwise the brand names of the first two tags, otherwise the first tag's brand name.
     */
    public void showShareDialogForEvent(String targetUid) {
        if (currentShow != null && currentShow.images != null && !currentShow.images.isEmpty() && currentShow.images.get(0) != null && getFragmentManager() != null) {
            final DialogPhotoShareFragment dialog = DialogPhotoShareFragment_.builder().type(currentShow.type).build();

            if (!TextUtils.isEmpty(currentShow.images.get(0).picUrl)) {
                dialog.setPhotoUri(currentShow.images.get(0).picUrl);
            }

            if (!TextUtils.isEmpty(currentShow.content)) {
                dialog.setRichContent(currentShow.content);
            } else if (currentShow.tags != null && currentShow.tags.size() >= 2) {
                dialog.setFirstTopic(currentShow.tags.get(0).brand.name);
                dialog.setSecondTopic(currentShow.tags.get(1).brand.name);
            } else if (currentShow.tags != null && currentShow.tags.size() >= 1) {
                dialog.setFirstTopic(currentShow.tags.get(0).brand.name);
            }
            dialog.show(getFragmentManager(), "");
            // The click listeners are attached after show is called; confirm sends to chat, cancel
            // only dismisses.
            dialog.setPositiveOnClickListener(v -> shareShowToChat(targetUid, dialog, v));

            dialog.setNegativeOnClickListener((v) -> dismissShareDialog(dialog, v));
        }

    }

    private static void dismissShareDialog(final DialogPhotoShareFragment dialog, View v) {
        dialog.dismiss();
    }


    /**
     * Builds a JSON card from currentShow and sends it to targetUid with the dialog's text, then
     * dismisses the dialog without waiting for the result. targetUid is parsed as an int outside
     * the try block, so a non-numeric id throws NumberFormatException, and an id equal to the
     * current user's returns without sending.
     */
    private void shareShowToChat(final String targetUid, final DialogPhotoShareFragment dialog, View v) {
        if (Integer.parseInt(targetUid) == Me.getCurrentUser().uid) {
            return;
        }
        // JSON errors are printed, and whatever was put before the failure is still sent.
        JSONObject response = new JSONObject();
        try {
            String description = "";
            if (currentShow.type == ShowTypes.VIDEO) {
                response.put("sub_type", "video");
            } else {
                response.put("sub_type", "show");
            }
            response.put("display_type", "display1");
            JSONObject display1 = new JSONObject();
            display1.put("pic_url", currentShow.images.get(0).picUrl);

            // Example with no content and tags A and B: description becomes A#B, list_info becomes
            // the photo or video prefix plus #A#B, and the final description is #A#B. With content
            // hi, list_info is the prefix plus hi and the description is #hi. With no content and
            // no tags, the description stays empty and list_info is the prefix plus # alone.
            if (!TextUtils.isEmpty(currentShow.content)) {
                description = currentShow.content;
                if (currentShow.type == ShowTypes.VIDEO) {
                    display1.put("list_info", "[视频]" + description);
                } else {
                    display1.put("list_info", "[照片]" + description);
                }
            } else {
                if (currentShow.tags != null && currentShow.tags.size() >= 2) {
                    if (!TextUtils.isEmpty(currentShow.tags.get(0).brand.name)) {
                        description += currentShow.tags.get(0).brand.name;
                    }
                    if (!TextUtils.isEmpty(currentShow.tags.get(1).brand.name)) {
                        description += "#" + currentShow.tags.get(1).brand.name;
                    }
                } else if (currentShow.tags != null && currentShow.tags.size() == 1) {
                    description = currentShow.tags.get(0).brand.name;
                }
                if (currentShow.type == ShowTypes.VIDEO) {
                    display1.put("list_info", "[视频]#" + description);
                } else {
                    display1.put("list_info", "[照片]#" + description);
                }
            }
            if (!TextUtils.isEmpty(description)) {
                description = "#" + description;
            }
            // type is 1 for video and 0 for any other show type.
            if (currentShow.type == ShowTypes.VIDEO) {
                display1.put("type", 1);
            } else {
                display1.put("type", 0);
            }
            display1.put("description", description);
            display1.put("sharp_ratio", currentShow.images.get(0).imageRatio);
            // The link is the show's route built with 0L and CommentMode.NORMAL.
            display1.put("link", com.quaronia.main.router.Router.showUri(currentShow, 0L, CommentMode.NORMAL));
            response.put("display1", display1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatDataProvider.SendCallback callback = new ChatDataProvider.SendCallback() {

            @Override
            public void onSendFailure(int errorCode, JSONObject jsonObject) {
                if (getActivity() != null) {
                    // Error code 200200 gets the not-allowed-to-talk message and any other code
                    // the generic failure message; nothing is shown once the fragment is detached.
                    if (errorCode == 200200) {
                        ToastUtils.show(R.string.not_allow_talk);
                    } else {
                        ToastUtils.show(R.string.send_fail);
                    }
                }
            }

            @Override
            public void onSendSuccess(long messageId, long prevMessageId, int type, JSONObject data) {
                // A successful send logs the share, posts ChatSentEvent and shows a success toast.
                ShowFeedFragmentHelper.logChatShare(getActivity(), "photo", targetUid);
                EventBus.getDefault().post(new ChatSentEvent());
                ToastUtils.show(R.string.send_suc);
            }
        };
        ChatDataProvider.sendShareWithoutSource(targetUid, "0", response.toString(), dialog.contentText, callback);
        dialog.dismiss();
    }

    /**
     * Stores the show as currentShow, so a later NameEvent shares this one, and passes it to
     * MainActivity's share flow with fromShareResult set. It does nothing outside MainActivity.
     */
    private void openShow(Show show) {
        if (show != null && (getActivity() instanceof MainActivity)) {
            currentShow = show;
            ((MainActivity) getActivity()).fromShareResult = true;
            ((MainActivity) getActivity()).onShare(show, null);
        }
    }

    /**
     * An empty cursor is logged as drop_down and a non-empty one as pull_up; function_tapped is
     * proactive once the user has dragged the list. Exceptions are printed.
     */
    private void logRefreshEvent(boolean reload) {
        try {
            Map<String, String> params = new ArrayMap<>();
            params.put("function_tapped", userScrolling ? "proactive" : "passive");
            params.put("ch", channel == null ? "" : channel.type);
            params.put("refresh_type", reload ? "drop_down" : "pull_up");
            NiceLogAgent.onActionEventByWorker(getContext(), "discover_api_refresh", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged at the start of every drag, with the channel type as the tab.
     */
    private void logSlideUpEvent() {
        try {
            Map<String, String> params = new ArrayMap<>();
            params.put("function_tapped", "slide_up");
            params.put("tab", channel == null ? "" : channel.type);
            NiceLogAgent.onActionEventByWorker(getContext(), "discover_sliding_up_action", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the click with the image at show.imageIndex; a null images list or an out-of-range
     * index throws, and that is printed and the event is skipped.
     */
    private void logShowClick(Show show) {
        if (show == null) {
            return;
        }
        try {
            Image image = show.images.get(show.imageIndex);
            Map<String, String> params = new ArrayMap<>();
            params.put("function_tapped", "discover");
            params.put("from", channel == null ? "" : channel.type);
            params.put("sid", String.valueOf(show.id));
            params.put("imgid", String.valueOf(image.id));
            params.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only discovery-recommend video events whose playable type is VIDEO are accepted; each one
     * sets videoController to a new ViewHost for the event's view and enabled flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayEvent event) {
        if (event.feedType != FeedType.DISCOVER_RECOMMEND_VIDEO) {
            return;
        }
        if (event.playableType != VideoPlayEvent.PlayableType.VIDEO) {
            return;
        }
        videoController = new ViewHost(event.view, event.enabled);
    }
}
