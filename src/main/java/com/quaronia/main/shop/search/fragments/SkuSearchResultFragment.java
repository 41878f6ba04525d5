/*
 * Shows shop items in a two-column staggered grid and loads them one page at a time using a server
 * cursor. loadMore picks one request by resultType and wraps the callback-style ShopSkuApi call in
 * a Flowable that emits IndexedItem rows. It collects those rows into a list and hands the list to
 * onPageLoaded, which replaces or appends adapter rows, toggles the empty view and decides on the
 * end-of-list feedback. The page callbacks write mNextCursor, mIsLastPage, responseParams and
 * isShowFeedback before they emit rows, so onPageLoaded and hasMore already see the new paging
 * state. setSearchKeyword and setSourceAndFilter trigger a reload, and onRefresh resets the
 * cursor. When there is no keyword and empty queries are not allowed, loadFirstPage fetches the
 * discover feed instead.
 */
package com.quaronia.main.shop.search.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.FlagEvent;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.shop.enumerable.KeyValueParams;
import com.quaronia.main.shop.enumerable.RecommendSkuListData;
import com.quaronia.main.shop.enumerable.RecommendUsedSkuListData;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.enumerable.SortType;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.ShopSkuSearchActivity;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemdecoration.SkuSearchItemDecoration;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.skulist.LatestSaleSkuActivity;
import com.quaronia.main.shop.skulist.RecommendSkuListActivity;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.main.shop.views.SkuFeedbackView_;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class SkuSearchResultFragment extends PullToRefreshRecyclerFragment<ShopSkuSearchAdapter> {
    private static final String TAG = "ShopSearchResultFragmen";

    //是否已加载到最后一页
    private boolean mIsLastPage;
    //当前是否处于加载数据过程中
    private boolean mIsLoading;
    //下一次加载的游标
    private String mNextCursor;

    /**
     * Cleared and refilled by showEmptyView and hideEmptyView; onPageLoaded also shifts its top
     * margin so the empty message clears the header row when one is inserted.
     */
    @ViewById(R.id.empty_view_holder)
    protected RelativeLayout mEmptyViewHolder;
    /**
     * Sent with the series, used-sku, related-recommend and recommend-list requests; the search
     * and brand requests do not read it.
     */
    @FragmentArg
    protected String brandId;
    /**
     * Read only by the SNEAKER_RECOMMEND_LIST request, as the id given to getRelatedRecommend.
     */
    @FragmentArg
    public long sneakerId;
    /**
     * Created and attached in onViewCreated and null before that, which is why loadMore checks it
     * before hiding it.
     */
    private SkuFeedbackView mFeedbackView;
    /**
     *  是否允许在空关键词的情况下搜索
     *  默认为false，表示不允许在空关键词的情况下搜索
     */
    @FragmentArg
    protected boolean isAllowEmptyQuery = false;
    /**
     * Passed to most request builders; setSourceAndFilter can replace it and then reloads.
     */
    @FragmentArg
    protected String sourceId;
    /**
     * Sent only with searchSkuList, together with sortType.
     */
    @FragmentArg
    protected String sortKey = "";

    /**
     * 依次传入的额外参数
     */
    @FragmentArg
    protected HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Built in onCreate from the style, size and category arguments, or replaced through
     * setSourceAndFilter; null when neither supplied one. The latest-sale request ignores it and
     * uses the host activity's filter instead.
     */
    private SkuFilterParam filterParam;

    /**
     * Chooses the request in createObservableByType, is handed to the adapter in onCreate, and
     * decides clipping, the header row and the end-of-list feedback.
     */
    @FragmentArg
    protected ResultType resultType = ResultType.SEARCH;

    /**
     * Passed only to searchSkuList.
     */
    @FragmentArg
    public String sortType = "";

    /**
     * 初始关键字(跳转进来的关键字)
     */
    @FragmentArg
    public String initialKeyword = "";

    /**
     * Passed only to getSHSkuListBySeries in the sneaker series request.
     */
    @FragmentArg
    public String secondaryId = "";

    /**
     * 以 . 分隔的分类 id
     */
    @FragmentArg
    public String categoryIds = "";

    /**
     * 筛选条件
     */
    @FragmentArg
    public String styleFilter = "";

    /**
     * buildFilterParam copies this into the filter's maxPrice when it is non-empty.
     */
    @FragmentArg
    public String sizeFilter = "";
    /**
     * For the search-like types and SNEAKER_NORMAL_RECOMMEND, this picks the alternative request.
     * setSearchMode changes it without reloading, so the change applies from the next loadMore.
     */
    @FragmentArg
    public boolean isSearchMode;

    /**
     * When true, the plain search request adds a "type" entry, the header row is built with this
     * flag, and the end-of-list feedback stays hidden.
     */
    public boolean isFiltered;
    /**
     * Stays null until setFilterType is called; it is only read when isFiltered is true, and then
     * it is sent as the "type" parameter even if it is still null.
     */
    private String filterType = null;

    /**
     * 服务端指定的更多页面参数
     */
    private Map<String, String> responseParams;

    /**
     * Holds the keyword of the current result set. onPageLoaded discards any page that was
     * requested for a different keyword, so results from a superseded search never reach the
     * adapter.
     */
    private String searchKeyword = "";

    private String layoutOrientation = "vertical";

    /**
     * Runs after the views are bound. The padding set here and the 12dp bottom padding set in
     * onViewCreated overwrite each other, so whichever call runs later decides.
     */
    @AfterViews
    protected void initViews() {
        // DISCOVER and DISCOVER_IN_STOCK are missing from this list, so for those types the
        // RecyclerView keeps its default clipping.
        if (resultType == ResultType.BRAND
                || resultType == ResultType.SEARCH
                || resultType == ResultType.SKU_LIST
                || resultType == ResultType.USED_SKU_LIST
                || resultType == ResultType.DISCOVER_SEARCH_RESULT
                || resultType == ResultType.SNEAKER_NORMAL_RECOMMEND
                || resultType==ResultType.SNEAKER_RECOMMEND_LIST
                || resultType==ResultType.SNEAKER_LATEST_SALE) {
            RecyclerView recyclerView = getRecyclerView();
            // With clipping turned off, children can draw into the padding and outside their own
            // bounds.
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);
        }

        recyclerView.setPadding(0, 0, 0, 0);
        // When scrolling settles into the idle state, scroll logging is re-armed and the adapter
        // logs. onScrolled forwards dy only while isScrolled is true, and the fling listener below
        // clears that flag for fast flings.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolled = true;
                    adapter.logOnStateChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolled && adapter != null) {
                    adapter.logOnScrolled(dy);
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // The vertical velocity is divided by 281.5dp converted to pixels. For example, if
                // that distance is 844px, a velocity of 5000 gives 5, counts as slow and keeps
                // logging on, while 9000 gives 10 and pauses logging until the list goes idle. An
                // upward fling gives a negative ratio and so always counts as slow.
                if (((int) (velocityY * 1f / ScreenUtils.dp2px(281.5f))) <= 8) {
                    isScrolled = true;
                } else {
                    isScrolled = false;
                }
                // Returning false leaves the fling to the RecyclerView's normal handling.
                return false;
            }
        });
        // With an empty initialKeyword, searchKeyword stays "", so loadMore falls back to
        // loadFirstPage unless isAllowEmptyQuery is set.
        if (!TextUtils.isEmpty(initialKeyword)) {
            this.searchKeyword = initialKeyword;
        }
    }

    /**
     * Gates onScrolled logging; it is set by the idle state and by onResume, and set or cleared by
     * the fling listener.
     */
    private boolean isScrolled=false;

    /**
     * The adapter is created here, and clickListener is only read here, so setOnClickListener must
     * be called before onCreate for the listener to reach the adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ShopSkuSearchAdapter();
        adapter.setType(resultType);
        adapter.setOnClickListener(clickListener);

        // When the arguments give no filter, buildFilterParam returns null and filterParam keeps
        // any value already set by setSourceAndFilter.
        if (buildFilterParam() != null) {
            filterParam = buildFilterParam();
        }
    }

    /**
     * Resets paging only and leaves the adapter rows in place. The next page is fetched with an
     * empty cursor, so onPageLoaded treats it as a first result and replaces the rows.
     */
    @Override
    protected void onRefresh() {
        mNextCursor = "";
        mIsLastPage = false;
        mIsLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside DiscoverSearchActivity, visibility logging goes through onVisibilityChanged
        // instead, so resume logging is skipped there.
        if (!(getActivity() instanceof DiscoverSearchActivity)) {
            isScrolled = true;
            if (adapter != null) {
                adapter.logOnResume();
            }
        }
    }

    @Override
    protected void loadMore() {
        //防止并发加载数据
        if (mIsLoading) {
            return;
        }
        if (mFeedbackView != null) {
            // The bottom feedback is hidden while each page loads; onPageLoaded shows it again
            // only at the end of the list.
            mFeedbackView.setVisibility(View.GONE);
        }
        //标记正在加载数据
        mIsLoading = true;


        // The cursor and keyword are captured now, so that onPageLoaded compares against the
        // values this request was made with, even if searchKeyword changes while the request is in
        // flight.
        String cursor = mNextCursor;
        String keyword = searchKeyword;
        if (isAllowEmptyQuery || !TextUtils.isEmpty(keyword)) {
            Flowable<IndexedItem> observable = createObservableByType(keyword, cursor, sourceId);
            if (observable == null) {
                showEmptyView();
                setRefreshing(false);
                // mIsLoading must be cleared on this path, or hasMore would stay false and every
                // later loadMore would return early.
                mIsLoading = false;
                return;
            }
            // toList gathers every emitted row into one list once the request's emitter completes.
            // An error from the API reaches onPageError instead, and the subscription is
            // registered with addDisposable.
            this.addDisposable(observable.toList()
                    .compose(RxHelper.singleTransformer())
                    .subscribe(items -> onPageLoaded(keyword, cursor, items),
                            throwable -> onPageError(throwable)));
        } else {
            // Without a keyword, the discover feed is loaded in place of search results.
            this.loadFirstPage();
        }
    }

    /**
     * Called by the host when this page is shown or hidden; inside DiscoverSearchActivity,
     * becoming visible also sets the current log module.
     */
    public void onVisibilityChanged(boolean isUserVisible) {
        if (getContext() == null || adapter == null) {
            return;
        }
        if (isUserVisible && getActivity() instanceof DiscoverSearchActivity) {
            SceneModuleConfig.setCurrentModule("composite_search_goods_result");
        }

        adapter.logForHiddenChange(isUserVisible);
    }

    /**
     * Used as the doOnComplete action of loadFirstPage, so the discover feed counts as a single
     * page and hasMore turns false.
     */
    private void markEndOfList() throws Exception {
        mIsLastPage = true;
    }

    /**
     * filterParam may be null here. The new values are read by the next request that reload
     * starts.
     */
    public void setSourceAndFilter(String sourceId, SkuFilterParam filterParam) {
        this.sourceId = sourceId;
        this.filterParam = filterParam;
        reload();
    }

    /**
     * <p>
     * 设置搜索寻找关键词
     *
     * @param keyword 搜索者输入的关键词
     */
    public void setSearchKeyword(String keyword) {
        // Input is trimmed and null becomes "". For example, " boots " after a search for "boots"
        // compares equal and returns without reloading.
        String concreteKeyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.equals(searchKeyword, concreteKeyword)) {
            return;
        }

        // The refresh indicator is turned on before reload and cleared in onPageLoaded or
        // onPageError.
        this.setRefreshing(true);
        this.searchKeyword = concreteKeyword;
        this.reload();
    }

    /**
     * Returns null when style, size and categories are all empty; otherwise it returns a filter
     * that holds only the fields that are set. For example, categoryIds "12.34" gives two checked
     * items named "12" and "34", each with a category_ids parameter.
     */
    public SkuFilterParam buildFilterParam() {
        if (TextUtils.isEmpty(styleFilter) && TextUtils.isEmpty(sizeFilter) && TextUtils.isEmpty(categoryIds)) {
            return null;
        }
        SkuFilterParam filterParam = new SkuFilterParam();
        if (!TextUtils.isEmpty(styleFilter)) {
            filterParam.minPrice = styleFilter;
        }
        if (!TextUtils.isEmpty(sizeFilter)) {
            filterParam.maxPrice = sizeFilter;
        }
        if (!TextUtils.isEmpty(categoryIds)) {
            filterParam.selectedItemList = new ArrayList<>();
            // split takes a regular expression, so the dot is escaped. A doubled dot yields an
            // empty id, and trailing dots are dropped.
            for (String category : categoryIds.split("\\.")) {
                SkuFilterData.SkuFilterCategoryItem categoryItem = new SkuFilterData.SkuFilterCategoryItem();
                categoryItem.checked = true;
                categoryItem.name = category;
                HashMap<String, String> params = new HashMap<>();
                params.put("category_ids", category);
                categoryItem.params = params;
                filterParam.selectedItemList.add(categoryItem);
            }
        }
        return filterParam;
    }

    /**
     * Called on every change to a non-idle scroll state, so a single drag that then settles fires
     * it twice.
     */
    public interface OnListScrollListener {
        void onUserScrolled();
    }

    /**
     * Asked for the sort order each time a plain search request is built.
     */
    public interface OrderProvider {
        SortType getOrder();
    }

    private OnListScrollListener listScrollListener;
    private ShopSkuSearchAdapter.ItemClickListener clickListener;

    /**
     * The default provider returns null, so searchSkuList gets a null order until setOrderProvider
     * replaces it.
     */
    private OrderProvider orderProvider = SkuSearchResultFragment::getDefaultOrder;

    /**
     * One shared decoration whose spacing updateItemSpacing changes as each page arrives.
     */
    private final SkuSearchItemDecoration itemDecoration = new SkuSearchItemDecoration();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is cast to RelativeLayout below, so this fragment's root layout must be a
        // RelativeLayout.
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(12f));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Both the dragging and the settling states count as user scrolling here.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && listScrollListener != null) {
                    listScrollListener.onUserScrolled();
                }
            }
        });
        // 底部反馈布局
        mFeedbackView = SkuFeedbackView_.createView(getContext());
        // The feedback view is pinned to the bottom of the root and starts hidden; onPageLoaded
        // decides when to show it.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout) rootView).addView(mFeedbackView, params2);
        mFeedbackView.setVisibility(View.GONE);
    }

    /**
     * Overwritten from the server's visible flag by the plain search and the searchSHSkuList
     * callbacks; other request types keep the previous value, which starts as true.
     */
    private boolean isShowFeedback = true;

    private static SortType getDefaultOrder() {
        return null;
    }

    /**
     * Only the loading flags are reset; mNextCursor and mIsLastPage are left alone, so the next
     * loadMore retries the same page.
     */
    private void onPageError(Throwable throwable) throws Exception {
        this.setRefreshing(false);
        mIsLoading = false;
        throwable.printStackTrace();
    }

    /**
     * Runs with the rows of one page. A stale page is dropped first; an empty cursor marks a first
     * result that replaces the rows, and any other page is appended. The end-of-list feedback is
     * then decided, and the loading flags are cleared last.
     */
    private void onPageLoaded(String requestKeyword, String requestCursor, List<IndexedItem> items) throws Exception {
        // 是否还是当前关键词
        if (!requestKeyword.equals(searchKeyword)) {
            return;
        }
        //隐藏空页面视图
        this.hideEmptyView();

        // Both null, the starting value, and "", set by onRefresh, count as the first page.
        boolean isFirstResult = TextUtils.isEmpty(requestCursor);
        if (isFirstResult) {
            logSearchResult(items == null ? 0 : items.size());
            //如果是第一次获取当前关键字的搜索结果，更新列表
            adapter.update(items);
            //如果从服务端没有获取到当前关键字的搜索结果，显示空页面视图
            if (adapter.getItemCount() == 0) {
                this.showEmptyView();
            }
            // The header row is only considered when some keyword exists, either the current one
            // or the initial one.
            if (!TextUtils.isEmpty(searchKeyword) || !TextUtils.isEmpty(initialKeyword)) {
                if (responseParams != null
                        &&
                        (resultType == ResultType.SEARCH ||
                                resultType == ResultType.DISCOVER_SEARCH_RESULT ||
                                resultType == ResultType.SNEAKER_NORMAL_RECOMMEND)) {
                    // Inserts a row of type 18 at position 0, built from the server's extras, and
                    // moves the empty holder down 46dp so the empty message sits below that row.
                    // In every other case the margin goes back to 0.
                    adapter.append(0, new IndexedItem<>(18, new KeyValueParams(responseParams, isFiltered, resultType == ResultType.SNEAKER_NORMAL_RECOMMEND)));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyViewHolder.getLayoutParams();
                    layoutParams.topMargin = ScreenUtils.dp2px(46f);
                    mEmptyViewHolder.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyViewHolder.getLayoutParams();
                    layoutParams.topMargin = ScreenUtils.dp2px(0f);
                    mEmptyViewHolder.setLayoutParams(layoutParams);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyViewHolder.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dp2px(0f);
                mEmptyViewHolder.setLayoutParams(layoutParams);
            }
        } else {
            //如果是之前已经获取过搜索结果，当前为新增的搜索结果
            adapter.append(items);
        }
        // Posted after every page loaded with a non-empty keyword, appended pages included.
        if (!TextUtils.isEmpty(searchKeyword)) {
            EventBus.getDefault().post(new FlagEvent(true));
        }
        // Applies only once the callback has marked the last page, and only for keyword searches,
        // brand lists and discover search results.
        if (mIsLastPage && (
                (!TextUtils.isEmpty(searchKeyword) && resultType == ResultType.SEARCH)
                        || resultType == ResultType.BRAND
                        || resultType == ResultType.DISCOVER_SEARCH_RESULT)) {
            boolean isResultPageForEnd = false;
            int size = 0;
            // Counts the rows whose getPosition is 4 or 35, which are the two product row types
            // the callbacks emit. For example, three product rows push size to 3, which is more
            // than 2, so a feedback row is appended; with two rows the floating bottom view is
            // shown.
            if (adapter.getItemCount() > 2) {
                for (IndexedItem item : adapter.getItems()) {
                    if (item == null) {
                        continue;
                    }
                    if (item.getPosition() == 4 || item.getPosition() == 35) {
                        ++size;
                        if (size > 2) {
                            isResultPageForEnd = true;
                            break;
                        }
                    }
                }
            }

            // 商品超过两个时在列表末尾追加反馈项，否则显示底部反馈视图
            if (!isShowFeedback || isFiltered) {
                // Filtered results, or a page where the server turned feedback off, hide both
                // forms of feedback.
                mFeedbackView.setVisibility(View.GONE);
            } else {
                if (isResultPageForEnd) {
                    mFeedbackView.setVisibility(View.GONE);
                    // Appends a row of type 7 with an empty payload at the end of the list.
                    adapter.append(new IndexedItem(7, ""));
                } else {
                    mFeedbackView.setVisibility(View.VISIBLE);
                }
            }
        }

        //刷新完成后，恢复之前设置
        this.setRefreshing(false);
        mIsLoading = false;
    }

    private void logSearchResult(int size) {
        if (SceneModuleConfig.hasEnterEvent()) {
            NiceLogAgent.onXLogEnterEvent("enterGoodsSearchResult");
        } else {
            if (!TextUtils.isEmpty(searchKeyword) && getActivity() instanceof ShopSkuSearchActivity) {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("search_key", searchKeyword);
                    params.put("result_size", size + "");
                    NiceLogAgent.onXLogEvent("enterGoodsSearchResult", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (adapter != null) {
            adapter.setSearchKey(searchKeyword);
        }
    }

    /**
     * The error is dropped silently; only the flags are reset, so a later loadMore can try again.
     */
    private void onFirstPageError(Throwable throwable) throws Exception {
        this.setRefreshing(false);
        mIsLoading = false;
    }

    /**
     * The response has already completed, so markEndOfList has set the last-page flag. The rows
     * always replace what was shown, and the empty view follows the size of the list.
     */
    private void onFirstPageLoaded(List<IndexedItem> items) throws Exception {
        //刷新完成后，恢复之前设置
        this.setRefreshing(false);
        mIsLoading = false;
        adapter.update(items);
        if (items.isEmpty()) {
            this.showEmptyView();
        } else {
            this.hideEmptyView();
        }
    }

    private void showEmptyView() {
        // Clearing first means repeated calls show a single message instead of stacking text
        // views.
        this.mEmptyViewHolder.removeAllViews();

        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setText(getString(R.string.empty_list_notify));
        textView.setTextColor(getResources().getColor(R.color.hint_text_color));
        textView.setTextSize(14);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        textView.setLayoutParams(layoutParams);

        this.mEmptyViewHolder.addView(textView);
        this.mEmptyViewHolder.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        this.mEmptyViewHolder.removeAllViews();
        this.mEmptyViewHolder.setVisibility(View.GONE);
    }

    /**
     * Maps each result type to a request builder; isSearchMode switches the request for the
     * search-like types and for SNEAKER_NORMAL_RECOMMEND. A type with no case returns null, which
     * loadMore handles by showing the empty view.
     */
    private Flowable<IndexedItem> createObservableByType(String keyword, String cursor, String sourceId) {
        Flowable<IndexedItem> observable = null;
        switch (resultType) {
            case SEARCH:
            case DISCOVER:
            case DISCOVER_IN_STOCK:
            case DISCOVER_SEARCH_RESULT:
                if (isSearchMode) {
                    observable = createSearchV2Observable(cursor, sourceId);
                } else {
                    observable = createSearchObservable(cursor, sourceId);
                }
                break;
            case BRAND:
                observable = createBrandObservable(cursor, sourceId);
                break;
            case SKU_LIST:
                observable = createRecommendObservable(cursor, sourceId);
                break;
            case USED_SKU_LIST:
                observable = createUsedSkuObservable(cursor);
                break;
            case SNEAKER_NORMAL_RECOMMEND:
                if (isSearchMode) {
                    observable = createSneakerObservable(cursor);
                } else {
                    observable = createNormalRecommendObservable(cursor, initialKeyword);
                }
                break;
            case SNEAKER_LATEST_SALE:
                observable = createLatestSaleObservable(cursor);
                break;

            case SNEAKER_RECOMMEND_LIST:
                observable = createSneakerRecommendObservable(cursor, sneakerId);
                break;
            default:
                break;
        }
        return observable;
    }

    private Flowable<IndexedItem> createUsedSkuObservable(String cursor) {
        // Each builder follows the same pattern: the request starts when the Flowable is
        // subscribed, the callback pushes rows into the emitter and completes it, and BUFFER keeps
        // every row until toList takes them.
        return Flowable.create(e -> requestUsedSkuList(cursor, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createSneakerObservable(String cursor) {
        return Flowable.create(e -> requestSneakerNormal(cursor, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createSneakerRecommendObservable(String cursor, long id) {
        return Flowable.create(e -> requestSneakerRecommend(id, cursor, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createSearchV2Observable(String cursor, String sourceId) {
        return Flowable.create(e -> requestSearchV2(cursor, sourceId, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createNormalRecommendObservable(String cursor, String keyword) {
        return Flowable.create(e -> requestSkuSearch(cursor, keyword, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createRecommendObservable(String cursor, String sourceId) {
        return Flowable.create(e -> requestSkuRecommend(cursor, sourceId, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createBrandObservable(String cursor, String sourceId) {
        return Flowable.create(e -> requestBrandSkus(cursor, sourceId, e), BackpressureStrategy.BUFFER);
    }

    /**
     * The filter and tab are read from the host activity when the Flowable is built; under any
     * other host, both are sent as null.
     */
    private Flowable<IndexedItem> createLatestSaleObservable(String cursor) {
        SkuFilterParam latestFilterParam;
        String tab;
        if (getActivity() instanceof LatestSaleSkuActivity) {
            latestFilterParam = ((LatestSaleSkuActivity) getActivity()).getFilterParam();
            tab = ((LatestSaleSkuActivity) getActivity()).getTab();
        } else {
            latestFilterParam = null;
            tab = null;
        }
        return Flowable.create(e -> requestLatestSale(cursor, latestFilterParam, tab, e), BackpressureStrategy.BUFFER);
    }

    private Flowable<IndexedItem> createSearchObservable(String cursor, String sourceId) {
        // extraParams is copied into a new map so that adding "type" never changes the fragment
        // argument itself.
        HashMap<String, String> params = new HashMap<>();
        // 过滤参数
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        if (isFiltered) {
            params.put("type", filterType);
        }
        return Flowable.create(e -> requestSearchResults(cursor, sourceId, params, e), BackpressureStrategy.BUFFER);
    }

    /**
     * The chosen value is set once in onCreate through the adapter, and the request is chosen
     * again on every loadMore.
     */
    public enum ResultType {
        SEARCH,
        DISCOVER,
        BRAND,
        DISCOVER_IN_STOCK,
        SKU_LIST,
        DISCOVER_SEARCH_RESULT,
        USED_SKU_LIST,
        SNEAKER_NORMAL_RECOMMEND,
        SNEAKER_RECOMMEND_LIST,
        SNEAKER_LATEST_SALE
    }

    public void setOrderProvider(OrderProvider provider) {
        this.orderProvider = provider;
    }

    public void setLayoutOrientation(String orientation) {
        this.layoutOrientation = orientation;
    }

    /**
     * This and the setters below only store the value; nothing reloads until the next request.
     */
    public void setSearchMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }

    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public void setFilterType(String type) {
        filterType = type;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off item change animations for this list.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans stacked vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected boolean hasMore() {
        // Stays false while a page is in flight or after the last page, so the base class does not
        // ask for more.
        return !mIsLastPage && !mIsLoading;
    }

    public void setOnClickListener(ShopSkuSearchAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnListScrollListener(OnListScrollListener l) {
        this.listScrollListener = l;
    }

    private void loadFirstPage() {
        // Fetches the discover feed with an empty first argument and extraParams. It is bound to
        // the fragment lifecycle rather than added to the disposables.
        ShopRepository.getInstance().getDiscoverItems("", extraParams)
                .doOnComplete(this::markEndOfList)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onFirstPageLoaded, this::onFirstPageError);
    }

    /**
     * ListPage responses end the list when nextKey is empty or "-1". mNextCursor is stored before
     * the items are emitted, so the next loadMore uses it. Items without cardStyleModule become type 4,
     * and those with cardStyleModule become type 35.
     */
    private void onBrandSkuPageLoaded(FlowableEmitter e, ListPage<SkuDetail> data) throws Exception {
        updateCardStyle(data.hasGuide);
        mNextCursor = data.nextKey;
        if (TextUtils.isEmpty(data.nextKey) || data.nextKey.equals("-1")) {
            mIsLastPage = true;
        }
        for (SkuDetail detail : data.items) {
            if (detail.cardStyleModule == null) {
                e.onNext(new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            } else {
                e.onNext(new IndexedItem<>(35, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            }
        }
        e.onComplete();
    }

    private void requestBrandSkus(String cursor, String sourceId, FlowableEmitter e) throws Exception {
        ShopSkuApi.getCollectList(extraParams, cursor, sourceId, this.filterParam)
                .subscribe(data -> onBrandSkuPageLoaded(e, data), thr -> e.onError(thr));
    }

    /**
     * Only the first page, with an empty cursor, sets the activity's title and next button. The
     * list ends only when next is empty, with no check for "-1".
     */
    private void onLatestSaleLoaded(String cursor, FlowableEmitter e, RecommendSkuListData data) throws Exception {
        updateCardStyle(data.newStyle);
        if (TextUtils.isEmpty(cursor)) {
            if (getActivity() instanceof LatestSaleSkuActivity) {
                ((LatestSaleSkuActivity) getActivity()).setTitleText(data.title);
                ((LatestSaleSkuActivity) getActivity()).setNextButtonVisible(data.button);
            }
        }
        mNextCursor = data.next;
        if (TextUtils.isEmpty(data.next)) {
            mIsLastPage = true;
        }
        for (SkuDetail detail : data.skuDetails) {
            if (detail.cardStyleModule == null) {
                e.onNext(new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            } else {
                e.onNext(new IndexedItem<>(35, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            }
        }
        e.onComplete();
    }

    private void requestLatestSale(String cursor, SkuFilterParam filterParam, String tab, FlowableEmitter e) throws Exception {
        ShopSkuApi.getLatestOnlineList(cursor, filterParam, tab)
                .subscribe(data -> onLatestSaleLoaded(cursor, e, data), thr -> e.onError(thr));
    }

    /**
     * Also stores the server extras in responseParams, which onPageLoaded uses for the header row
     * of SNEAKER_NORMAL_RECOMMEND.
     */
    private void onDiscoverPageLoaded(FlowableEmitter e, ListPage<SkuDetail> data) throws Exception {
        updateCardStyle(data.hasGuide);
        mNextCursor = data.nextKey;
        responseParams = data.extras;
        if (TextUtils.isEmpty(data.nextKey) || data.nextKey.equals("-1")) {
            mIsLastPage = true;
        }

        for (SkuDetail detail : data.items) {
            if (detail.cardStyleModule == null) {
                e.onNext(new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            } else {
                e.onNext(new IndexedItem<>(35, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            }
        }
        e.onComplete();
    }

    /**
     * For SNEAKER_NORMAL_RECOMMEND, the caller passes initialKeyword as this sourceId argument.
     */
    private void requestSkuSearch(String cursor, String sourceId, FlowableEmitter e) throws Exception {
        ShopSkuApi.getListBySeries(brandId, cursor, sourceId)
                .subscribe(data -> onDiscoverPageLoaded(e, data), thr -> e.onError(thr));
    }

    /**
     * Besides the paging state, this records whether the server allows the end-of-list feedback.
     */
    private void onSearchResultPageLoaded(FlowableEmitter e, ListPage<SkuDetail> data) throws Exception {
        isShowFeedback = data.visible;
        updateCardStyle(data.hasGuide);
        mNextCursor = data.nextKey;
        responseParams = data.extras;
        if (TextUtils.isEmpty(data.nextKey) || data.nextKey.equals("-1")) {
            mIsLastPage = true;
        }

        for (SkuDetail detail : data.items) {
            if (detail.cardStyleModule == null) {
                e.onNext(new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            } else {
                e.onNext(new IndexedItem<>(35, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            }
        }
        e.onComplete();
    }

    /**
     * searchKeyword and the order are read when the request starts, not when the Flowable is
     * built.
     */
    private void requestSearchResults(String cursor, String sourceId, HashMap<String, String> params, FlowableEmitter e) throws Exception {
        ShopSkuApi.searchSkuList(sortKey, searchKeyword, cursor, orderProvider.getOrder(), sourceId, filterParam, sortType, params)
                .subscribe(data -> onSearchResultPageLoaded(e, data), thr -> e.onError(thr));
    }

    /**
     * Sneaker rows are emitted as type 15 carrying the raw detail, with no split by card style.
     */
    private void onSneakerPageLoaded(FlowableEmitter e, ListPage<SHSkuDetail> data) throws Exception {
        updateCardStyle(data.hasGuide);
        mNextCursor = data.nextKey;
        responseParams = data.extras;
        if (TextUtils.isEmpty(data.nextKey) || data.nextKey.equals("-1")) {
            mIsLastPage = true;
        }

        for (SHSkuDetail detail : data.items) {
            e.onNext(new IndexedItem<>(15, detail));
        }
        e.onComplete();
    }

    private void requestSneakerNormal(String cursor, FlowableEmitter e) throws Exception {
        ShopSkuApi.getSHSkuListBySeries(cursor, initialKeyword, secondaryId)
                .subscribe(data -> onSneakerPageLoaded(e, data), thr -> e.onError(thr));
    }

    /**
     * Serves the searchSHSkuList request from requestSearchV2 and, like the plain search, updates
     * isShowFeedback from the server.
     */
    private void onSneakerRecommendLoaded(FlowableEmitter e, ListPage<SHSkuDetail> data) throws Exception {
        isShowFeedback = data.visible;
        updateCardStyle(data.hasGuide);
        mNextCursor = data.nextKey;
        responseParams = data.extras;
        if (TextUtils.isEmpty(data.nextKey) || data.nextKey.equals("-1")) {
            mIsLastPage = true;
        }

        for (SHSkuDetail detail : data.items) {
            e.onNext(new IndexedItem<>(15, detail));
        }
        e.onComplete();
    }

    /**
     * On the first page, the subtitle row of type 9 is emitted before any item, so it lands at the
     * top of the list. The activity also gets its title and banners.
     */
    private void onUsedSkuListLoaded(String cursor, FlowableEmitter e, RecommendUsedSkuListData data) throws Exception {
        updateCardStyle(data.newStyle);
        if (TextUtils.isEmpty(cursor)) {
            String subTitle = data.subTitle;
            if (!TextUtils.isEmpty(subTitle)) {
                e.onNext(new IndexedItem<>(9, subTitle));
            }
            if (getActivity() != null && getActivity() instanceof RecommendSkuListActivity) {
                ((RecommendSkuListActivity) getActivity()).setTitleText(data.title);
                ((RecommendSkuListActivity) getActivity()).showBanner(data.bannerList);
            }
        }

        mNextCursor = data.next;
        if (TextUtils.isEmpty(data.next)) {
            mIsLastPage = true;
        }

        for (SHSkuDetail detail : data.usedSkuList) {
            e.onNext(new IndexedItem<>(15, detail));
        }
        e.onComplete();
    }

    private void requestSearchV2(String cursor, String sourceId, FlowableEmitter e) throws Exception {
        ShopSkuApi.searchSHSkuList(searchKeyword, cursor, sourceId, this.filterParam)
                .subscribe(data -> onSneakerRecommendLoaded(e, data), thr -> e.onError(thr));
    }

    /**
     * The recommend id comes from extraParams and is null when that key is absent.
     */
    private void requestUsedSkuList(String cursor, FlowableEmitter e) throws Exception {
        ShopSkuApi.getUsedRecommendList(this.brandId, extraParams.get("recommend_id"), cursor)
                .subscribe(data -> onUsedSkuListLoaded(cursor, e, data), thr -> e.onError(thr));
    }

    /**
     * The related-recommend response goes through onSearchPageLoaded, which emits rows of type 4
     * or 35.
     */
    private void requestSneakerRecommend(long id, String cursor, FlowableEmitter e) throws Exception {
        ShopSkuApi.getRelatedRecommend(id, cursor, brandId)
                .subscribe(data -> onSearchPageLoaded(e, data), thr -> e.onError(thr));
    }

    private void onSearchPageLoaded(FlowableEmitter e, ListPage<SkuDetail> data) throws Exception {
        updateCardStyle(data.hasGuide);
        mNextCursor = data.nextKey;
        responseParams = data.extras;
        if (TextUtils.isEmpty(data.nextKey) || data.nextKey.equals("-1")) {
            mIsLastPage = true;
        }

        for (SkuDetail detail : data.items) {
            if (detail.cardStyleModule == null) {
                e.onNext(new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            } else {
                e.onNext(new IndexedItem<>(35, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            }
        }
        e.onComplete();
    }

    /**
     * Same first-page handling as the used-sku list, but with SkuDetail rows split into type 4 or
     * 35 by card style.
     */
    private void onRecommendSkuLoaded(String cursor, FlowableEmitter e, RecommendSkuListData data) throws Exception {
        updateCardStyle(data.newStyle);
        if (TextUtils.isEmpty(cursor)) {
            String subTitle = data.subTitle;
            if (!TextUtils.isEmpty(subTitle)) {
                e.onNext(new IndexedItem<>(9, subTitle));
            }
            if (getActivity() instanceof RecommendSkuListActivity) {
                ((RecommendSkuListActivity) getActivity()).setTitleText(data.title);
                ((RecommendSkuListActivity) getActivity()).showBanner(data.bannerList);
            }
        }

        mNextCursor = data.next;
        if (TextUtils.isEmpty(data.next)) {
            mIsLastPage = true;
        }

        for (SkuDetail detail : data.skuDetails) {
            if (detail.cardStyleModule == null) {
                e.onNext(new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            } else {
                e.onNext(new IndexedItem<>(35, ShopSkuSearchProductItemView.ProductData.fromDetail(detail)));
            }
        }
        e.onComplete();
    }

    private void requestSkuRecommend(String cursor, String sourceId, FlowableEmitter e) throws Exception {
        ShopSkuApi.getRecommendList(brandId, this.extraParams.get("recommend_id"), cursor, sourceId, this.filterParam)
                .subscribe(data -> onRecommendSkuLoaded(cursor, e, data), thr -> e.onError(thr));
    }

    /**
     * Called from each page callback before any row is emitted, so the spacing and the adapter's
     * card style change before the new rows are shown.
     */
    private void updateCardStyle(boolean newStyle) {
        updateItemSpacing(newStyle);
        if (adapter != null) {
            adapter.setNewGoodsCardStyle(newStyle);
        }
    }

    private void updateItemSpacing(boolean newStyle) {
        // The new card style uses 4dp gaps both ways; otherwise the gaps are 12dp.
        if (newStyle) {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(4f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(4f));
        } else {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(12f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(12f));
        }
    }
}
