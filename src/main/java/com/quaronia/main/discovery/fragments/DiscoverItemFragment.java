/*
 * Shows one discovery channel as a two-column staggered feed of shows and lives, with
 * pull-to-refresh and paging. loadMore requests a page from ChannelRepository keyed by nextKey;
 * saveNextKey records the following key, ShowResultConsumer replaces or appends adapter items, and
 * the completion action rebuilds a small show cache used for ad display logging before clearing
 * the loading flag. The adapter reports taps, deletes and shares through showListener, which opens
 * show lists, live channels or user pages through Router. Scroll listeners drive a one-time
 * double-tap tip, a background image that follows the content, and impression and ad logging.
 */
package com.quaronia.main.discovery.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.adapter.DiscoverItemFragmentAdapter;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverLiveEntranceView;
import com.quaronia.main.discovery.views.DiscoverLiveView;
import com.quaronia.main.discovery.views.DiscoverShowNewView;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.managers.ImagePreloadManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.HideTouchHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import channel.ChannelRepository;
import tracking.LikeEventTracker;

/**
 * Paging state is held in nextKey, reachedEnd and loading. onRefresh resets all three, so the next
 * loadMore starts again from the first page.
 */
public class DiscoverItemFragment extends PullToRefreshRecyclerFragment<DiscoverItemFragmentAdapter> {

    /**
     * loadSource takes this value on the first loadMore of the instance and FOREGROUND_TRIGGER on
     * every later one, and it is passed to the feed request as its trigger.
     */
    private static final String LAUNCH_TRIGGER = "launch";
    private static final String FOREGROUND_TRIGGER = "foreground";
    /**
     * Used as a key inside the channelInfo JSON built by openShowDetail, where it holds the
     * channel type. It is not a Bundle key.
     */
    public static final String CHANNEL_KEY = "channelKey";
    /**
     * Bundle key under which newInstance stores the channel and onCreate reads it back.
     */
    public static final String CHANNEL = "channel";

    /**
     * An empty key means the next request asks for the first page. saveNextKey overwrites it with
     * each result's non-null nextKey.
     */
    private String nextKey = "";


    /**
     * Set when a result carries an empty nextKey. hasMore returns its negation, which stops
     * further paging.
     */
    private boolean reachedEnd = false;

    /**
     * Guards loadMore against overlapping requests. finishLoading clears it on error, on the
     * completion action, and on a first-page result.
     */
    private boolean loading = false;

    /**
     * Preloads images for every received page. onResume and onPause start and stop its
     * prefetching, and onDestroy releases it.
     */
    private ImagePreloadManager discoverLogger;

    private RelativeLayout emptyTipContainer;

    /**
     * Read from the arguments in onCreate. It may stay null, in which case loadMore sends no
     * request and the logging helpers write an empty channel type.
     */
    private DiscoverChannelData.DiscoverChannel discoverChannel;

    /**
     * Id of the show whose share was last tapped. handleTouch consumes it on the next ACTION_DOWN
     * and then resets it to -1.
     */
    private long pendingTapShowId;

    private static final String TAG = "DiscoverItemFragment";
    /**
     * Compared with the RecyclerView's vertical scroll offset in pixels. The tip appears only once
     * the feed has scrolled past it.
     */
    private static final int DOUBLE_TAP_TIP_OFFSET = 800;

    private boolean shouldShowDoubleTapTip = false;
    private boolean forceRefresh;
    private View backgroundImage;
    private boolean proactiveRefresh;
    /**
     * Holds the first visible position at which ad displays were last logged. cacheAdapterShows
     * resets it to -1 so that position 0 counts again after each load.
     */
    private int lastAdPosition;
    /**
     * Copy of the shows in the adapter, in adapter order. logAdDisplay indexes it by adapter
     * position.
     */
    private final List<Show> cachedShows = new ArrayList<>();
    /**
     * Turned off by a fast fling in the fling listener and turned back on when scrolling becomes
     * idle, so adapter.logOnScrolled is skipped during fast flings.
     */
    private boolean loggingEnabled = true;
    private String loadSource;


    /**
     * Inflates the double-tap tip layout into itself, so that Crouton can show it as a custom
     * view.
     */
    private static class DoubleTapTipView extends RelativeLayout {
        public DoubleTapTipView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.view_tip_double_tap, this);
        }
    }

    /**
     * Gives show and live cells 16dp on the outer edge of their column and 6dp on the inner edge.
     * Two neighbouring cells therefore leave a 6 + 6 = 12dp gutter, which matches the 12dp bottom
     * gap; every other view type gets no offsets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public SpacesItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The layout manager is a StaggeredGridLayoutManager with two spans, so spanIndex is 0
            // for the left column and 1 for the right. The cast assumes that layout manager.
            final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int left = 0;
            int right = 0;
            int bottom = 0;
            if (view instanceof DiscoverShowNewView || view instanceof DiscoverLiveView
                    || view instanceof DiscoverShowWithUserView || view instanceof DiscoverLiveEntranceView) {
                if (spanIndex == 1) {
                    left = ScreenUtils.dp2px(6);
                    right = ScreenUtils.dp2px(16);
                } else {
                    left = ScreenUtils.dp2px(16);
                    right = ScreenUtils.dp2px(6);
                }
                bottom = ScreenUtils.dp2px(12);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = 0;
            outRect.bottom = bottom;
        }
    }

    /**
     * Shows the tip for five seconds, sliding in from the top of the container that onViewCreated
     * assigns. onRefresh and onDestroy cancel it early.
     */
    private void showDoubleTapTip() {
        final Configuration danmuPowerTipConf = new Configuration.Builder()
                .setDuration(5000)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();
        Crouton.make(getActivity(), new DoubleTapTipView(getActivity()), container)
                .setConfiguration(danmuPowerTipConf).show();
    }

    /**
     * Rebuilds the centred hint text on each call, clearing any previous child first, so repeated
     * calls never stack views.
     */
    private void showEmptyView() {
        emptyTipContainer.removeAllViews();
        NiceEmojiTextView emptyTextView = new NiceEmojiTextView(getContext());
        emptyTextView.setText(getString(R.string.empty_list_notify));
        emptyTextView.setTextColor(getResources().getColor(R.color.hint_text_color));
        emptyTextView.setTextSize(14f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyTextView.setLayoutParams(params);
        emptyTipContainer.addView(emptyTextView);
        emptyTipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Collects every Live item that has position 3 in the adapter and routes to the live channel.
     * It passes the tapped live, that list, the channel's text, api and params, and the current
     * nextKey so paging can continue there. Any exception, for example from a null
     * discoverChannel, is printed and the tap has no effect.
     */
    private void openLive(Live live) {
        try {
            List<Live> lives = new ArrayList<>();
            for (IndexedItem indexedItem : this.adapter.getItems()) {
                if (indexedItem.getPosition() == 3 && indexedItem.getItem() instanceof Live) {
                    lives.add((Live) indexedItem.getItem());
                }
            }
            Router.handleUrlWithContext(Router.discoverLiveChannelUri(live,
                    lives, "discover_live", new LiveDiscoverChannelItem(discoverChannel.text, discoverChannel.api, discoverChannel.params.toString()),
                    this.nextKey), getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first show item whose id matches. Before that, it logs the hidden card's
     * offset from the first show item on a worker thread.
     */
    private void removeShowFromList(Show show) {
        if (show != null && this.adapter != null
                && this.adapter.getItemCount() > 0) {
            List<IndexedItem> items = this.adapter.getItems();
            if (items == null || items.size() <= 0) {
                return;
            }
            // pos 用来存放本组show的起始位置
            int pos = -1;
            // Only items with position 0 or 4 are treated as shows and cast to Show. Every other
            // kind is skipped, both for setting pos and for matching.
            for (int i = 0; i < items.size(); i++) {
                IndexedItem item = items.get(i);
                if (item == null
                        || (item.getPosition() != 0
                        && item.getPosition() != 4)) {
                    continue;
                }
                if (pos == -1) {
                    pos = i;
                }
                if (show.id == ((Show) item.getItem()).id) {
                    // The offset counts every index after the first show, including any non-show
                    // items in between. For [live, show A, permission, show B], pos is 1, and
                    // deleting B at index 3 logs 3 - 1 = 2.
                    final int tmpPos = i - pos;
                    // tmpPos is captured as a final copy because the lambda runs later on the
                    // worker thread. The removal on the next line does not wait for it.
                    Worker.postWorker(() -> logShowPosition(tmpPos, show));
                    this.adapter.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * saveNextKey runs in doOnSuccess, so nextKey and reachedEnd are updated before
     * ShowResultConsumer sees the result.
     */
    private Single<ShowDataProvider.FeedResult> requestShows(String key, DiscoverChannelData.DiscoverChannel channel, int pref, String trigger) {
        return ChannelRepository.getInstance().fetchFeed(key, channel, pref, trigger)
                .doOnSuccess(this::saveNextKey);
    }

    private void hideEmptyView() {
        emptyTipContainer.removeAllViews();
        emptyTipContainer.setVisibility(View.GONE);
    }

    /**
     * A result whose key is empty is a first page. It replaces the adapter contents, may show the
     * empty view, and finishes loading at once. Any other result is appended, and loading is
     * finished later by completeAction. Every page is handed to the image preloader.
     */
    private class ShowResultConsumer implements Consumer<ShowDataProvider.FeedResult> {
        @Override
        public void accept(ShowDataProvider.FeedResult o) {
            try {
                hideEmptyView();
                List<IndexedItem> result = o.items;
                if (TextUtils.isEmpty(o.key)) {
                    // For the nearby channel without location permission, a permission item with
                    // position 1 is inserted. If the first item has position 2 it goes at index 1,
                    // otherwise at index 0. For example, [2, 0, 0] becomes [2, 1, 0, 0].
                    if (isNearbyChannel()
                            && !adapter.hasLocPermission()) {
                        // insert the location permission item unless one of the first two items already is one
                        if ((result.size() < 1 || result.get(0).getPosition() != 1)
                                && (result.size() < 2 || result.get(1).getPosition() != 1)) {
                            result.add(result.size() > 0 && result.get(0).getPosition() == 2 ?
                                    1 : 0, new IndexedItem(1, ""));
                        }
                    }
                    adapter.update(result);
                    // The empty tip appears only when the replaced list is empty and no further
                    // page exists. An empty page that still has a nextKey keeps the plain list.
                    if (adapter.getItemCount() == 0 && TextUtils.isEmpty(o.nextKey)) {
                        showEmptyView();
                    }
                    finishLoading();
                } else {
                    adapter.append(result);
                }
                discoverLogger.preloadDiscovery(result);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null nextKey leaves the paging state unchanged. An empty one marks the end, and any other
     * value becomes the key of the next request.
     */
    private void saveNextKey(ShowDataProvider.FeedResult result) throws Exception {
        if (result.nextKey != null) {
            nextKey = result.nextKey;
            reachedEnd = TextUtils.isEmpty(nextKey);
        }
    }

    /**
     * Runs instead of completeAction when the request fails, so it must clear the loading and
     * refreshing state itself.
     */
    private final Consumer<Throwable> errorConsumer = e -> {
        onLoadError(e);
    };

    private void onLoadError(Throwable e) throws Exception {
        e.printStackTrace();
        finishLoading();
    }

    /**
     * Flowable emits completion after the single result, so this runs after ShowResultConsumer for
     * first pages and for appended pages alike.
     */
    private final Action completeAction = () -> {
        cacheAdapterShows();
    };

    /**
     * Rebuilds cachedShows from the position 0 and 4 items and then calls finishLoading even when
     * the adapter is empty. This is where appended pages end their loading state.
     */
    private void cacheAdapterShows() throws Exception {
        List<IndexedItem> indexedItems = adapter.getItems();
        if (indexedItems != null && indexedItems.size() > 0) {
            try {
                List<Show> shows = new ArrayList<>();
                for (IndexedItem indexedItem : indexedItems) {
                    int position = indexedItem.getPosition();
                    Show show = null;
                    if (position == 0 ||
                            position == 4) {
                        show = (Show) indexedItem.getItem();
                    }
                    if (show != null) {
                        shows.add(show);
                    }
                }
                lastAdPosition = -1;
                appendCachedShows(shows);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        finishLoading();
    }

    private void appendCachedShows(List<Show> shows) {
        cachedShows.clear();
        for (Show item : shows) {
            // The size check runs before each add, so the cache stops growing once it holds 21
            // shows. Every completed load rebuilds it from the shows in the adapter, up to that limit.
            if (cachedShows != null && cachedShows.size() <= 20) {
                cachedShows.add(item);
            }
        }
    }

    /**
     * Needs a live BaseActivity for the page id. Without one, the hidden-card event is silently
     * dropped.
     */
    private void logShowPosition(int position, Show show) {
        Activity activity = this.activityRef.get();
        if (activity == null || !(activity instanceof BaseActivity)) {
            return;
        }
        String pageId = ((BaseActivity) activity).getCurrentPageId();
        ShowDataProvider.hideCard(position, pageId, "", 0L, "", show);
    }

    /**
     * drop_down is passed when nextKey is empty, that is for a first-page request. Otherwise the
     * action is logged as pull_up. Whether it reads proactive depends on a drag having happened
     * since the view was created.
     */
    private void logRefreshAction(boolean drop_down) {
        try {
            Map<String, String> data = new ArrayMap<>();
            data.put("function_tapped", proactiveRefresh ? "proactive" : "passive");
            data.put("ch", discoverChannel == null ? "" : discoverChannel.type);
            data.put("refresh_type", drop_down ? "drop_down" : "pull_up");
            NiceLogAgent.onActionEventByWorker(getContext(), "discover_api_refresh", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs display events for ad shows in a window of at most four positions, starting at the
     * first visible position of the first column. It does so only when that position has moved
     * past lastAdPosition. For example, with 10 children, first visible 5 and 21 cached shows, it
     * checks 5 to 8 and stores 5, so scrolling back up logs nothing.
     */
    private void logAdDisplay(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int count = manager.getChildCount();
                int firstVisiblePosition = manager.findFirstVisibleItemPositions(null)[0];
                int maxShow = 4;
                if (count < maxShow) {
                    maxShow = count;
                }
                int lastVisiblePosition = firstVisiblePosition + maxShow - 1;
                if (lastAdPosition < firstVisiblePosition) {
                    // Clamping to the cache size keeps get(i) inside cachedShows. When the window
                    // starts beyond the cache, endPosition is below firstVisiblePosition and the
                    // loop does not run.
                    int endPosition = lastVisiblePosition >= cachedShows.size() ?
                            cachedShows.size() - 1 : lastVisiblePosition;
                    for (int i = firstVisiblePosition; i <= endPosition; i++) {
                        if (cachedShows.get(i) instanceof AdInfoSource) {
                            AdLogAgent.getInstance().display(cachedShows.get(i));
                        }
                    }
                    lastAdPosition = firstVisiblePosition;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logSlideUp() {
        try {
            Map<String, String> data = new ArrayMap<>();
            data.put("function_tapped", "slide_up");
            data.put("tab", discoverChannel == null ? "" : discoverChannel.type);
            NiceLogAgent.onActionEventByWorker(getContext(), "discover_sliding_up_action", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel travels as a Parcelable argument so onCreate can restore it when the fragment is
     * recreated.
     */
    public static DiscoverItemFragment newInstance(DiscoverChannelData.DiscoverChannel channel) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CHANNEL, channel);
        DiscoverItemFragment itemFragment = new DiscoverItemFragment();
        itemFragment.setArguments(arguments);
        return itemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && !bundle.isEmpty() && bundle.containsKey(CHANNEL)) {
            discoverChannel = bundle.getParcelable(CHANNEL);
        }
        // The adapter is created here, before any view exists. showListener is already set because
        // field initializers run during construction.
        DiscoverItemFragmentAdapter adapter = new DiscoverItemFragmentAdapter(getActivity(), discoverChannel);
        this.adapter = adapter;
        adapter.setShowViewListener(this.showListener);
        adapter.adjustHasLocPermission();
        adapter.setFragment(this);
        this.discoverLogger = new ImagePreloadManager(TAG + (discoverChannel == null ? "" : discoverChannel.text));
        // The tip is wanted until local storage holds "yes" under the tip key, which the scroll
        // listener writes after showing it once.
        this.shouldShowDoubleTapTip = !"yes".equals(LocalDataPrvdr.get("key_discover_double_tap_tip"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        RelativeLayout rootView = new RelativeLayout(context);
        int bgColor = context.getResources().getColor(R.color.background_color);
        rootView.setBackgroundColor(bgColor);
        backgroundImage = new ImageView(context);
        backgroundImage.setBackgroundResource(R.drawable.discovery_background_image);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootView.addView(this.backgroundImage, imageParams);

        NiceSwipeRefreshLayout swipeLayout = new NiceSwipeRefreshLayout(context);
        swipeLayout.setId(R.id.refresh_layout);
        rootView.addView(swipeLayout,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setId(android.R.id.list);
        recyclerView.setClipToPadding(false);
        // The bottom padding combined with setClipToPadding(false) lets the last cells scroll
        // clear of the bottom 48dp while still drawing under it.
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(48f));
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        swipeLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.emptyTipContainer = new RelativeLayout(context);
        int resourceColor = context.getResources().getColor(R.color.white);
        this.emptyTipContainer.setBackgroundColor(resourceColor);
        this.emptyTipContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.addView(this.emptyTipContainer, layoutParams);

        NoNetworkTipView noNetworkTipView = new NoNetworkTipView(context);
        noNetworkTipView.setVisibility(View.GONE);
        rootView.addView(noNetworkTipView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Only resets paging state and cancels croutons. No request is sent from here.
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.discoverLogger.release();
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden means not visible, so the flag is inverted before being passed on.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.discoverLogger.stopPrefetch();
    }

    @Override
    protected void onRefresh() {
        this.nextKey = "";
        this.reachedEnd = false;
        this.loading = false;
        if (cachedShows != null) {
            cachedShows.clear();
        }
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null && this.adapter.getItemCount() > 0) {
            // Refreshes the location permission item on return, so that it reflects any permission
            // change made while the fragment was paused.
            if (isNearbyChannel()) {
                this.adapter.updateLocPermissionNotifyView();
            }
        }
        this.discoverLogger.startPrefetch();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) view;
        try {
            this.recyclerView = viewGroup.findViewById(android.R.id.list);
            this.emptyViewHolder = viewGroup.findViewById(R.id.empty_view_holder);
            // The layout manager is set before the item decoration, because SpacesItemDecoration
            // reads StaggeredGridLayoutManager layout params from each child.
            this.recyclerView.setLayoutManager(this.createLayoutManager());
            this.recyclerView.setItemAnimator(this.createItemAnimator());
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.container = viewGroup;
            this.refreshLayout = viewGroup.findViewById(R.id.refresh_layout);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.refreshLayout.setOnRefreshListener(refreshListener);
            this.refreshLayout.setStartDependView(this.getRecyclerView());
            this.recyclerView.addItemDecoration(new SpacesItemDecoration());

            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (shouldShowDoubleTapTip) {
                        // The stored flag is read again on each scroll, so once any instance has
                        // shown the tip and written "yes", this one stops trying.
                        shouldShowDoubleTapTip = !"yes".equals(LocalDataPrvdr.get("key_discover_double_tap_tip"));
                        if (shouldShowDoubleTapTip && recyclerView.computeVerticalScrollOffset() > DOUBLE_TAP_TIP_OFFSET) {
                            shouldShowDoubleTapTip = false;
                            showDoubleTapTip();
                            LocalDataPrvdr.set("key_discover_double_tap_tip", "yes");
                        }
                    }

                    // update background image margin
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
                    // A negative top margin equal to the scroll offset moves the background image
                    // up with the content. At an offset of 300px the image sits 300px above the
                    // top.
                    params.topMargin = -recyclerView.computeVerticalScrollOffset();
                    backgroundImage.setLayoutParams(params);

                    if (cachedShows != null && cachedShows.size() > 0) {
                        logAdDisplay(recyclerView, dx, dy);
                    }
                }
            });

            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reaching idle while visible re-enables scroll logging after a fast fling and
                    // lets the adapter log what is now on screen.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && getUserVisibleHint()) {
                        loggingEnabled = true;
                        adapter.logOnStateChanged();
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // After the first drag, every later refresh is logged as proactive until
                        // the view is recreated.
                        proactiveRefresh = true;
                        logSlideUp();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        if (loggingEnabled && getUserVisibleHint() && adapter != null) {
                            adapter.logOnScrolled(dy);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            this.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Disables scroll logging when the vertical fling speed, in units of 200dp,
                    // truncates to more than 8. With 200dp at 600px, 5000 px/s gives 8 and keeps
                    // logging, while 5400 gives 9 and turns it off. Returning false leaves the
                    // fling to RecyclerView.
                    loggingEnabled = (int) (velocityY * 1.0F / ScreenUtils.dp2px(200f)) <= 8;
                    return false;
                }
            });

            // Set after the listeners are attached, so a new view starts with refreshes counted as
            // passive.
            proactiveRefresh = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload() {
        // Keeping forceRefresh false means pref depends only on whether the adapter is empty when
        // the first page is requested.
        forceRefresh = false;
        super.reload();
        if (isNearbyChannel()) {
            Worker.postWorker(this::logRefreshTab);
        }
    }

    private void logRefreshTab() {
        LikeEventTracker.logEvent(getActivity(), "refresh", "tab");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns. SpacesItemDecoration relies on span indexes 0 and 1 from this.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so updates and removals change the grid without animation.
        return null;
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadMore() {
        // A call made while a request is in flight is dropped, not queued. The base class must
        // call again once loading has finished.
        if (loading) {
            return;
        }
        loading = true;
        // A PauseEvent is posted on the default EventBus before every request, whether or not a
        // channel is set.
        EventBus.getDefault().post(new PauseEvent());
        if (discoverChannel != null) {
            boolean isRefresh = TextUtils.isEmpty(nextKey);
            // pref is 0 only for a first-page request, that is an empty nextKey, when forceRefresh
            // is set or the adapter is empty. A pull-to-refresh over existing items and every
            // later page use 1.
            int pref = (forceRefresh || adapter.getItemCount() == 0) && isRefresh ? 0 : 1;
            if (TextUtils.isEmpty(loadSource)) {
                loadSource = LAUNCH_TRIGGER;
            } else {
                loadSource = FOREGROUND_TRIGGER;
            }
            logRefreshAction(isRefresh);
            // The Single is turned into a Flowable so a completion Action can be attached. The
            // request runs on the io scheduler and all three callbacks run on the main thread. The
            // disposable is handed to addDisposable.
            addDisposable(requestShows(nextKey, discoverChannel, pref, loadSource)
                    .flatMapPublisher(DiscoverItemFragment::flattenItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(showResultConsumer, errorConsumer, completeAction)
            );
        }
    }

    /**
     * Wraps the one result in a Flowable that emits it and then completes, which is what makes
     * completeAction fire.
     */
    private static Publisher<ShowDataProvider.FeedResult> flattenItems(ShowDataProvider.FeedResult feedResult) throws Exception {
        return Flowable.just(feedResult);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        forceRefresh = false;
        if (isNearbyChannel()) {
            LikeEventTracker.logEvent(getActivity(), "refresh", "dropdown");
        }
    }

    /**
     * Stops the refresh spinner and reopens loadMore. Every success, error and completion path
     * ends here.
     */
    private void finishLoading() {
        this.setRefreshing(false);
        this.loading = false;
    }

    /**
     * Ignores ids of zero or below and stops at the first matching show. The count changes only
     * when the state actually flips, so a repeated call with the same value does not double count.
     * With zanNum 10 and zaned false, a call with true gives 11.
     */
    public void updateZanState(long showId, boolean zanned) {
        if (showId <= 0) {
            return;
        }
        if (this.adapter == null) {
            return;
        }

        List<IndexedItem> items = this.adapter.getItems();
        int count = ((null == items) ? 0 : items.size());

        for (int i = 0; i < count; i++) {
            IndexedItem item = items.get(i);
            if (item == null || (item.getPosition() != 0 &&
                    item.getPosition() != 4)) {
                continue;
            }

            Show show = (Show) item.getItem();
            if (show == null) {
                continue;
            }

            if (showId == show.id) {
                if (show.zaned != zanned) {
                    show.zaned = zanned;
                    show.zanNum += (zanned ? 1 : -1);
                    this.adapter.update(i, item);
                }
                break;
            }
        }
    }

    private ShowResultConsumer showResultConsumer = new ShowResultConsumer();

    /**
     * The first call, visible or not, clears firstShowPending. Only a visible first call schedules
     * adapter.logOnResume on the main thread after 200 ms.
     */
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible && adapter != null && firstShowPending) {
            Worker.postMain(this::logAdapterResume, 200);
        }
        firstShowPending = false;
        if (adapter != null) {
            adapter.logForHiddenChange(isVisible);
        }
    }

    private boolean firstShowPending = true;

    private void logAdapterResume() {
        this.adapter.logOnResume();
    }

    private ShowListenerAdapter showListener = new ShowListenerAdapter() {
        @Override
        public void onShowReport(Show show) {
            logShowTap(show);
            openShowDetail(show);
        }

        // Opens the live at once on WLAN, or when the static NiceApplication.isInForeground flag
        // is already true. Otherwise it first asks for confirmation in a dialog that cannot be
        // dismissed by touching outside it.
        @Override
        public void onLiveClick(Live live) {
            try {
                if (live != null && adapter != null && adapter.getItemCount() > 0) {
                    logLiveTap(live);

                    if (NetworkUtils.isWlan(getContext()) || NiceApplication.isInForeground) {
                        openLive(live);
                    } else {
                        AlertDialogHelper.builder(getContext())
                                .setContent(getString(R.string.live_network_watch_tip))
                                .setCancelable(false)
                                .setCancelOnTouchOutside(false)
                                .setPositiveText(getString(R.string.continue_watch))
                                .setPositiveListener(view -> confirmLiveWatch(live, view))
                                .setNegativeText(getContext().getString(R.string.cancel_watch))
                                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                                .show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void logLiveTap(Live live) {
            try {
                Map<String, String> data = new ArrayMap<>();
                data.put("function_tapped", "discover");
                data.put("from", discoverChannel == null ? "" : discoverChannel.type);
                data.put("sid", String.valueOf(live.liveId));
                data.put("type", "live");
                ImpressLogAgent.onActionEvent(NiceApplication.getApplication()
                        .getCurrentActivity(), "photo_video_click", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void logShowTap(Show show) {
            try {
                // Reads the image at show.imageIndex. If that throws, the exception is printed and
                // no event is sent, but onShowReport still opens the detail.
                Image image = show.images.get(show.imageIndex);
                Map<String, String> data = new ArrayMap<>();
                data.put("function_tapped", "discover");
                data.put("from", discoverChannel == null ? "" : discoverChannel.type);
                data.put("sid", String.valueOf(show.id));
                data.put("imgid", String.valueOf(image.id));
                data.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
                // 打点
                ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(),
                        "photo_video_click", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void confirmLiveWatch(Live live, View v) {
            try {
                // Setting the application-wide flag makes later live taps anywhere that check it
                // skip the dialog.
                NiceApplication.isInForeground = true;
                openLive(live);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserClick(User user) {
            Activity activity = activityRef.get();
            if (user != null && activity != null) {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(activity));
            }
        }

        @Override
        public void onShowDelete(Show show) {
            removeShowFromList(show);
        }

        @Override
        public void onShowShare(Show show) {
            // Only records the id. The next handleTouch call that gets an ACTION_DOWN uses it and
            // then clears it.
            pendingTapShowId = show.id;
        }
    };

    /**
     * Passes every show item in adapter order, with index pointing at the tapped show among shows
     * only. If the id is not found, index stays 0 and the list opens at its first show.
     */
    public void openShowDetail(Show show) {
        if (show == null || this.adapter == null
                || this.adapter.getItemCount() <= 0) {
            return;
        }

        List<IndexedItem> items = this.adapter.getItems();
        if (items == null || items.size() <= 0) {
            return;
        }

        List<Show> shows = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            IndexedItem item = items.get(i);
            if (item == null
                    || (item.getPosition() != 0 &&
                    item.getPosition() != 4)) {
                continue;
            }

            shows.add((Show) item.getItem());

            if (((Show) item.getItem()).id == show.id) {
                index = shows.size() - 1;
            }
        }
        // An exception stops filling channelInfo but keeps the keys already added. For example, a
        // null discoverChannel leaves only nextkey, and the route still opens.
        JSONObject channelInfo = new JSONObject();
        try {
            channelInfo.put("nextkey", nextKey);
            channelInfo.put("api", discoverChannel.api);
            if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getADId())) {
                channelInfo.put("ad_id", show.getAdInfo().getADId());
            }
            if (show.isAd()) {
                channelInfo.put("from_page", "discover");
            }
            if (!TextUtils.isEmpty(show.moduleId)) {
                channelInfo.put("module_id", show.moduleId);
            }
            if (show.tagApiParams != null) {
                channelInfo.put("api_params_tag_name", show.tagApiParams.tagName);
                channelInfo.put("api_params_tag_sense", show.tagApiParams.tagSense);
            }
            channelInfo.put("_nice_api_params_", new JSONObject(LoganSquare.serialize(discoverChannel.params)));
            channelInfo.put(CHANNEL_KEY, discoverChannel.type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The route needs a live context. Without one nothing opens, but the nearby page event
        // below is still logged.
        final Context context = this.contextRef.get();

        if (context != null) {
            Router.handleUrl(Router.showListUri(shows, TAG, index,
                    ShowListFragmentType.DISCOVER, CommentMode.NORMAL, null, channelInfo), new ContextRouteHandler(context));
        }

        if (isNearbyChannel()) {
            LikeEventTracker.logPageEvent(getActivity(), "detail_page", show.shortVideo == null ? "photo" : "video");
        }

    }

    private boolean isNearbyChannel() {
        return discoverChannel != null && TextUtils.equals("nearby", discoverChannel.type);
    }

    /**
     * Runs only for ACTION_DOWN while a share is pending. It finds the last matching show item and
     * hands the touch to HideTouchHelper, returning true when the helper was called. The pending
     * id is cleared on that ACTION_DOWN even when no show matched.
     */
    public boolean handleTouch(MotionEvent event) {
        boolean result = false;
        if (this.pendingTapShowId > 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.adapter != null) {
                List<IndexedItem> items = this.adapter.getItems();
                if (items != null && items.size() > 0) {
                    int showDividerPosition = -1;
                    for (int i = 0; i < items.size(); i++) {
                        IndexedItem item = items.get(i);
                        if (item == null
                                || (item.getPosition() != 0 &&
                                item.getPosition() != 4)) {
                            continue;
                        }
                        if (this.pendingTapShowId == ((Show) item.getItem()).id) {
                            showDividerPosition = i;
                        }
                    }

                    if (showDividerPosition >= 0) {
                        new HideTouchHelper().handleHideTouch(showDividerPosition, this.pendingTapShowId, event, recyclerView.getLayoutManager(), this.showListener);
                        result = true;
                    }
                }
            }
            this.pendingTapShowId = -1;
        }
        return result;
    }
}
