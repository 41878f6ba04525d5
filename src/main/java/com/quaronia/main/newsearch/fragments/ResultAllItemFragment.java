/*
 * Shows combined search results for searchKey in a two-column staggered list. A header request for
 * the sku and tag rows goes first, and its response triggers the first body request. Later pages
 * use the nextKey cursor that each body returns. Both requests report to searchObserver, which
 * stores the header and hands each body to bindBodyData to build or extend the list. A floating
 * copy of the result-count title row is placed below the header rows and then pinned to the top
 * while scrolling. SpacesItemDecoration spaces the show cards and paints a gradient behind the
 * first one.
 */
package com.quaronia.main.newsearch.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchAllBodyData;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.newsearch.adapters.ResultAllAdapter;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.newsearch.views.ResultAllHeaderTagView;
import com.quaronia.main.newsearch.views.ResultAllHeaderTitleView;
import com.quaronia.main.router.Router;
import com.quaronia.main.search.data.providable.SearchApi;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment
public class ResultAllItemFragment extends PullToRefreshRecyclerFragment<ResultAllAdapter> {
    private static final String TAG = "ResultAllItemFragment";

    /**
     * Query sent with both the header and body requests and passed on to the show-detail list; it
     * is filled from the fragment arguments.
     */
    @FragmentArg
    public String searchKey;

    /**
     * Floating copy of the title row that is kept over the list; its visibility also turns the
     * pinning logic on or off.
     */
    @ViewById(R.id.view_fake_header_title)
    protected ResultAllHeaderTitleView headerTitleView;

    /**
     * Set by loadMore and cleared only by finishLoading, so it stays true across the whole
     * header-then-first-body chain, not just one request.
     */
    private boolean isLoading;
    /**
     * Holds whichever subscription searchObserver received last; the header and body requests
     * share the observer, so this is the most recent request, disposed on refresh and view
     * teardown.
     */
    private Disposable searchDisposable;
    /**
     * Paging cursor taken from each body response; empty means the next body is a first page,
     * which makes loadMore start with the header request and makes bindBodyData replace the list
     * instead of appending.
     */
    private String nextKey;
    private boolean isEnd;

    /**
     * Sum of the header row heights placed above the title row, used as the starting top margin of
     * headerTitleView.
     */
    private int headerOffset;

    /**
     * Last header response; it is only read when a first page is bound.
     */
    private SearchAllHeaderData headerData;
    /**
     * Kept from createLayoutManager so the scroll listener can look up the title row without
     * casting.
     */
    private StaggeredGridLayoutManager layoutManager;

    private DiscoverSearchResultFragment.TabSwitchCallback searchResultListener;

    /**
     * Gates scroll logging; a fast fling turns it off and the list going idle turns it back on.
     */
    private boolean shouldLogScroll = true;
    private RecyclerView.OnScrollListener titlePinningScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle re-enables logging that a fast fling may have switched off.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                shouldLogScroll = true;
                adapter.logOnStateChanged();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // A hidden title means the first page had no shows, so there is nothing to pin.
                if (headerTitleView.getVisibility() != View.VISIBLE) {
                    return;
                }
                // findViewByPosition returns null when the title row is not laid out, for example
                // after it has scrolled off the top.
                View firstItemView = layoutManager.findViewByPosition(adapter.getTitlePosition());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerTitleView.getLayoutParams();
                // Example: with the title row's top at 300 the copy sits at 300 and covers it;
                // once scrolled to -40, max gives 0, so the copy stays pinned at the top, as it
                // also does when the row is gone.
                layoutParams.topMargin = firstItemView != null ? Math.max(0, firstItemView.getTop()) : 0;
                headerTitleView.setLayoutParams(layoutParams);
                // Scrolled distance is logged only while no fast fling is in progress.
                if (shouldLogScroll && adapter != null) {
                    adapter.logOnScrolled(dy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * One listener serves both the adapter rows and the floating title view, which gets it in
     * initViews.
     */
    private ItemActionListener itemListener = new SimpleItemActionListener() {

        @Override
        public void onCloseSearchResult() {
            // Closing the result asks the host callback, if one was set through
            // setSearchResultListener, to switch to the sku tab.
            if (ResultAllItemFragment.this.searchResultListener != null) {
                ResultAllItemFragment.this.searchResultListener.onSwitchToSkuTab();
            }
        }

        @Override
        public void onReload() {
            reload();
        }

        @Override
        public void onSkuClick(SearchAllHeaderData.SkuItem skuItem) {
            // Stores the clicked sku's extras for the analytics of the next scene entered.
            SceneModuleConfig.setEnterExtras(buildSkuExtras(skuItem));
        }
    };

    /**
     * Returns an empty map when the current activity is not DiscoverSearchActivity; the keyword
     * comes from the activity, and the local searchKey hides the field of the same name.
     */
    private Map<String, String> buildSkuExtras(SearchAllHeaderData.SkuItem skuItem) {
        Map<String, String> extras = new HashMap<>();
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity instanceof DiscoverSearchActivity) {
                String searchKey = ((DiscoverSearchActivity) activity).getKeyword();
                extras.put("goods_id", skuItem.id);
                extras.put("search_key", searchKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    private ShowListenerAdapter showViewListener = new ShowListenerAdapter() {
        // Builds the list the detail screen pages through from every Show row in adapter order;
        // position is an index into that list, not into the adapter.
        private void openShowDetail(Show show) {
            if (show == null || null == adapter || adapter.getItemCount() <= 0) {
                return;
            }
            List<IndexedItem> ts = adapter.getItems();
            if (null == ts || ts.size() <= 0) {
                return;
            }
            List<Show> showList = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < ts.size(); i++) {
                IndexedItem t = ts.get(i);
                if (null != t && t.getItem() instanceof Show) {
                    showList.add((Show) t.getItem());
                    Show denotedFriendShow = (Show) t.getItem();
                    // Example: adapter rows [sku, tag, title, A, B, C] with B clicked give
                    // showList [A, B, C] and position 1; with no id match it stays 0, and a
                    // repeated id makes the last match win.
                    if (denotedFriendShow.id == show.id) {
                        position = showList.size() - 1;
                    }
                }
            }

            // The cursor and query travel with the show list so the opened screen can continue
            // paging with the same search; putOpt leaves orderby out when it is null.
            JSONObject extras = new JSONObject();
            try {
                extras.put("nextkey", nextKey);
                JSONObject params = new JSONObject();
                params.put("key", searchKey);
                params.putOpt("orderby", headerTitleView.getOrderBy());
                extras.put("_nice_api_params_", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // contextRef comes from the base fragment; without a live context no navigation
            // happens.
            Context context = contextRef.get();
            if (context != null) {
                Router.handleUrlWithContext(Router.showListUri(showList, "ResultAllItemFragment", position, ShowListFragmentType.DISCOVER_SEARCH,
                        CommentMode.NORMAL, null, extras), context);
            }
        }

        @Override
        public boolean canShow(Show show) {
            return false;
        }

        @Override
        public void onShowReport(Show show) {
            openShowDetail(show);
        }
    };


    /**
     * Shared by both request types: a header response only triggers the body request, and a body
     * response is bound to the list.
     */
    private final Observer<Object> searchObserver = new Observer<Object>() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Overwritten on each new subscription, so disposal always targets the latest request.
            searchDisposable = d;
        }

        @Override
        public void onNext(@NonNull Object o) {
            if (null == o) {
                return;
            }
            // The list is untouched until the body arrives, and isLoading stays true through the
            // chained request.
            if (o instanceof SearchAllHeaderData) {
                headerData = (SearchAllHeaderData) o;
                loadNextPage();
            } else if (o instanceof SearchAllBodyData) {
                bindBodyData((SearchAllBodyData) o);
            }
        }

        // A failure in either request ends the loading state and leaves the current rows as they
        // are.
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            finishLoading();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its listeners are created once per fragment, before any view exists.
        adapter = new ResultAllAdapter();
        adapter.setShowViewListener(showViewListener);
        adapter.setOnItemOperationListener(itemListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_result_all_item, inflater, container, savedInstanceState);
        // Resets the cursor and flags each time the view is built; no request is sent here,
        // loading only starts through loadMore.
        onRefresh();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        try {
            // The base views are assigned here by hand. titlePinningScrollListener is added next to
            // scrollListener, so both run.
            container = (ViewGroup) view;
            emptyViewHolder = container.findViewById(R.id.empty_view_holder);
            recyclerView = container.findViewById(android.R.id.list);
            // createLayoutManager also stores the manager in the field that the pinning listener
            // reads.
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addItemDecoration(new SpacesItemDecoration());
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(titlePinningScrollListener);
            // Returning false lets RecyclerView fling as usual; the listener only decides logging.
            // Example: if the divisor comes to 800 px, velocityY 8000 gives 10 and turns logging
            // off until idle, while upward (negative) velocities always keep it on.
            recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    int screenCount1 = (int) (velocityY * 1.0F / ScreenUtils.dp2px(281.5F));
                    shouldLogScroll = screenCount1 <= 8;
                    return false;
                }
            });
            refreshLayout = container.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setStartDependView(getRecyclerView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The module name is set only on becoming visible, while the adapter is told about both
     * showing and hiding; outside DiscoverSearchActivity nothing is logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Activity activity = getActivity();
        if (activity instanceof DiscoverSearchActivity) {
            if (isVisibleToUser) {
                SceneModuleConfig.setCurrentModule("composite_search_all_result");
            }
            if (null != adapter) {
                adapter.logForHiddenChange(isVisibleToUser);
            }
        }
    }

    /**
     * Runs once headerTitleView has been bound, so the title row's actions reach the same listener
     * as the adapter's.
     */
    @AfterViews
    protected void initViews() {
        headerTitleView.setOnItemOperationListener(itemListener);
    }

    @SuppressLint("AutoDispose")
    private void loadFirstPage() {
        // Work runs on the io scheduler and results arrive on the main thread, so onNext can touch
        // views directly.
        SearchApi.searchAllHeader(searchKey).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(searchObserver);
    }

    @SuppressLint("AutoDispose")
    private void loadNextPage() {
        // Uses the current cursor (empty for the first page) and the sort order currently chosen
        // in the floating title view.
        SearchApi.searchAllBody(nextKey, searchKey, headerTitleView.getOrderBy()).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(searchObserver);
    }

    private void finishLoading() {
        isLoading = false;
        setRefreshing(false);
    }

    /**
     * Turns one body response into rows: on the first page it rebuilds the whole list with the
     * header rows, and on later pages it appends the shows.
     */
    private void bindBodyData(SearchAllBodyData bodyData) {
        if (bodyData == null) {
            return;
        }
        // The empty view is hidden first and shown again below only when a first page has no
        // shows.
        hideHeaderView();
        List<Show> showList = bodyData.showList;
        boolean noData = showList == null || showList.isEmpty();
        List<IndexedItem> models = new ArrayList<>();
        if (TextUtils.isEmpty(nextKey)) {
            if (!noData) {
                // Rows get type codes: 3 for the count title, 0 for shows, and, inserted at index
                // 0 below, 2 for tags and then 1 for the sku row, giving the order sku, tag,
                // title, shows.
                models.add(new IndexedItem<>(3, bodyData.contentNumStr));
                models.addAll(Observable.fromIterable(bodyData.showList)
                        .filter(show -> show != null)
                        .map(showTag -> new IndexedItem<>(0, showTag))
                        .toList()
                        .blockingGet());
            } else {
                showHeaderView();
            }
            // Example: with both header rows shown, headerOffset becomes
            // ResultAllHeaderTagView.ITEM_HEIGHT plus ResultAllHeaderSkuView.ITEM_MIN_HEIGHT,
            // which puts the floating title right under them.
            if (headerData != null) {
                headerOffset = 0;
                // The tag row is added only when there are shows, while the sku row can still
                // appear on an empty result.
                if (!noData && headerData.showTagList()) {
                    models.add(0, new IndexedItem<>(2, headerData));
                    headerOffset += ResultAllHeaderTagView.ITEM_HEIGHT;
                }
                if (headerData.showSkuList()) {
                    models.add(0, new IndexedItem<>(1, headerData));
                    headerOffset += ResultAllHeaderSkuView.ITEM_MIN_HEIGHT;
                }
                // With no shows the floating title is hidden, which also stops the scroll listener
                // from moving it.
                if (noData) {
                    headerTitleView.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerTitleView.getLayoutParams();
                    layoutParams.topMargin = headerOffset;
                    headerTitleView.setLayoutParams(layoutParams);
                    headerTitleView.setData(new IndexedItem<>(3, bodyData.contentNumStr));
                    headerTitleView.setVisibility(View.VISIBLE);

                }
            }
            // An empty result with no header rows clears the list, leaving only the empty view
            // shown above.
            if (models.isEmpty()) {
                adapter.clear();
            } else {
                adapter.update(models);
            }
        } else {
            // A later page with no shows appends nothing, but the cursor below is still updated.
            if (!noData) {
                models.addAll(Observable.fromIterable(bodyData.showList)
                        .filter(show -> show != null)
                        .map(show -> new IndexedItem<>(0, show))
                        .toList()
                        .blockingGet());
                adapter.append(models);
            }
        }

        // An empty or missing next marks the end, and hasMore then stops further loads.
        nextKey = bodyData.next;
        isEnd = TextUtils.isEmpty(nextKey);
        finishLoading();
    }

    @Override
    public void onDestroyView() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected void onRefresh() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // An empty cursor makes the next loadMore start again with the header request and a full
        // rebuild.
        nextKey = "";
        isEnd = false;
        // Cleared as well, because the disposed request will never call finishLoading.
        isLoading = false;
    }

    @Override
    protected void loadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A first page scrolls to the top before the header request, so the rebuilt list starts in
        // view.
        if (TextUtils.isEmpty(nextKey)) {
            scrollListToTop();
            loadFirstPage();
        } else {
            loadNextPage();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // With no animator, update and append change rows without item animations.
        return null;
    }

    @Override
    protected boolean hasMore() {
        // Blocks new loads while one is running, including the header-then-body chain, and after
        // the last page.
        return !isLoading && !isEnd;
    }

    @Override
    protected View createHeaderView() {
        // This no-result view is what showHeaderView displays when a first page has no shows and
        // no header rows.
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.empty_list_notify));
    }

    private void scrollListToTop() {
        // The cast relies on createLayoutManager having installed a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void setSearchResultListener(DiscoverSearchResultFragment.TabSwitchCallback searchResultListener) {
        this.searchResultListener = searchResultListener;
    }

    /**
     * Gives show cards their spacing and paints a gradient band behind the first show card.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();

            int left = 0, right = 0, top = 0, bottom = 0;
            // Only show cards get offsets; header and title rows span edge to edge with no gap.
            if (view instanceof DiscoverShowWithUserView) {
                // Example: the left column gets 12 dp outside and 6 dp inside, the right column
                // the mirror, so the gap between columns (6+6) equals the 12 dp outer margins.
                if (spanIndex == 0) {
                    left = ScreenUtils.dp2px(12.0F);
                    right = ScreenUtils.dp2px(6.0F);
                } else {
                    left = ScreenUtils.dp2px(6.0F);
                    right = ScreenUtils.dp2px(12.0F);
                }
                bottom = ScreenUtils.dp2px(12.0F);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

        /**
         * ItemDecoration.onDraw paints before the child views, so the gradient sits beneath the
         * cards.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            Context context = parent.getContext();
            if (context == null) {
                return;
            }
            if (!(parent.getAdapter() instanceof ResultAllAdapter)) {
                return;
            }
            ResultAllAdapter adapter = (ResultAllAdapter) parent.getAdapter();
            int position = findFirstShowPosition(adapter);
            if (parent.getLayoutManager() != null && position >= 0) {
                // The view is null when the first show card is not laid out, and then nothing is
                // drawn.
                View mView = parent.getLayoutManager().findViewByPosition(position);
                if (mView instanceof DiscoverShowWithUserView) {
                    int width = ScreenUtils.getScreenWidthPx();
                    // The band runs from 12 dp above the first card's top to a fixed 267 pixels
                    // below it, across the full screen width.
                    int top = mView.getTop() - ScreenUtils.dp2px(12.0F);
                    int bottom = mView.getTop() + 267;
                    Paint paint = new Paint();
                    Shader mShader = new LinearGradient(0, top, 0, bottom,
                            new int[]{context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.low_background_color)}, new float[]{0, 1},
                            Shader.TileMode.CLAMP);
                    paint.setShader(mShader);
                    c.drawRect(0, top, width, bottom, paint);
                }
            }
        }

        /**
         * Scans for the first row whose code is 0, the code bindBodyData gives show rows, and
         * returns -1 when there is none; it rescans on every draw.
         */
        private int findFirstShowPosition(ResultAllAdapter adapter) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return -1;
            }
            int position = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                IndexedItem indexedItem = adapter.getItem(i);
                if (indexedItem.getPosition() == 0) {
                    position = i;
                    break;
                }
            }
            return position;
        }
    }

    /**
     * Actions raised by the result rows and the floating title view.
     */
    public interface ItemActionListener {
        void onReload();

        void onTagClick(String tagName);

        void onCloseSearchResult();

        void onSkuClick(SearchAllHeaderData.SkuItem skuItem);
    }

    /**
     * No-op defaults let a listener override only the callbacks it needs; itemListener leaves
     * onTagClick as a no-op.
     */
    public static abstract class SimpleItemActionListener implements ResultAllItemFragment.ItemActionListener {

        @Override
        public void onReload() {

        }

        @Override
        public void onTagClick(String tagName) {

        }

        @Override
        public void onCloseSearchResult() {

        }

        @Override
        public void onSkuClick(SearchAllHeaderData.SkuItem skuItem) {

        }
    }
}
