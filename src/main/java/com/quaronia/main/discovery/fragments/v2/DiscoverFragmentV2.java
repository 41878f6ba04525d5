/*
 * Shows the discover feed as a two- or three-column staggered grid and drives its paging, its live
 * recommendation row, its video entrance and its ad and tap logging. loadData joins a page request
 * (and, on a first page, the recommended lives) into one stream whose items go to
 * ItemDataConsumer, whose errors go to errorHandler and whose completion goes to completeHandler.
 * Each of these, on its path, ends in finishRefresh, which clears the loading flag that stops
 * loads from overlapping. The flags paused, hidden and entranceBlocked are set by the lifecycle
 * callbacks and read by both the play-control callback and the entrance helpers, so the video
 * entrance plays only while the page is shown and on top. Row clicks, removals and touches arrive
 * through listeners set on the adapter in onCreate and are resolved here against the adapter's
 * item list.
 */
package com.quaronia.main.discovery.fragments.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.adapter.DiscoverListAdapter;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.data.DiscoverLiveEntrance;
import com.quaronia.main.discovery.data.DiscoverStory;
import com.quaronia.main.discovery.views.DiscoverLiveRecommendView;
import com.quaronia.main.discovery.views.DiscoverShowEntranceView;
import com.quaronia.main.discovery.views.DiscoverShowTagView;
import com.quaronia.main.discovery.views.DiscoverStoryEntranceView;
import com.quaronia.main.discovery.views.DiscoverVideoEntranceView;
import com.quaronia.main.fragments.MainFragmentFragment;
import com.quaronia.main.fragments.PullToRefreshDiscoverRecyclerFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.managers.ImagePreloadManager;
import com.quaronia.main.helpers.utils.HideTouchHelper;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.events.CheckNetWorkEvent;
import com.quaronia.main.helpers.events.RefreshVideoEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.event.DiscoverHotLiveDetail;
import com.quaronia.main.live.event.DiscoverHotLiveDetailEvent;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.UserActionTracker;
import unnamed.DiscoverDataProvider;
import unnamed.ShowViewListener;
import unnamed.LiveDiscoverInfo;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import androidx.core.util.Pair;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import unnamed.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class DiscoverFragmentV2 extends PullToRefreshDiscoverRecyclerFragment<DiscoverListAdapter>
        implements MainFragmentFragment {

    /**
     * 列表的列数模式
     */
    @FragmentArg
    protected DisplayMode mode = DisplayMode.TWO;
    /**
     * Key of the next page to request; empty means the next load is a first page (refresh). It is
     * set from each page response in requestPage and reset in clearData.
     */
    private String nextKey = "";
    /**
     * Set when a page response carries an empty next key; hasMoreData reports its negation.
     */
    private boolean noMore = false;
    /**
     * True from the start of loadData until finishRefresh, so a second loadData or clearData
     * during a request is ignored.
     */
    private boolean loading = false;

    // 当前页面是否隐藏(onHiddenChanged)
    private boolean hidden = false;
    // 当前页面在不在顶部(未被覆盖)
    private boolean paused = false;
    // 为 true 时不播放视频入口
    private boolean entranceBlocked = false;

    /**
     * Whether the double-tap tip may still be shown; decided in onCreate and cleared once the tip
     * is shown.
     */
    private boolean showDoubleTapTip = false;
    /**
     * Prefetches cover images of the loaded rows; it is started in onResume, stopped in onPause
     * and released in onDestroy.
     */
    private ImagePreloadManager playbackTracker;
    /**
     * Shows built from the loaded rows, used by onListScrolled to find ads to log; filled by
     * cacheShows and capped there.
     */
    private List<Show> cachedShows = new ArrayList<>();
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int lastVisiblePosition;
    /**
     * First visible position for which ads were last logged; -1 after each completed load so the
     * next scroll logs again.
     */
    private int lastAdLogPosition;
    /**
     * Id of the show last touched through onShowTouch, consumed and reset to -1 by
     * handleTouchEvent.
     */
    private long pendingTouchShowId;
    /**
     * The running page subscription, kept so onDestroy can dispose it; each loadData replaces it.
     */
    private Disposable pageRequest;

    /**
     * Routes row callbacks from the adapter to this fragment: a click opens the show list, a
     * remove drops the row, a touch records the show id for the next handleTouchEvent.
     */
    private ShowViewListener showItemListener = new ShowViewListener() {
        @Override
        public void onShowClick(Show show) {
            showPhotoDetailView(show);
        }

        @Override
        public void onShowRemove(Show show) {
            removeShow(show);
        }

        @Override
        public void onShowTouch(Show show) {
            pendingTouchShowId = show.id;
        }
    };

    /**
     * 直播推荐的监听器
     */
    private DiscoverLiveRecommendView.OnLiveRecommendListener liveRecommendListener = new DiscoverLiveRecommendView.OnLiveRecommendListener() {
        @Override
        public void onLiveItemClick(Live live, int position) {
            openLiveDetail(live);
            logLiveEntranceTap("enter_rec_cover");
        }

        @Override
        public void onMoreClick() {
            openLiveDetail(null);
            logLiveEntranceTap("enter_total");
        }

        @Override
        public void onScrollIdle() {
            logLiveSlide();
        }
    };

    /**
     * 视频入口的播放控制
     */
    private DiscoverVideoEntranceView.PlayControlCallback videoPlayControl = new DiscoverVideoEntranceView.PlayControlCallback() {
        // Asked by the entrance view before it plays; it uses the same three flags as
        // resumeVideoEntrance, so both agree on when playing is allowed.
        @Override
        public boolean isPlayAllowed() {
            return !paused && !hidden && !entranceBlocked;
        }
    };

    /**
     * Wraps each recommended-live result as a one-item response of type 2 carrying the result's
     * time, which ItemDataConsumer uses to place it in row 0 and to drop older results.
     */
    private static Flowable<UserActionTracker.ResponseData> getRecommendLives(boolean refresh) {
        return DiscoverDataProvider.getInstance().loadRecommendLives(refresh).map(new Function<Timed<IndexedItem>, UserActionTracker.ResponseData>() {
            @Override
            public UserActionTracker.ResponseData apply(Timed<IndexedItem> tvi) {
                Logger.e("DiscoverFragmentV2", "call getRecommendLives");
                List<IndexedItem> items = new ArrayList<>();
                items.add(tvi.value());
                return new UserActionTracker.ResponseData(items, "", "xx", null, tvi.time(), 2);
            }
        });
    }

    /** The channel the last openLiveDetail found, which a live opens in. */
    private LiveDiscoverChannelItem liveChannel;

    /**
     * 打开直播间
     *
     * @param live 指定打开的直播间，为空时打开直播列表
     */
    private void openLiveDetail(final Live live) {
        // In restricted mode only the notice is shown and no live data is requested.
        if (AppUtils.isRestricted()) {
            AppUtils.showRestrictedNotice(getContext());
        } else {
            DiscoverDataProvider.getInstance().loadLiveDiscoverInfo()
                    .filter(new Predicate<Timed<Pair<LiveDiscoverInfo, String>>>() {
                        @Override
                        public boolean test(Timed<Pair<LiveDiscoverInfo, String>> tlt) {
                            // A result with no discover info is dropped, so nothing opens for it.
                            return tlt.value().first != null;
                        }
                    })
                    .toObservable()
                    .flatMap(new Function<Timed<Pair<LiveDiscoverInfo, String>>, Observable<DiscoverHotLiveDetail>>() {
                        @Override
                        public Observable<DiscoverHotLiveDetail> apply(Timed<Pair<LiveDiscoverInfo, String>> tlt) {
                            final Pair<LiveDiscoverInfo, String> pair = tlt.value();
                            return DiscoverDataProvider.getInstance().loadLiveChannelItems()
                                    .map(new Function<List<LiveDiscoverChannelItem>, DiscoverHotLiveDetail>() {
                                        @Override
                                        public DiscoverHotLiveDetail apply(List<LiveDiscoverChannelItem> liveDiscoverChannelItems) {
                                            // The live list's channels and the channel it opens
                                            // on; a live, when given, opens on its own below.
                                            DiscoverHotLiveDetail detail = new DiscoverHotLiveDetail();
                                            detail.channelItems = liveDiscoverChannelItems;
                                            detail.channelName = pair.second;
                                            detail.sourceName = "discover";
                                            // Stored as a side effect of the mapping and read
                                            // later, on the main thread, by the subscriber when a
                                            // specific live is opened.
                                            liveChannel = pair.first.channel;
                                            return detail;
                                        }
                                    });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DiscoverHotLiveDetail>() {
                        @Override
                        public void accept(DiscoverHotLiveDetail o) {
                            // A live opens its room, in its channel (as the built discover page's
                            // openLive does).
                            if (live != null) {
                                Router.handleUrl(Router.discoverLiveChannelUri(live, Collections.singletonList(live),
                                        "discover_live", liveChannel, ""), new ContextRouteHandler(getContext()));
                                return;
                            }
                            // The live discover tabs (discovery/fragments/v3/DiscoverFragmentV3)
                            // take the detail from this sticky event.
                            DiscoverHotLiveDetailEvent event = new DiscoverHotLiveDetailEvent();
                            event.detail = o;
                            // Posted sticky before the page is opened, so it is still delivered to
                            // a subscriber that registers after the route is handled.
                            EventBus.getDefault().postSticky(event);
                            String uri = "http://www.host.example/slide_discover?api=/social/discover" +
                                    "&title=%E7%9B%B4%E6%92%AD&type=8&page_type=liveVideo_discover&log_id=menu_live&pageid=menu_live";
                            Router.handleUrl(Uri.parse(uri), new ContextRouteHandler(getContext()));
                        }
                    });
        }
    }

    /**
     * 储存数据的消费者及相关逻辑
     */
    private DiscoverFragmentV2.ItemDataConsumer itemDataConsumer = new DiscoverFragmentV2.ItemDataConsumer();

    /**
     * Applies each response of the merged page stream to the adapter, choosing by type: 1 fills or
     * extends the list, 2 replaces row 0 with a recommended live. The try block catches everything
     * so one bad response is logged instead of reaching the stream's error handler.
     */
    class ItemDataConsumer implements Consumer<UserActionTracker.ResponseData> {
        /**
         * Timestamp of the last applied live recommendation; -1 lets any first result through.
         * Volatile since it is reset from loadData and read in accept.
         */
        private volatile long lastUpdateTime = -1L;

        private ItemDataConsumer() {
        }

        public void reset() {
            lastUpdateTime = -1L;
        }

        @Override
        public void accept(UserActionTracker.ResponseData serverResponseData) {
            Logger.e("DiscoverFragmentV2", "itemData.type " + serverResponseData.type + " " + serverResponseData.timestamp + " " + lastUpdateTime);

            try {
                // 服务器返回时间戳
                long time = serverResponseData.timestamp;
                // 有效内容(秀，直播推荐...)
                List<IndexedItem> items = serverResponseData.items;
                // Type 1 is a page; an empty current key marks it as the first page, so it
                // replaces the list instead of being appended.
                switch (serverResponseData.type) {
                    // 添加内容到UI，例如刷新全部，加载更多
                    case 1:
                        // 首次加载
                        if (TextUtils.isEmpty(serverResponseData.currentKey)) {
                            // 三列模式
                            if (mode == DisplayMode.THREE) {
                                // 删除头部的故事条目
                                if (items.get(0) != null && items.get(0).getPosition() == 2) {
                                    items.remove(0);
                                }
                                if (items.get(1) != null && items.get(1).getPosition() == 2) {
                                    items.remove(1);
                                }
                                // 重新加入视频入口的占位符
                                if (PreferenceUtils.getBoolean("key_discover_show_video_entrance", false)
                                        && items.get(1).getPosition() != 4) {
                                    items.add(1, new IndexedItem(4, null));
                                }
                            }
                            adapter.update(items);
                            Logger.e("DiscoverFragmentV2", "discover_player:updateData()-refresh");
                            // 尽快的播放
                            resumeVideoEntrance();
                            // On a first page, loading is cleared as soon as the page is shown,
                            // not when the stream completes. The recommendation of the same
                            // request arrives after this.
                            finishRefresh();
                        }
                        // 加载更多
                        else {
                            adapter.append(items);
                        }
                        break;
                    // 更新一个直播推荐
                    case 2:
                        // Only a newer result replaces row 0: after one with time 100 is applied,
                        // one with time 90 is ignored. reset() in loadData lets the first result
                        // of a new refresh through.
                        if (time > lastUpdateTime) {
                            adapter.update(0, items.get(0));
                            lastUpdateTime = time;
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * 捕获异常，以使程序不崩溃
     */
    private Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        // Clears the loading flag on failure too; without it loadData would refuse every later
        // request.
        @Override
        public void accept(Throwable throwable) {
            ErrorLogger.log(throwable);
            finishRefresh();
        }
    };

    /**
     * 数据加载完成的回调
     */
    private Action completeHandler = new Action() {
        // Runs when the whole page stream has completed. It turns every row of types 0, 1 and 2
        // into a Show (type 0 as is, types 1 and 2 as a Show holding only their cover URL), hands
        // them to the preloader and rebuilds the ad-log cache from them.
        @Override
        public void run() {
            // 获取列表中的所有条目
            List<IndexedItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                try {
                    List<Show> shows = new ArrayList<>();
                    Show show;
                    for (IndexedItem item : items) {
                        show = null;
                        switch (item.getPosition()) {
                            case 0:
                                show = (Show) item.getItem();
                                break;
                            case 1:
                                show = new Show();
                                Image image = new Image();
                                image.picUrl = ((DiscoverLiveEntrance) item.getItem()).picUrl;
                                show.images = Collections.singletonList(image);
                                break;
                            case 2:
                                show = new Show();
                                Image storyCover = new Image();
                                storyCover.picUrl = ((DiscoverStory) item.getItem()).picUrl;
                                show.images = Collections.singletonList(storyCover);
                                break;
                        }

                        if (show != null) {
                            shows.add(show);
                        }
                    }
                    // Their images are fetched ahead (as the built discover page does).
                    List<IndexedItem> covers = new ArrayList<>();
                    for (Show cover : shows) {
                        covers.add(new IndexedItem<>(0, cover));
                    }
                    playbackTracker.preloadDiscovery(covers);
                    // Resets the ad-log mark so ads in the newly loaded list are logged again on
                    // the next scroll.
                    lastAdLogPosition = -1;
                    cachedShows.clear();
                    cacheShows(shows);
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                }
            }
            // Reached whether or not the list had items, so loading always ends when the stream
            // completes.
            finishRefresh();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tip is offered only in two-column mode and only until the preference records it as
        // shown.
        showDoubleTapTip = !"yes".equals(PreferenceUtils.getString("key_discover_double_tap_tip")) && mode == DisplayMode.TWO;
        // 创建适配器
        adapter = new DiscoverListAdapter(getActivity(), this.mode);
        adapter.setShowViewListener(showItemListener);
        adapter.setRecommendViewListener(liveRecommendListener);
        adapter.setPlayControlCallback(videoPlayControl);
        onFragmentRestart();
        playbackTracker = new ImagePreloadManager("DiscoverFragmentV2");
        // Guarded because registering an already registered subscriber throws in EventBus;
        // onDestroy unregisters the same way.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before controlVideoEntrance runs, since it stops the player only when one of the
        // flags is set.
        this.hidden = hidden;
        // 切换到在隐藏状态
        if (hidden) {
            // 暂停视频入口
            controlVideoEntrance(true);
            onPageEnd("DiscoverFragmentV2", false);
        } else {
            Logger.e("DiscoverFragmentV2", "discover_player:onHiddenChanged()-refresh");
            // 恢复视频入口播放
            resumeVideoEntrance();
            onPageStart("DiscoverFragmentV2", false);
            // 上报展示情况
            if (adapter != null && adapter.getItemCount() > 0) adapter.logAllDisplayShow("onHiddenChanged");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before resuming so resumeVideoEntrance sees the page as on top.
        paused = false;
        if (adapter != null && adapter.getItemCount() > 0) {
            Logger.e("DiscoverFragmentV2", "discover_player:onResume()-refresh");
            resumeVideoEntrance();
            adapter.logAllDisplayShow("onResume");
        }
        playbackTracker.startPrefetch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before controlVideoEntrance so its flag check stops the player; when hidden,
        // onHiddenChanged has already stopped it.
        paused = true;
        // 暂停视频入口播放
        if (!hidden) {
            controlVideoEntrance(true);
        }
        Logger.e("DiscoverFragmentV2", "discover_player:onPause()-pause");
        playbackTracker.stopPrefetch();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the preloader and ends the running page request so no response reaches the
        // adapter after destruction.
        playbackTracker.release();
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        Crouton.cancelAllCroutons();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 视图销毁前暂停视频入口
     */
    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView, while the list and its child views can still be found.
        DiscoverVideoEntranceView videoEntranceView = this.findVideoEntranceView();
        if (videoEntranceView != null) {
            videoEntranceView.stopVideo();
        }
        super.onDestroyView();
    }

    protected void onRefreshInternal() {
        Logger.e("DiscoverFragmentV2", "onRefreshInternal " + loading);
    }

    @Override
    protected void clearData() {
        Logger.e("DiscoverFragmentV2", "onRefresh " + loading);
        // A refresh during a running load keeps the current key, so the load in progress and its
        // paging stay consistent.
        if (!loading) {
            nextKey = "";
            noMore = false;
            if (cachedShows != null)
                cachedShows.clear();
            Crouton.cancelAllCroutons();
        }
    }

    @Override
    protected boolean hasMoreData() {
        return !this.noMore;
    }

    /**
     * 页面初始化时控件的绑定在这里
     */
    @AfterViews
    protected void setupViews() {
        // Bottom padding of 40 dp keeps the last rows clear of whatever overlays the list's foot.
        recyclerView.setHasFixedSize(true);
        recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(40.0f));
        recyclerView.addItemDecoration(new ShowSpacingDecoration(mode));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // 只有在首次进入并且大于某个值时才进行气泡提示
                if (showDoubleTapTip
                        && recyclerView.computeVerticalScrollOffset() > 500) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        showDoubleTapTip = false;
                        tipViewContainer.setVisibility(View.VISIBLE);
                        Crouton.make(activity, new DoubleTapTipView(activity), tipViewContainer)
                                .setConfiguration(new Configuration.Builder()
                                        .setDuration(5000)
                                        .setInAnimation(R.anim.abc_slide_in_top)
                                        .setOutAnimation(R.anim.abc_slide_out_top)
                                        .build()).show();
                        // Persisting "yes" makes onCreate's check false from then on.
                        PreferenceUtils.putString("key_discover_double_tap_tip", "yes");
                    }
                }
            }
        });
        // Paging by the base class's load-more is turned off here; the list is filled through
        // reloadAll and refreshes.
        this.loadMoreEnabled = false;
        this.reloadAll();
    }

    /**
     * The base calls this before each load; this page's views keep their state between loads
     * (the list is replaced when the first page arrives).
     */
    @Override
    protected void initViews() {
    }

    /**
     * Clears state and starts a first-page load; the order matters because clearData empties
     * nextKey, which makes loadData treat the load as a refresh.
     */
    private void reloadAll() {
        this.initViews();
        this.clearData();
        this.loadData();
    }

    @Override
    protected void loadData() {
        if (!loading) {
            loading = true;
            // 通知检查网络
            EventBus.getDefault().post(new CheckNetWorkEvent());
            // An empty key means a first page; it is forced only when the list is also empty, so a
            // pull-to-refresh over shown rows may let the provider answer differently from a cold
            // start.
            boolean refresh = TextUtils.isEmpty(this.nextKey);
            boolean forceRefresh = refresh && adapter.getItemCount() == 0;
            // The page Single is turned into a Flowable so the recommended-live Flowable can be
            // concatenated after it.
            Flowable<UserActionTracker.ResponseData> request = this.requestPage(this.nextKey, forceRefresh)
                    .flatMapPublisher(new Function<UserActionTracker.ResponseData, Flowable<UserActionTracker.ResponseData>>() {
                        @Override
                        public Flowable<UserActionTracker.ResponseData> apply(UserActionTracker.ResponseData serverResponseData)
                                throws Exception {
                            return Flowable.just(serverResponseData);
                        }
                    });
            // 首次刷新时请求热门推荐
            if (refresh) {
                // Only a first page also requests the recommended lives. The consumer's timestamp
                // is reset so that result is accepted. They follow the page, whose row 0 they
                // replace: arriving first, they found no row 0 and were lost.
                request = request.concatWith(getRecommendLives(true));
                itemDataConsumer.reset();
            }
            // Work is subscribed on the computation scheduler and results are delivered on the
            // main thread, where the adapter is changed.
            pageRequest = request.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(itemDataConsumer, errorHandler, completeHandler);

            // 首次加载时刷新视频入口
            DiscoverVideoEntranceView videoEntranceView = this.findVideoEntranceView();
            // Only a first page reloads the entrance, and only if its view is laid out at position
            // 1.
            if (refresh && videoEntranceView != null) {
                videoEntranceView.loadEntrance();
            }
        }
    }

    /**
     * 刷新直播推荐
     */
    public void refreshLive() {
        try {
            if (adapter != null) {
                // Replaces row 0 with a fresh recommendation only when it carries an item; unlike
                // the page stream it skips the timestamp check.
                DiscoverDataProvider.getInstance().loadRecommendLives(true).subscribe(new Consumer<Timed<IndexedItem>>() {
                    @Override
                    public void accept(Timed<IndexedItem> ts) {
                        if (ts.value() != null && ts.value().getItem() != null) {
                            adapter.update(0, ts.value());
                        }
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private DiscoverVideoEntranceView findVideoEntranceView() {
        // The video entrance is expected at adapter position 1; null is returned when that row is
        // not laid out or holds another view.
        View view = this.getListView().getLayoutManager().findViewByPosition(1);
        return ((view instanceof DiscoverVideoEntranceView) ? (DiscoverVideoEntranceView) view : null);
    }

    /**
     * 恢复视频入口播放
     */
    private void resumeVideoEntrance() {
        DiscoverVideoEntranceView videoEntranceView = findVideoEntranceView();
        // 恢复播放
        if (videoEntranceView != null
                && !paused && !hidden && !entranceBlocked) {
            videoEntranceView.startVideo();
        }
    }

    /**
     * 控制播放器
     *
     * @param refresh 是否进行刷新
     */
    private void controlVideoEntrance(boolean refresh) {
        DiscoverVideoEntranceView vw = findVideoEntranceView();
        if (vw != null) {
            // Stops only when a flag says the page is not playable; with refresh set the entrance
            // is also reloaded even when it keeps playing.
            if (paused || hidden || entranceBlocked) {
                Logger.e("DiscoverFragmentV2", "----discover_player : pauseVideoEntrance");
                vw.stopVideo();
            }
            if (refresh) {
                vw.loadEntrance();
            }
        }
    }

    @Override
    protected void onSearchClick() {
        this.logDiscoverTapped("search", 0);
    }

    /**
     * Ends both the pull indicator and the loading guard; it is called from the first-page path,
     * the error handler and the completion handler, and calling it twice is harmless.
     */
    private void finishRefresh() {
        this.setRefreshing(false);
        this.loading = false;
    }

    private void logDiscoverTapped(String tappedName, int clickCount) {
        Map<String, String> args = new HashMap<>();
        args.put("function_tapped", tappedName);
        args.put("position", String.valueOf(clickCount));
        // The clicked count is sent as the position string; the activity may be gone, in which
        // case null is passed.
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "mini_nice_discover_tapped", args);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans for TWO and three for THREE, stacked vertically.
        return new StaggeredGridLayoutManager(mode == DisplayMode.TWO ? 2 : 3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so list updates appear without animation.
        return null;
    }

    @Override
    public void onShowNoNetworkTips() {
        this.showNoNetworkTip();
    }

    @Override
    public void onHideNoNetworkTips() {
        this.hideNoNetworkTip();
    }

    @Override
    public void onFragmentRestart() {
        this.onPageStart("DiscoverFragmentV2", false);
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    /**
     * 移除秀
     *
     * @param show 要移除的秀
     */
    private void removeShow(final Show show) {
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            List<IndexedItem> itemList = adapter.getItems();
            if (itemList != null && itemList.size() > 0) {
                IndexedItem item;
                int removePos = -1;
                int offset = 0;
                for (int i = 0; i < itemList.size(); i++) {
                    item = itemList.get(i);
                    if (item != null && item.getPosition() == 0) {
                        if (removePos == -1) {
                            // The first show row fixes the base index: if show rows start at index
                            // 2 and the match is at index 5, the reported offset is 3.
                            offset = (removePos = i);
                        }
                        if (show.id == ((Show) item.getItem()).id) {
                            final int finalOffset = i - offset;
                            // The report runs off the main thread and only when the activity is
                            // still alive and a BaseActivity, which supplies the page id.
                            ThreadUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Activity activity = activityRef.get();
                                    if (activity != null
                                            && activity instanceof BaseActivity) {
                                        String pageId = ((BaseActivity) activity).getCurrentPageId();
                                        ShowDataProvider.hideCard(finalOffset, pageId, "", 0L, "", show);
                                    }
                                }
                            });
                            adapter.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开秀详情页
     *
     * @param show 显示的秀
     */
    public void showPhotoDetailView(Show show) {
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            // 所有秀的动态
            List<IndexedItem> dataSource = adapter.getItems();
            if (dataSource != null && dataSource.size() > 0) {
                List<Show> shows = new ArrayList<>();
                IndexedItem item;
                int selIndex = 0;
                for (int i = 0; i < dataSource.size(); i++) {
                    item = dataSource.get(i);
                    // 获取所有秀
                    if (item.getPosition() == 0) {
                        shows.add((Show) item.getItem());
                        if (((Show) item.getItem()).id == show.id) {
                            selIndex = shows.size() - 1;
                        }
                    }
                }

                // Paging and ad or tag parameters go with the list so the opened page can continue
                // from the same key; a JSON failure is logged and the partial object is still
                // sent.
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("nextkey", this.nextKey);
                    jsonData.put("api", "discover/indexPage");
                    if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getADId())) {
                        jsonData.put("ad_id", show.getAdInfo().getADId());
                    }
                    if (show.isAd()) {
                        jsonData.put("from_page", "discover");
                    }
                    if (!TextUtils.isEmpty(show.moduleId)) {
                        jsonData.put("module_id", show.moduleId);
                    }
                    if (show.tagApiParams != null) {
                        jsonData.put("api_params_tag_name", show.tagApiParams.tagName);
                        jsonData.put("api_params_tag_sense", show.tagApiParams.tagSense);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                Context context = contextRef.get();
                if (context != null) {
                    Uri uri = Router.showListUri(shows, "DiscoverFragmentV2", selIndex,
                            ShowListFragmentType.DISCOVER, CommentMode.NORMAL, null, jsonData);
                    Router.handleUrl(uri, new ContextRouteHandler(context));
                }
            }
        }
    }

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean handledDoubleTap = false;
        if (this.pendingTouchShowId > 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (adapter != null) {
                List<IndexedItem> itemList = adapter.getItems();
                if (itemList != null && itemList.size() > 0) {
                    IndexedItem item;
                    int touchedIndex = -1;
                    // The loop does not stop at a match, so with duplicate ids the last matching
                    // row is used.
                    for (int i = 0; i < itemList.size(); i++) {
                        item = itemList.get(i);
                        if (item != null && item.getPosition() == 0) {
                            if (this.pendingTouchShowId == ((Show) item.getItem()).id) {
                                touchedIndex = i;
                            }
                        }
                    }

                    // 触发触摸事件
                    if (touchedIndex >= 0) {
                        HideTouchHelper handler = new HideTouchHelper();
                        handler.handleHideTouch(
                                touchedIndex,
                                this.pendingTouchShowId,
                                event,
                                this.recyclerView.getLayoutManager(),
                                showItemListener);
                        handledDoubleTap = true;
                    }
                }
            }

            // The pending id is cleared whether or not a row matched, so one touch is handled at
            // most once.
            this.pendingTouchShowId = -1;
        }

        return handledDoubleTap;
    }

    /**
     * 缓存秀
     *
     * @param shows 要缓存的秀
     */
    private void cacheShows(List<Show> shows) {
        for (int i = 0; i < shows.size(); i++) {
            // The check runs before each add, so the cache grows to at most 21 shows: at size 20
            // one more is added, then nothing. It is emptied in clearData and before each refill.
            if (cachedShows != null && cachedShows.size() <= 20) {
                cachedShows.add(shows.get(i));
            }
        }
    }

    @Override
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Ad display is logged only when the cache holds shows, i.e. after a load has completed.
        if (cachedShows == null || cachedShows.size() == 0) {
            return;
        }

        try {
            RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
            if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                //显示出来的所有item个数
                visibleItemCount = layoutManager.getChildCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPositions((int[]) null)[0];

                // At most four visible rows are checked: with seven children laid out from
                // position 6, positions 6 to 9 are candidates.
                visibleItemCount = visibleItemCount >= 4 ? 4 : visibleItemCount;
                lastVisiblePosition = firstVisiblePosition + visibleItemCount - 1;

                // Logs only when the first visible position has moved past the last logged one, so
                // scrolling back up logs nothing.
                if (lastAdLogPosition < firstVisiblePosition) {
                    // The last index is clamped to the cache: with a cache of 8, positions 6 to 9
                    // become 6 to 7.
                    lastVisiblePosition = lastVisiblePosition < cachedShows.size() ? lastVisiblePosition : cachedShows.size() - 1;
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        if (cachedShows.get(i).isAd()) {
                            AdLogAgent.getInstance().display(cachedShows.get(i));
                        }
                    }
                    lastAdLogPosition = firstVisiblePosition;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * 记录直播的滑动事件
     */
    private void logLiveSlide() {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", "slide_live");
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_cover_slide", args);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 记录直播按钮的点击与进入全部直播
     *
     * @param functionTapped 点击参数值(enter_rec_cover进入直播间，enter_total跳转到全部列表)
     */
    private void logLiveEntranceTap(String functionTapped) {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_discover_entrance", args);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 请求一页发现数据，成功后记录下一页的 key
     */
    private Single<UserActionTracker.ResponseData> requestPage(String key, boolean refresh) {
        // On success the next key is taken only when present; an empty key ends paging, while a
        // null key leaves both fields as they were.
        return DiscoverDataProvider.getInstance().loadDiscoverPage(key, refresh).doOnSuccess(new Consumer<UserActionTracker.ResponseData>() {
            @Override
            public void accept(UserActionTracker.ResponseData data) {
                if (data.nextKey != null) {
                    nextKey = data.nextKey;
                    noMore = TextUtils.isEmpty(data.nextKey);
                }
                if (data.extra != null) {
                }
            }
        });
    }

    /**
     * Spaces grid cells by view type and column; the top inset is always 0.
     */
    public static class ShowSpacingDecoration extends RecyclerView.ItemDecoration {
        private DisplayMode mode;

        public ShowSpacingDecoration(DisplayMode mode) {
            this.mode = mode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int spanPos = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            if (view instanceof DiscoverShowTagView
                    || view instanceof DiscoverStoryEntranceView) {
                // 按所在列设置左右间距
                if (spanPos == 1) {
                    left = DensityUtils.dp2px(6.0f);
                    right = DensityUtils.dp2px(16.0f);
                } else {
                    left = DensityUtils.dp2px(16.0f);
                    right = DensityUtils.dp2px(6.0f);
                }
                bottom = DensityUtils.dp2px(12.0f);
            } else if (view instanceof DiscoverShowEntranceView) {
                // In three-column mode the middle column gets 1.5 dp on both sides, giving thin
                // gaps between the three columns.
                if (spanPos == 1) {
                    left = DensityUtils.dp2px(1.5f);
                    right = DensityUtils.dp2px(1.5f);
                }
                bottom = DensityUtils.dp2px(1.5f);
            } else if (view instanceof DiscoverVideoEntranceView) {
                // The video entrance only gets a small bottom gap; any other view gets no inset.
                bottom = DensityUtils.dp2px(1.5f);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

    }

    /**
     * 双击提示控件
     */
    static class DoubleTapTipView extends RelativeLayout {
        /**
         * Inflates the tip layout into itself, so the view can be handed to Crouton as is.
         */
        public DoubleTapTipView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.view_tip_double_tap, this);
        }
    }

    public enum DisplayMode {
        // 双列显示模式
        TWO,
        // 三列显示模式
        THREE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoEvent event) {
        if (event.show == null) {
            return;
        }
        DiscoverVideoEntranceView videoEntranceView = findVideoEntranceView();
        if (videoEntranceView != null) {
            videoEntranceView.setShow(event.show);
        }
    }
}
