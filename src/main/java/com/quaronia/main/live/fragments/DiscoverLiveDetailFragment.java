/*
 * Shows a discover channel as a two-column staggered grid of live and replay cards, loaded page by
 * page through a cursor. loadMore asks LiveDiscoverRepository for the page at the current cursor.
 * onPageLoaded either replaces or appends the adapter's list, depending on whether that cursor was
 * empty, then stores the next cursor and clears the loading flags. A page handed in through
 * setPageData is shown at view setup and scrolled to its selected card. Adapter callbacks open
 * user pages, share a live or toggle swipe-to-refresh. A subscription to the event bus removes
 * ended lives by id, and scroll deltas are posted as FAB show/hide events.
 */
package com.quaronia.main.live.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.SharePhotoUtils;
import com.quaronia.main.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.LiveDiscoverRepository;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.view.ScrollAwareFABBehavior;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteStartPublish;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.helpers.RecyclerPositionHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.LiveDiscoverState;
import app.event.LongHolder;

import livepage.LiveFeedPage;
import app.discover.data.LiveDiscoverViewType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EFragment()
public class DiscoverLiveDetailFragment extends DragToRefreshLiveDetailRecyclerFragment {

    private static final String TAG = DiscoverLiveDetailFragment.class.getSimpleName();

    /**
     * Parcelable channel whose paramSerializable JSON supplies the page id and the feed
     * parameters. loadMore and parsePageId use it without a null check.
     */
    @FragmentArg(DiscoverLiveDetailFragment_.ARG_DISCOVER_CHANNEL)
    public LiveDiscoverChannelItem discoverChannel;
    @FragmentArg(DiscoverLiveDetailFragment_.ARG_DATA_KEY)
    protected String dataKey = "timeline";
    @FragmentArg(DiscoverLiveDetailFragment_.ARG_SHOW_PUB)
    protected boolean showPub = false;
    @FragmentArg(DiscoverLiveDetailFragment_.ARG_IS_ON_MAIN_DISCOVER)
    protected boolean isOnMainDiscover = false;

    /**
     * Guards loadMore against starting a second request before the first reports back.
     */
    private boolean loadingMore = false;

    /**
     * Cursor of the next page to fetch. An empty value means the first page, which replaces the
     * list and does not append to it.
     */
    private String cursor = "";
    protected String pageId = "";
    private LiveDiscoverCallback liveViewListener;
    /**
     * Page preloaded by the caller through setPageData. It is read only at view setup.
     */
    private LiveDiscoverState pageData;
    /**
     * Ensures setClipToPadding(false) is applied at most once per fragment.
     */
    private boolean clipPaddingSet = false;

    /**
     * Handles three cases. An empty first page shows a toast and leaves cursor unchanged. A first
     * page with items replaces the adapter contents. Any later page is appended. Only in the last
     * two cases does cursor move to nextCursor.
     */
    private void renderList(LiveFeedPage pageFeed, String currentCursor, String nextCursor) {
        if (pageFeed.items.size() == 0 && TextUtils.isEmpty(currentCursor)) {
            showNoMoreContent();
        } else {
            if (TextUtils.isEmpty(currentCursor)) {
                ((DiscoverLiveDetailAdapter) adapter).update(pageFeed.items, dataKey, discoverChannel, nextCursor);
            } else {
                ((DiscoverLiveDetailAdapter) adapter).append(pageFeed.items, dataKey, discoverChannel, nextCursor);
            }
            cursor = nextCursor;
        }
    }

    // Shows the preloaded page and scrolls the selected item towards the middle of the screen.
    private void scrollToSavedPosition() {

        if (pageData == null) {
            return;
        }

        if (pageData.channelList == null) {
            return;
        }
        final LiveFeedPage pageFeed = pageData.channelList;
        // Passing an empty current cursor makes renderList replace the list with the preloaded
        // items.
        onPageLoaded(pageFeed, "", pageData.title);
        // Index 0 is already at the top, so no scroll is needed.
        if (pageData.selectedIndex == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int cardHeight = ScreenUtils.dp2px(408);
            // Offset that centres a 408dp card in the screen height less 50dp. For example, with
            // 3px per dp on a 2400px screen: (2400 - 150 - 1224) / 2 = 513px from the top.
            final int offset = (ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(50) - cardHeight) / 2;
            // Posted so the scroll runs after the adapter update just made has been handled.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(pageData.selectedIndex, offset);
                }
            });
        }
    }

    private void onPageLoaded(LiveFeedPage pageFeed, String currentCursor, String nextCursor) {
        // Only pages of type 2 let items draw into the RecyclerView padding.
        if (pageFeed.pageType == 2 && !clipPaddingSet) {
            recyclerView.setClipToPadding(false);
            clipPaddingSet = true;
        }
        renderList(pageFeed, currentCursor, nextCursor);
        onLoadingChanged(false);
        // canLoadMore becomes true when the next cursor is empty. hasMoreToLoad returns its
        // negation, so paging continues only while the server returns a next cursor.
        canLoadMore = TextUtils.isEmpty(nextCursor);
        // Cleared after rendering so the next scroll can trigger another loadMore.
        loadingMore = false;
    }

    @Override
    protected void startLivePublish() {
        // The stored live_access value, defaulting to "no", is logged as the status before the
        // publish screen opens for this page id.
        String live_access = LocalDataPrvdr.get("live_access", "no");
        HashMap<String, String> params = new HashMap();
        params.put("status", live_access);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_icon_tapped", params);
        startActivity(RouteStartPublish.onStartPublishOnlyLive(getActivity(), pageId));
    }

    public void loadPage() {
        // The page id is parsed from the channel only when it is still empty, then passed on with
        // a false flag.
        if (TextUtils.isEmpty(pageId)) {
            pageId = parsePageId();
        }
        setCurrentPageAndFlag(pageId, false);
    }

    public String parsePageId() {
        try {
            // Reads "pageid" from the channel's parameter JSON. optString gives an empty string
            // when the key is absent, and any exception, such as bad JSON or a null channel, also
            // leaves pageId empty.
            JSONObject param = new JSONObject(discoverChannel.paramSerializable);
            pageId = param.optString("pageid");
        } catch (Exception ex) {
            pageId = "";
            ex.printStackTrace();
        }
        // The resulting id, empty or not, is registered as both the from and the to page for
        // analytics.
        setFromToPageId();
        return pageId;
    }

    protected void shareLive(final Live live) {
        // Sharing failures are printed and swallowed, so a bad live item does not crash the
        // adapter callback.
        try {
            doShareLive(live);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void doShareLive(final Live live) {
        LiveShareData shareDatas = new LiveShareData(live);
        ShareChannelType[] channels = new ShareChannelType[]{
                ShareChannelType.NICE,
                ShareChannelType.WECHAT_CONTACTS,
                ShareChannelType.WECHAT_MOMENT,
                ShareChannelType.WEIBO,
                ShareChannelType.QQ,
                ShareChannelType.QZONE
        };
        ShareChannelType[] channels_finished = new ShareChannelType[]{
                ShareChannelType.WECHAT_CONTACTS,
                ShareChannelType.WECHAT_MOMENT,
                ShareChannelType.WEIBO,
                ShareChannelType.QQ,
                ShareChannelType.QZONE
        };
        // Ended lives leave out the NICE channel. All other channels are offered in both cases.
        shareDatas.setChannels(live.status == Live.LiveStatus2.END ? channels_finished : channels);
        Uri imageUri = Uri.parse(live.pic);
        Uri shareUri = SharePhotoUtils.createSharePhotoUri(getActivity(), imageUri, "");
        Map<ShareChannelType, ShareRequest> shareRequests = shareDatas.getShareRequests();
        // Only when the share data contains an Instagram request does it receive the local photo
        // URI made from the live's cover picture.
        if (shareRequests.containsKey(ShareChannelType.INSTAGRAM)) {
            ShareRequest shareRequest = shareRequests.get(ShareChannelType.INSTAGRAM);
            shareRequest.imageUri = shareUri.toString();
        }
        PopupShareWindowHelper.create(getActivity()).showPopupShareWindowSimple(shareDatas, ShowListFragmentType.NONE, new PopupShareWindowHelper.ShareCallback() {
            @Override
            public void onStart(ShareChannelType type, ShareRequest request) {

            }

            @Override
            public void onSuccess(ShareChannelType type, ShareRequest request) {
                // Only success is logged. Start, error and cancel are ignored.
                Log.e(TAG, "onSuccess " + type);
            }

            @Override
            public void onError(ShareChannelType type, ShareRequest request, Throwable error) {

            }

            @Override
            public void onCanceled(ShareChannelType type, ShareRequest request, Throwable error) {

            }
        });
    }

    @AfterViews
    protected void initViews() {
        // The decoration adds the per-type margins described on SpacesItemDecoration. Setting the
        // item animator to null drops change animations when pages replace the list.
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        recyclerView.setItemAnimator(null);
        // Runs after the recycler view exists, so a preloaded page is shown without a network
        // request.
        scrollToSavedPosition();
    }

    @Override
    protected void loadMore() {
        if (loadingMore)
            return;

        loadingMore = true;
        onLoadingChanged(true);
        // Passes the current cursor, so an empty cursor fetches the first page. Both outcomes
        // clear loadingMore and the loading indicator.
        LiveDiscoverRepository.loadFeed(dataKey, discoverChannel.getApiPath(), discoverChannel.paramSerializable, cursor, new LiveDiscoverRepository.TimelineCallback() {
            @Override
            public void onPageLoaded(LiveFeedPage pageFeed, String currentCursor, String nextCursor) {
                DiscoverLiveDetailFragment.this.onPageLoaded(pageFeed, currentCursor, nextCursor);
            }

            @Override
            public void onError(Throwable error) {
                loadingMore = false;
                onLoadingChanged(false);
            }
        }, null, false);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Held weakly so the fragment does not keep a detached context alive.
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its listener are set up before any view exists, so view setup can render
        // into it immediately.
        adapter = new DiscoverLiveDetailAdapter();
        liveViewListener = new LiveDiscoverCallback() {
            @Override
            public void onUserSelected(User user) {
                try {
                    Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onLiveSelected(Live live) {
                shareLive(live);
            }

            @Override
            public void onPositionChanged(int selectedPosition) {
                // Pull-to-refresh is enabled only while the adapter reports position 0.
                setSwipeEnabled(selectedPosition == 0);
            }
        };
        ((DiscoverLiveDetailAdapter) adapter).setDiscoverLiveViewListener(liveViewListener);
        ((DiscoverLiveDetailAdapter) adapter).setViewFrom("discover");
        // The publish FAB is shown according to the showPub argument, which the subclass reads
        // before this onCreate runs.
        fabVisible = showPub;
        parsePageId();
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // Registration runs on a worker thread. The isRegistered check skips a second
                // registration if one already happened.
                if (!EventBus.getDefault().isRegistered(DiscoverLiveDetailFragment.this)) {
                    EventBus.getDefault().register(DiscoverLiveDetailFragment.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // Unregistration is also posted to a worker thread and skipped when the fragment
                // is not registered.
                if (EventBus.getDefault().isRegistered(DiscoverLiveDetailFragment.this)) {
                    EventBus.getDefault().unregister(DiscoverLiveDetailFragment.this);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongHolder liveId) {
        try {
            List<DiscoverItemData> liveDiscoverItems = ((DiscoverLiveDetailAdapter) adapter).getSlideLiveDiscoverItemList();
            if (liveDiscoverItems != null && liveDiscoverItems.size() != 0 && liveId != null && liveId.value != 0) {
                for (DiscoverItemData discoverItemData : liveDiscoverItems) {
                    Object value = discoverItemData.value;
                    if (value instanceof Live) {
                        Live live = (Live) value;
                        if (live.liveId == liveId.value) {
                            // The adapter index is the card's position within the adapter's slide
                            // list.
                            int index = liveDiscoverItems.indexOf(discoverItemData);
                            ((DiscoverLiveDetailAdapter) adapter).delete(index);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                positionHelper = RecyclerPositionHelper.create(DiscoverLiveDetailFragment.this.recyclerView);
                lastPosition = positionHelper.findFirstCompletelyVisibleItemPosition();
                // A downward step of more than 50px away from the top posts 1. An upward step
                // beyond 20px, or reaching the first item, posts 0. For example, dy = 60 mid-list
                // posts 1, while dy = 10 posts nothing unless the first item is fully visible.
                if (dy > 50 && lastPosition != 0) {
                    EventBus.getDefault().post(new ScrollAwareFABBehavior.ScrollInfo(1));
                } else if (dy < -20 || lastPosition == 0) {
                    EventBus.getDefault().post(new ScrollAwareFABBehavior.ScrollInfo(0));
                }
            }

            RecyclerPositionHelper positionHelper;
            int totalDy = 0;
            int lastPosition = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void startRefreshing() {
        Log.i(TAG, " onLayoutRefresh  isRefreshing=" + swipeRefreshLayout.isRefreshing() + ";\tisNeedAutoRefresh=" + adapterAttached);
        onLoadingChanged(true);
        // The entry auto refresh starts once, on the first refresh after the adapter attaches, and
        // never on the main discover page. Clearing adapterAttached stops it from repeating.
        if (!isOnMainDiscover && adapterAttached) {
            swipeRefreshLayout.setEntryAutoRefresh();
            adapterAttached = false;
        }
    }

    @Override
    public void reload() {
        // Fetches at the current cursor. Only after onRefresh has cleared the cursor does this
        // reload the first page.
        loadMore();
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                getRecyclerView().scrollToPosition(0);
            }
        });
    }

    private void setFromToPageId() {
        FromToDataConfig.setPageId(pageId, pageId);
    }

    private void showNoMoreContent() {
        Toaster.show(R.string.no_more_content);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns. scrollToSavedPosition and SpacesItemDecoration both rely on this
        // being a StaggeredGridLayoutManager.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onRefresh() {
        // Resetting the cursor makes the next loadMore fetch the first page and replace the list.
        cursor = "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void scrollToTop() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                getRecyclerView().scrollToPosition(0);
            }
        });
    }

    public void setPageData(LiveDiscoverState pageData) {
        // Must be set before the views are created, since scrollToSavedPosition reads it only at
        // view setup.
        this.pageData = pageData;
    }

    @Override
    protected boolean hasMoreToLoad() {
        // True only while the last page returned a non-empty next cursor.
        return !canLoadMore;
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            view.getContext();
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutParams viewLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The span index is valid only under a staggered grid, which is why the layout params
            // are cast to that type.
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) viewLayoutParams).getSpanIndex();
            if (adapter.getItemViewType(pos) == LiveDiscoverViewType.TYPE_LIVE_2.ordinal()) {
                // Live cards get 16dp at the outer edge and 8dp toward the other column, so the
                // gap between the columns (8 + 8) equals each screen margin. Any other span index
                // gets no side margin.
                if (spanIndex == 0) {
                    outRect.left = ScreenUtils.dp2px(16);
                    outRect.right = ScreenUtils.dp2px(8);
                } else if (spanIndex == 1) {
                    outRect.left = ScreenUtils.dp2px(8);
                    outRect.right = ScreenUtils.dp2px(16);
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
                outRect.top = ScreenUtils.dp2px(12);
                outRect.bottom = ScreenUtils.dp2px(12);
            } else if (adapter.getItemViewType(pos) == LiveDiscoverViewType.TYPE_REPLAY_2.ordinal()) {
                outRect.left = ScreenUtils.dp2px(6);
                outRect.right = ScreenUtils.dp2px(6);
                outRect.top = ScreenUtils.dp2px(6);
                // The bottom of -6dp cancels the next card's 6dp top, so stacked replay cards
                // touch vertically while keeping 6dp at the sides.
                outRect.bottom = ScreenUtils.dp2px(-6);
            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }

    /** The tapped hot live of the discover page and its channels, kept for this tab. */
    protected com.quaronia.main.live.event.DiscoverHotLiveDetail hotLiveDetail;

    public void setHotLiveDetail(com.quaronia.main.live.event.DiscoverHotLiveDetail hotLiveDetail) {
        this.hotLiveDetail = hotLiveDetail;
    }
}
