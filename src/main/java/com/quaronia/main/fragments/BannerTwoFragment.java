/*
 * Shows a two-column staggered grid of shows, with pull-to-refresh and paging by cursor. onCreate
 * reads path, params, page type and page id and gives the adapter a show listener. After the views
 * exist, initViews sets the padding, a spacing decoration and a scroll listener. loadMore is
 * guarded by the loading flag, so only one page request is sent at a time. handleLoadData takes a
 * loaded page: it replaces or appends the list, stores the next cursor or marks the end, and
 * always clears the loading state. For one feed path, an empty first page shows a placeholder view
 * instead.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.data.adapters.DiscoverListViewAdapterNew;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.NoFriendsPraisedView_;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import unnamed.PageRequest;
import unnamed.BannerTwoItemListener;
import unnamed.BannerTwoPageCallback;
import unnamed.BannerTwoScrollListener;
import unnamed.DensityUtil;
import unnamed.DiscoverHost;
import unnamed.ItemListener;
import com.quaronia.common.analytics.utils.PageIdConfig;

@EFragment
public class BannerTwoFragment extends PullToRefreshRecyclerFragment<DiscoverListViewAdapterNew> {
    private static final String TAG = BannerTwoFragment.class.getSimpleName();

    /**
     * Only read and written through the static accessors.
     */
    private int pageIndex;

    private String pagePath;
    private String pageParams;

    private String nextKey = "";

    /**
     * Read and written only through isHasMore and setHasMore; hasMore() answers from noMoreData,
     * not from this field.
     */
    private boolean hasMore = true;
    /**
     * True from the moment loadMore sends a request until resetLoadingState runs, which keeps a
     * second request from starting.
     */
    private boolean loading;

    /**
     * Filled in onAttach by casting the Context. If the host is not a DiscoverHost, the cast
     * throws inside the try and contextRef is left unset as well.
     */
    private WeakReference<DiscoverHost> activityRef;
    private WeakReference<Context> contextRef;

    private int pageType;
    private String pageId = "";

    private ItemListener listener = new BannerTwoItemListener(this);

    /**
     * Static, so every instance and every SpacesItemDecoration share them; both hold pixel values
     * from initPaddings.
     */
    private static int listPadding;
    private static int itemSpacing;

    private boolean noMoreData = false;

    public static int getPageIndex(BannerTwoFragment fragment) {
        return fragment.pageIndex;
    }

    public static int setPageIndex(BannerTwoFragment fragment, int index) {
        fragment.pageIndex = index;
        return index;
    }

    public static String getNextKey(BannerTwoFragment fragment) {
        return fragment.nextKey;
    }

    public static boolean isHasMore(BannerTwoFragment fragment) {
        return fragment.hasMore;
    }

    public static boolean setHasMore(BannerTwoFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    public static String getPagePath(BannerTwoFragment fragment) {
        return fragment.pagePath;
    }

    public static String getPageParams(BannerTwoFragment fragment) {
        return fragment.pageParams;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static WeakReference getActivityRef(BannerTwoFragment fragment) {
        return fragment.activityRef;
    }

    /**
     * Stops the refresh spinner and clears loading so the next loadMore can send.
     */
    public static void finishLoading(BannerTwoFragment fragment) {
        fragment.resetLoadingState();
    }

    public static WeakReference getContextRef(BannerTwoFragment fragment) {
        return fragment.contextRef;
    }

    @AfterViews
    protected final void initViews() {
        // initPaddings runs first so that setPadding and the decoration below use computed pixel
        // values.
        initPaddings(getActivity(), pageType);

        // The negative horizontal padding offsets the 1.5dp that each item adds on its outer side.
        // The grid edges net to zero, while neighbouring items sit 3dp apart (1.5 + 1.5).
        recyclerView.setPadding(listPadding, 0, listPadding, 0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(pageType));

        //监听滚动
        recyclerView.addOnScrollListener(new BannerTwoScrollListener(this));
    }

    /**
     * Converts 1.5dp to pixels once for both values; the padding is its negative.
     */
    public static void initPaddings(Context context, int pageType) {
        listPadding = -DensityUtil.dpToPx(1.5F);
        itemSpacing = DensityUtil.dpToPx(1.5F);
    }

    @Override
    protected void onRefresh() {
        nextKey = "";
        noMoreData = false;
    }

    @Override
    protected final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected final void loadMore() {
        // When a request is already in flight, the call does nothing; the flag is released only by
        // resetLoadingState.
        if (!loading) {
            loading = true;
            new PageRequest().loadMorePage(nextKey, pagePath, pageParams, new BannerTwoPageCallback(this));
        }
    }

    /**
     * key is the cursor the request used, so an empty key means the first page. Example: key ""
     * with items calls update and replaces the list; key "abc" calls append. A returned nextKey of
     * "" sets noMoreData, so hasMore() is false until onRefresh.
     */
    public void handleLoadData(List list, String nextKey, String key) {
        // Only an empty first page counts as empty. An empty later page falls to the else branch,
        // appends nothing and still handles nextKey.
        if (list.size() == 0 && TextUtils.isEmpty(key)) {
            try {
                // The placeholder is used only for this one feed path; other paths leave the empty
                // view holder alone.
                if (pagePath != null && pagePath.equals("/feed/discoverFriendLikeTable")) {
                    emptyViewHolder.removeAllViews();
                    emptyViewHolder.addView(NoFriendsPraisedView_.create(contextRef.get(), null));
                    emptyViewHolder.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Failures are printed and swallowed, so resetLoadingState below still runs.
                e.printStackTrace();
            }
        } else {
            try {
                if (pagePath != null && pagePath.equals("/feed/discoverFriendLikeTable")) {
                    emptyViewHolder.removeAllViews();
                    emptyViewHolder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty request cursor means this is the first page, so it replaces the list.
            if (TextUtils.isEmpty(key)) {
                adapter.update(list);
            } else {
                adapter.append(list);
            }
            // An empty next key ends paging. onRefresh clears noMoreData.
            if (!TextUtils.isEmpty(nextKey)) {
                this.nextKey = nextKey;
            } else {
                noMoreData = true;
            }
        }
        // Runs in both branches, so the spinner stops and loading clears even when the page was
        // empty.
        resetLoadingState();
    }

    /**
     * Replaces the adapter data directly without touching the cursor or the paging flags.
     */
    public void setData(List<Show> showList) {
        adapter.update(showList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.pagePath = bundle.getString("pagePath");
        this.pageParams = bundle.getString("pageParams");
        // Bundle.getInt returns 0 when the key is missing; pageType only reaches
        // SpacesItemDecoration and initPaddings.
        this.pageType = bundle.getInt("pageType");
        this.pageId = bundle.getString("pageId");

        adapter = new DiscoverListViewAdapterNew(getActivity());
        // The show listener was built with this fragment at field initialisation.
        adapter.setShowViewListener(listener);

        PageIdConfig.setPageId(pageId, pageId);

        PageIdConfig.setPageId(PageIdConfig.getClazzName(getClass()), pageId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activityRef = new WeakReference<>((DiscoverHost) context);
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetLoadingState() {
        setRefreshing(false);
        loading = false;
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; the staggered manager lets each item keep its own height.
        int spanCount = 2;
        return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page id is reported as current on resume and as previous on pause, with a false
        // flag.
        setCurrentPageAndFlag(pageId, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPageAndFlag(pageId, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int pageType;

        public SpacesItemDecoration(int pageType) {
            this.pageType = pageType;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The static spacing is still 0 if offsets are asked for before initPaddings has run,
            // so it is computed here on first use.
            if (itemSpacing == 0) {
                initPaddings(view.getContext(), pageType);
            }

            // Every side gets the same spacing, which the negative list padding balances at the
            // outer edges.
            outRect.bottom = itemSpacing;
            outRect.top = itemSpacing;
            outRect.right = itemSpacing;
            outRect.left = itemSpacing;
        }
    }
}
