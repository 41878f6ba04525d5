/*
 * Shows one type of discover card in a DiscoverCardAdapter, loading it page by page with a
 * next-key cursor and keeping rows up to date from follow and like events. loadData sends the
 * request and the guard flag loadingMore stops a second one starting. The result goes to
 * handleLoadResult, which replaces the items on the first page and appends them on later pages. It
 * also stores the server's next key. The public static methods give private state to helper
 * objects built with this fragment. EventBus is registered in setupListeners and unregistered in
 * onDestroy, and the session listener is held only between onResume and onPause.
 */
package com.quaronia.main.discovery.fragments;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.main.activities.DiscoverDetailActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.DiscoverTimeline;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.discovery.data.TrendGoodsConfig;
import com.quaronia.main.fragments.DragToRefreshDiscoverRecyclerFragment;
import com.quaronia.main.helpers.events.AlterTrendGoodsZanEvent;
import com.quaronia.main.helpers.events.FollowTagEvent;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.views.SmallTagContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DiscoverCardRequest;
import unnamed.ApiRequestCallback;
import unnamed.CardHelper;
import unnamed.ClickHandler;
import unnamed.ClickListener;
import unnamed.DialogCallback;
import unnamed.DialogHelper;
import com.quaronia.main.discovery.adapter.DiscoverCardAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowTagHandler;
import unnamed.FollowUserHandler;
import unnamed.HandlerUtils;
import unnamed.InitHandler;
import unnamed.ItemLoadCallback;
import unnamed.ListItem;
import unnamed.LoadCallback;
import unnamed.LoadResultHandler;
import unnamed.MarkLastReadListener;
import unnamed.ResponseTask;
import unnamed.SessionCallback;
import unnamed.SessionManager;
import unnamed.StatusData;
import unnamed.StatusItem;
import unnamed.TrendGoodsConfigDialog;

public class DiscoverDetailFragment extends DragToRefreshDiscoverRecyclerFragment {
    private static final String logTag = DiscoverDetailFragment.class.getSimpleName();

    /**
     * Set in onAttach and dereferenced in onCreateView, so attach must come first. Because it is
     * weak, get() may return null, which handleLoadResult and showTrendGoodsConfigDialog check
     * before use.
     */
    private WeakReference<Context> contextRef;
    /**
     * Filled from the "card_type" argument. Type 8 gets a StatusItem(5) row when a page is empty.
     * Type 9 posts a JSON body built from params, updates the host's trend header, and is the type
     * whose params hold trend-goods sort and filter settings.
     */
    public int cardType = 0;
    protected String pageType;
    /**
     * A JSON string. It is parsed as TrendGoodsConfigRequestParams by the dialog code, and for
     * card type 9 it is merged into the request body.
     */
    protected String params;

    /**
     * Built once in onCreateView and kept after release in onDestroyView, so a recreated view
     * reuses the same instance.
     */
    private CardHelper adapterHelper;

    /**
     * Only handed out through getPendingKeys; this class neither adds nor reads entries itself.
     */
    private volatile ConcurrentLinkedQueue<String> pendingKeys = new ConcurrentLinkedQueue<String>();

    private volatile boolean loaded = false;
    private User currentUser = null;
    private ApiRequestCallback callback = new ItemLoadCallback(this);

    /**
     * Installed as the single SessionManager listener on resume and cleared on pause, so only the
     * resumed fragment receives session callbacks.
     */
    private SessionManager.Listener listener = new SessionCallback(this);

    /**
     * Gets its callback in setupListeners. loadData builds its own request instead of using this
     * one.
     */
    private DiscoverCardRequest loader = new DiscoverCardRequest();

    private ClickListener clickListener = new ClickHandler(this);

    /**
     * Blocks loadData and showTrendGoodsConfigDialog while set. Only loadData sets it, and only
     * setLoadingMore clears it.
     */
    private boolean loadingMore = false;

    /**
     * Paging cursor: empty asks for the first page. onPrepareData resets it, and each result
     * overwrites it with the key the server returned.
     */
    private String nextKey = "";

    // Accessors used by the callback classes.
    public static User setCurrentUser(DiscoverDetailFragment fragment, User user) {
        fragment.currentUser = user;
        return user;
    }

    public static WeakReference getContextRef(DiscoverDetailFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * An empty requestKey marks a first-page result. On the first page the list replaces the
     * items; on later pages it is appended. With an empty list, type 8 shows StatusItem(5)
     * (replacing on the first page, appending when nextKey is also empty). Other types show
     * showStatus on an empty first page, and an empty later page changes nothing.
     */
    public static void handleLoadResult(DiscoverDetailFragment fragment, List list, String requestKey, String nextKey) {
        // Stored before any branch, so even an empty page moves the cursor to the server's value
        // for the next loadData.
        fragment.nextKey = nextKey;
        // list must be non-null, since size() is called before any null check.
        if (list.size() == 0) {
            if (TextUtils.isEmpty(requestKey)) {
                if (fragment.cardType == 8) {
                    List<ListItem> items = new ArrayList<>();
                    items.add(new StatusItem(new StatusData(5)));
                    ((DiscoverCardAdapter) fragment.adapter).setItems(items);
                } else {
                    fragment.showStatus(1);
                }
            } else if (TextUtils.isEmpty(nextKey) && fragment.cardType == 8) {
                List<ListItem> items = new ArrayList<>();
                items.add(new StatusItem(new StatusData(5)));
                ((DiscoverCardAdapter) fragment.adapter).appendItems(items);
            }
        } else {
            if (TextUtils.isEmpty(requestKey)) {
                // Only the first page of card type 9 updates the header, using the first item's
                // trend title and subtitle, and only when the host is a DiscoverDetailActivity.
                if (fragment.cardType == 9 && list != null && list.size() > 0 && fragment.contextRef.get() != null
                        && fragment.contextRef.get() instanceof DiscoverDetailActivity) {
                    ListItem firstItem = (ListItem) list.get(0);
                    if (firstItem != null && firstItem.data != null && firstItem.data instanceof DiscoverTrendGoods) {
                        DiscoverTrendGoods goods = (DiscoverTrendGoods) firstItem.data;
                        ((DiscoverDetailActivity) fragment.contextRef.get()).updateTrendInfo(goods.trendTitle, goods.trendSubtitle);
                    }
                }
                // Span counts are recomputed only for a first page; appended pages leave them
                // unchanged. A failure here is caught, so setItems still runs.
                try {
                    fragment.countRecommendSizes(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((DiscoverCardAdapter) fragment.adapter).setItems(list);
            } else {
                ((DiscoverCardAdapter) fragment.adapter).appendItems(list);
            }
            // Runs after the adapter already holds the new rows.
            HandlerUtils.runAsync(new LoadResultHandler(fragment, list));
            String logTag = "##### next key is ###### " + fragment.nextKey;
        }
    }

    public static boolean setLoaded(DiscoverDetailFragment fragment, boolean loaded) {
        fragment.loaded = true;
        return true;
    }

    public static User getCurrentUser(DiscoverDetailFragment fragment) {
        return fragment.currentUser;
    }

    public static boolean setRefreshingFlag(DiscoverDetailFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    public static ConcurrentLinkedQueue getPendingKeys(DiscoverDetailFragment fragment) {
        return fragment.pendingKeys;
    }

    public static boolean setLoadingMore(DiscoverDetailFragment fragment, boolean loadingMore) {
        fragment.loadingMore = false;
        return false;
    }

    public static boolean isLoaded(DiscoverDetailFragment fragment) {
        return fragment.loaded;
    }

    public static DiscoverCardRequest getLoader(DiscoverDetailFragment fragment) {
        return fragment.loader;
    }

    public static void requestData(DiscoverDetailFragment fragment) {
        fragment.requestData();
    }

    public static RecyclerView.Adapter getAdapter(DiscoverDetailFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isRefreshing(DiscoverDetailFragment fragment) {
        return fragment.refreshing;
    }

    public static RecyclerView.Adapter getListAdapter(DiscoverDetailFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter getRecyclerAdapter(DiscoverDetailFragment fragment) {
        return fragment.adapter;
    }

    // Counts recommend cards with fewer than four entries (key 1) and with exactly four (key 4).
    private void countRecommendSizes(List<ListItem> list) throws Exception {
        // Both keys are seeded with 0, so updateSpans always sees them. Example: recommend cards
        // with 2, 4 and 5 shows give key 1 = 1 and key 4 = 1. The 5-entry card is counted nowhere,
        // and cards with null shows are skipped.
        SparseIntArray spanSizesArray = new SparseIntArray();
        spanSizesArray.put(1, 0);
        spanSizesArray.put(4, 0);
        for (ListItem item : list) {
            if (item.data instanceof DiscoverRecommendUser) {
                if (((DiscoverRecommendUser) item.data).shows != null) {
                    if (((DiscoverRecommendUser) item.data).shows.size() < 4) {
                        spanSizesArray.put(1, spanSizesArray.get(1) + 1);
                    } else if (((DiscoverRecommendUser) item.data).shows.size() == 4) {
                        spanSizesArray.put(4, spanSizesArray.get(4) + 1);
                    }
                }
            } else if (item.data instanceof DiscoverRecommendTag && ((DiscoverRecommendTag) item.data).shows != null) {
                if (((DiscoverRecommendTag) item.data).shows.size() < 4) {
                    spanSizesArray.put(1, spanSizesArray.get(1) + 1);
                } else if (((DiscoverRecommendTag) item.data).shows.size() == 4) {
                    spanSizesArray.put(4, spanSizesArray.get(4) + 1);
                }
            }
        }
        // If onCreateView has not run yet, adapterHelper is null; the exception is caught by
        // handleLoadResult.
        adapterHelper.updateSpans(spanSizesArray);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, which casts it and attaches the helper.
        adapter = new DiscoverCardAdapter();
        adapter.setHasStableIds(true);
        ((DiscoverCardAdapter) adapter).clickListener = clickListener;
        try {
            HandlerUtils.runAsync(new InitHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (topBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contextRef.get() is the activity stored in onAttach.
        if (adapterHelper == null) {
            adapterHelper = new CardHelper(contextRef.get());
        }
        ((DiscoverCardAdapter) adapter).helper = adapterHelper;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.contextRef = new WeakReference<Context>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume issues a fresh request through requestData, separate from the paging done by
        // loadData.
        requestData();
        // Overwrites whatever listener another screen had set.
        SessionManager.getInstance().listener = listener;
        ((AbsActivity) getActivity()).setCurrentPage("DiscoverDetailFragment/" + pageType, false);
    }

    /**
     * Runs from the subclass's onViewChanged after each view creation. The isRegistered check
     * stops a repeated run from registering twice, which EventBus rejects with an exception.
     */
    protected final void setupListeners() {
        recyclerView.addItemDecoration(new DragToRefreshDiscoverRecyclerFragment.DiscoverZeroSpaceDecoration(), -1);
        recyclerView.setIsObservingCenterPosition(true);
        recyclerView.setOnMarkLastReadListener(new MarkLastReadListener(this));
        // Wires the shared loader to the item callback.
        loader.callback = callback;
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so a paused fragment gets no session callbacks.
        SessionManager.getInstance().listener = null;
        DialogHelper.dismissAll();
        ((AbsActivity) getActivity()).setPreviousPage("DiscoverDetailFragment/" + pageType, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            System.gc();
            Runtime.getRuntime().gc();
            // Undoes the registration made in setupListeners.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Errors are caught so super.onDestroyView always runs.
        try {
            TagContainerLayout.releaseTagViewManager(getActivity());
            adapterHelper.release();
            SmallTagContainerLayout.clearTags();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPrepareData() {
        // Resetting the cursor makes the next load ask for the first page again.
        this.nextKey = "";
        DiscoverDetailFragment.logLoading(false);
    }

    @Override
    protected final boolean isEmpty() {
        return !refreshing;
    }

    @Override
    protected final void loadData() {
        // Skips the call while a load is in flight.
        if (!loadingMore) {
            loadingMore = true;
            // A call to the hosting main screen's refreshData stood here; this version's
            // MainActivity has no such member (nothing of it is refreshed by a discover page).
            DiscoverCardRequest loader = new DiscoverCardRequest();
            loader.callback = new ItemLoadCallback(this);
            // Example: params {"filter":"x"}, nextKey "abc" and card type 9 give
            // {"filter":"x","nextkey":"abc","type":"9"}. Unparsable params leave the empty object,
            // and the two keys overwrite any same-named keys from params.
            if (cardType == 9) {
                String nextKey = this.nextKey;
                Integer cardType = this.cardType;
                final String refreshParams = this.params;
                ResponseTask<DiscoverTimeline> task = loader.buildTask(nextKey, cardType);
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(refreshParams)) {
                    try {
                        jsonObject = new JSONObject(refreshParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    jsonObject.put("nextkey", nextKey);
                    jsonObject.put("type", String.valueOf(cardType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.request("social/discover", jsonObject, task).execute(false);
            } else {
                // Other card types pass only the cursor and type to the loader.
                loader.request(nextKey, Integer.valueOf(cardType), false);
            }
            String logTag = " ON LOAD MORE >>> nextKey=" + nextKey + ";cardType=" + cardType;

        }
    }

    public final void onRefresh2() {
        setRefreshing(false);
        DiscoverDetailFragment.logLoading(false);
    }

    /**
     * Stops the refresh indicator and replaces the list with a single status row.
     */
    public final void onLoadError(Throwable error) {
        try {
            setRefreshing(false);
            DiscoverDetailFragment.logLoading(false);
            error.printStackTrace();
            showStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every item in the adapter with one StatusItem built from StatusData(1).
     */
    private void showStatus(int status) {
        List<ListItem> items = new ArrayList<>();
        items.add(new StatusItem(new StatusData(1)));
        ((DiscoverCardAdapter) adapter).setItems(items);
    }

    public final void onLoadCancel() {
        setRefreshing(false);
        DiscoverDetailFragment.logLoading(false);
    }

    /**
     * Uses LoadCallback rather than ItemLoadCallback and passes no cursor.
     */
    private void requestData() {
        DiscoverCardRequest request = new DiscoverCardRequest();
        request.callback = new LoadCallback(this);
        request.request();
    }

    private static void logLoading(boolean loading) {
        String logTag = "== setLoading ==" + false;
    }

    /**
     * Does nothing while a page is loading. Empty params use the default config. If parsing fails,
     * requestParams stays null and the exception this causes is caught below, so no dialog
     * appears.
     */
    public final void showTrendGoodsConfigDialog() {
        if (!loadingMore) {
            TrendGoodsConfig.TrendGoodsConfigRequestParams requestParams = null;
            if (!TextUtils.isEmpty(params)) {
                try {
                    requestParams = LoganSquare.parse(params, TrendGoodsConfig.TrendGoodsConfigRequestParams.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                requestParams = TrendGoodsConfig.createDefaultRequestParams();
            }
            try {
                if (contextRef.get() != null) {
                    // The dialog opens on the current sort option and filter, and its choices come
                    // back through DialogCallback.
                    TrendGoodsConfigDialog dialog = new TrendGoodsConfigDialog(contextRef.get(), com.quaronia.main.R.style.discover_detail_fragment_dialog, requestParams.sortBy.sortOption, requestParams.filter);
                    dialog.callback = new DialogCallback(this);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges a new sort option and filter into params and writes it back as JSON, so the next
     * type-9 load sends them. Example: params empty, sortCode "s", filter "f" gives the default
     * config with sortOption "s" and filter "f". A parse IOException reaches the caller.
     */
    public static void updateRequestParams(DiscoverDetailFragment fragment, String sortCode, String filter) throws IOException {
        TrendGoodsConfig.TrendGoodsConfigRequestParams params;
        if (!TextUtils.isEmpty(fragment.params)) {
            params = LoganSquare.parse(fragment.params, TrendGoodsConfig.TrendGoodsConfigRequestParams.class);
        } else {
            params = TrendGoodsConfig.createDefaultRequestParams();
        }
        params.sortBy.sortOption = sortCode;
        params.filter = filter;
        fragment.params = LoganSquare.serialize(params);
    }

    /**
     * Because the subscription is sticky, the latest posted event of this type is delivered as
     * soon as the fragment registers. It arrives on the posting thread, so the row update is
     * handed to runOnMain.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(FollowUserEvent event) {
        String logTag = "FollowUserEvent  >>> " + event.user.name + ";\tstatus=" + event.user.follow;
        HandlerUtils.runOnMain(new FollowUserHandler(this, event));
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(FollowTagEvent event) {
        String logTag = "FollowTagEvent   >>>" + event.tag.tag.brand.name + ";\tstatus->" + event.tag.followed;
        HandlerUtils.runOnMain(new FollowTagHandler(this, event));
    }

    /**
     * Updates the first trend-goods row whose goodsId matches, then stops. Ids of zero or below
     * are ignored. likeStatus "like" maps to LIKE and "unlike" to UNLIKE; any other value, null
     * included, maps to NORMAL.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(AlterTrendGoodsZanEvent event) {
        long inputGoodsId = event.goodsId;
        if (inputGoodsId <= 0) {
            return;
        }
        List<ListItem> goodses = ((DiscoverCardAdapter) this.adapter).items;
        if (goodses == null || goodses.size() <= 0) {
            return;
        }
        int size = goodses.size();
        ListItem item;
        DiscoverTrendGoods goods;
        for (int i = 0; i < size; i++) {
            item = goodses.get(i);
            if (item == null || item.data == null || !(item.data instanceof DiscoverTrendGoods)) {
                continue;
            }
            goods = (DiscoverTrendGoods) item.data;
            if (inputGoodsId == goods.goodsId) {
                goods.likeNum = event.likeNum;
                goods.unlikeNum = event.unlikeNum;
                goods.likeStatus = "like".equals(event.likeStatus) ? DiscoverTrendGoods.LikeStatus.LIKE
                        : "unlike".equals(event.likeStatus) ? DiscoverTrendGoods.LikeStatus.UNLIKE : DiscoverTrendGoods.LikeStatus.NORMAL;
                // The index into items is used as the adapter position, so only this one row is
                // redrawn.
                this.adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
