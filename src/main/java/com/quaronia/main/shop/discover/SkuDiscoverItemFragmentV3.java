/*
 * Shows one discovery channel as a two-column grid of product cards under a single full-width
 * header, loaded page by page through a cursor. loadMore concatenates the header request (first
 * page only, with errors swallowed) with the item request. The shared observer then routes each
 * emission on the main thread to onHeaderLoaded or onItemsLoaded, which edit the adapter in place
 * and clear the loading flag. cursor, reachedEnd, loading and headerData are the paging state
 * these methods share, and onRefresh and reload reset parts of it. The span lookup and
 * SpacesItemDecoration give product rows (type 4) half-width cells with gaps, and scroll and
 * visibility changes are forwarded to the adapter's logging methods.
 */
package com.quaronia.main.shop.discover;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.views.SkuDiscoverHeaderView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.views.DynamicSmoothScrollGirdLayoutManager;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品发现页子页面
 */
@EFragment()
public class SkuDiscoverItemFragmentV3 extends PullToRefreshRecyclerFragment<SkuDiscoverItemAdapter> {
    private static final String TAG = "SkuDiscoverItemFragmentV3";
    private static final String LAUNCH_TYPE = "launch";
    private static final String FOREGROUND_TYPE = "foreground";

    /**
     * Last header received; null means the next first-page load must fetch the header again (see
     * isHeaderNeeded).
     */
    private SkuDiscoverHeaderData headerData;
    /**
     * Kept so scrollToTop can call scrollToPositionWithOffset. It is set only in
     * createLayoutManager, so scrollToTop needs the view to have been created first.
     */
    private DynamicSmoothScrollGirdLayoutManager layoutManager;
    /**
     * Created in onViewCreated and respaced by onItemsLoaded for every page, so pages must not
     * arrive before the view exists.
     */
    private SpacesItemDecoration spacesDecoration;
    /**
     * Number of header rows inserted at the top last time (1 after any header load), used to strip
     * them before a new header goes in.
     */
    private int headerItemCount;

    @ViewById(R.id.sku_main_frame)
    protected FrameLayout mainFrame;
    @ViewById(R.id.view_dependent)
    protected View dependentView;

    @FragmentArg
    public int position;

    @FragmentArg
    public SkuDiscoverChannel.Channel channel;

    @FragmentArg
    public ArrayList<SkuDiscoverChannel.Channel> subChannelList;

    /**
     * True once a page arrives with an empty nextKey; hasMore reports its negation.
     */
    private boolean reachedEnd;
    /**
     * nextKey of the last page. Empty means the next request is for the first page, which also
     * triggers header loading and a scroll to the top.
     */
    private String cursor = "";
    /**
     * Blocks overlapping loadMore calls and is cleared only in onLoadFinished.
     */
    private boolean loading;

    /**
     * Cleared by a fast downward fling and set again when scrolling settles, so onScrolled skips
     * logging during fast flings.
     */
    private boolean logScrollEnabled = true;
    /**
     * Null until the first item request, which sends "launch"; every later request sends
     * "foreground".
     */
    private String loadType;

    /**
     * Holds every subscription the shared observer receives; cleared in onDestroyView so pending
     * loads stop delivering to a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final ShopSkuSearchAdapter.ItemClickListener itemClickListener =
            view -> onItemClicked(view);

    /**
     * One observer instance serves every load; onNext tells header and page emissions apart by
     * their runtime type.
     */
    private final Observer observer = new Observer() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull Object o) {
            if (o == null) {
                return;
            }
            if (o instanceof SkuDiscoverHeaderData) {
                SkuDiscoverHeaderData headerData = (SkuDiscoverHeaderData) o;
                onHeaderLoaded(headerData);
            } else if (o instanceof ListPage) {
                //noinspection unchecked
                ListPage<IndexedItem> page = (ListPage<IndexedItem>) o;
                onItemsLoaded(page);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An item-request error ends the load without touching the adapter. Header errors
            // never reach here, because loadMore turns them into an empty stream.
            e.printStackTrace();
            onLoadFinished();
        }

        @Override
        public void onComplete() {
            // Also reached after onItemsLoaded has already called onLoadFinished, which is
            // harmless because it only resets flags.
            onLoadFinished();
        }
    };

    @AfterViews
    protected void initViews() {
        // Runs after view binding, which the subclass triggers after onViewCreated has assigned
        // refreshLayout.
        refreshLayout.setStartDependView(dependentView);
    }

    private Observable loadHeader() {
        return ShopSkuApi.getDiscoverHeader(channel).toObservable();
    }

    private Observable<ListPage<IndexedItem>> loadItems() {
        // loadType is non-empty after the first call, so only the very first item request is sent
        // as "launch".
        if(TextUtils.isEmpty(loadType)){
            loadType = LAUNCH_TYPE;
        }else {
            loadType = FOREGROUND_TYPE;
        }
        return ShopSkuApi.getDiscoverList(cursor, "", channel, null, null, loadType).toObservable();
    }

    private void onHeaderLoaded(SkuDiscoverHeaderData headerData) {
        if (this.getActivity() == null) {
            return;
        }

        // drop the previous header items, which sit before the first product item (type 4)
        if (headerItemCount > 0) {
            if (adapter != null && adapter.getItems() != null) {
                // Counts leading rows up to headerItemCount, stopping early at a product or a
                // missing item. With headerItemCount 1 and [header, product, ...], index ends at 1
                // and removeItems(0, 1) drops only the header.
                int index = 0;
                for (index = 0; index < headerItemCount; index++) {
                    IndexedItem indexedItem = this.adapter.getItem(index);
                    if (indexedItem == null || indexedItem.getPosition() == 4) {
                        break;
                    }
                }
                if (index > 0) {
                    adapter.removeItems(0, index);
                }
            }
        }

        this.headerData = headerData;

        List<IndexedItem> headerList = new ArrayList<>();
        // The header is wrapped as one full-width row (every type other than 4 spans both
        // columns), so headerItemCount is always 1 afterwards.
        headerList.add(new IndexedItem(99, headerData));

        headerItemCount = headerList.size();
        // Inserted at index 0, ahead of any products still listed; the scroll keeps the new header
        // in view.
        adapter.append(0, headerList);
        scrollToTop();
    }

    // item types: 4 = product item, 13 = "no result" hint
    private void onItemsLoaded(ListPage<IndexedItem> page) {
       // hasGuide switches the card style and shrinks the gaps from 12dp to 4dp.
       adapter.setNewGoodsCardStyle(page.hasGuide);
        if (page.hasGuide) {
            spacesDecoration.setHorizontalSpace(ScreenUtils.dp2px(4));
            spacesDecoration.setVerticalSpace(ScreenUtils.dp2px(4));
        } else {
            spacesDecoration
                    .setHorizontalSpace(ScreenUtils.dp2px(12));
            spacesDecoration
                    .setVerticalSpace(ScreenUtils.dp2px(12));
        }

        // An empty pageKey marks a first page, whose items replace the existing product rows
        // instead of being appended.
        if (TextUtils.isEmpty(page.pageKey)) {
            int start = 0;
            int count = this.adapter.getItemCount();
            if (page.items != null && page.items.size() > 0) {

                // remove no result item if existed
                if (count > 0) {
                    // After a removal the list shifts left, so i is stepped back and count
                    // refreshed to examine the same index again.
                    for (int i = 0; i < count; i++) {
                        IndexedItem item = this.adapter.getItem(i);
                        if (item.getPosition() == 13) {
                            this.adapter.remove(i);
                            count = this.adapter.getItemCount();
                            i--;
                        }
                    }
                }

                // first product item, or the last item when there is none
                int splitIndex = 0;
                // splitIndex ends at the first product row. If there is none it ends at the last
                // row, and on an empty adapter the loop never runs and it stays 0.
                while (start < count) {
                    splitIndex = start;
                    IndexedItem indexedItem = this.adapter.getItem(start);
                    if (indexedItem.getPosition() == 4) {
                        break;
                    }
                    start++;
                }

                // count is decremented to the last index here. With [header], splitIndex 0 equals
                // 0 and the header is no product, so items go in at 1. With [header, product,
                // product], splitIndex 1 differs from 2, so items go in at 1. With an empty
                // adapter, 0 differs from -1, so items go in at 0.
                if (splitIndex == --count
                        && this.adapter.getItem(splitIndex).getPosition() != 4) {
                    splitIndex++;
                    adapter.update(splitIndex, page.items);
                } else {
                    adapter.update(splitIndex, page.items);
                }

                // With no further page and a non-product last row, the no-result hint (type 13) is
                // added at the end.
                if (TextUtils.isEmpty(page.nextKey)
                        && this.adapter.getItem(this.adapter.getItemCount() - 1).getPosition()
                           != 4) {
                    adapter.append(new IndexedItem(13 , "没有找到相关商品"));
                }
            } else {

                // The first page came back empty, so every row from the first product to the end
                // is dropped and the header kept. When products start at index 0,
                // removeItemPosition is 0 and nothing is removed.
                int removeItemPosition = -1;
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        IndexedItem indexedItem = this.adapter.getItem(i);
                        if (indexedItem.getPosition() == 4) {
                            removeItemPosition = i;
                            break;
                        }
                    }
                    if (removeItemPosition > 0) {
                        adapter.removeItems(removeItemPosition,
                                count - removeItemPosition);
                    }
                }

                // The hint is added only when rows remain and the last one is not already a hint,
                // so an empty adapter gets no hint and repeated empty pages do not stack hints.
                if (this.adapter.getItemCount() > 0
                        && this.adapter.getItem(this.adapter.getItemCount() - 1).getPosition()
                           != 13) {
                    adapter.append(new IndexedItem(13, "没有找到相关商品"));
                }
            }
        } else {
            // Later pages are appended as they are; an empty later page changes only the cursor.
            if (page.items != null && page.items.size() > 0) {
                adapter.append(page.items);
            }
        }

        this.cursor = page.nextKey;
        // TextUtils.isEmpty treats null as empty, so a missing nextKey also ends paging.
        this.reachedEnd = TextUtils.isEmpty(this.cursor);
        onLoadFinished();

    }

    private void onItemClicked(BaseItemView itemView) {
        IndexedItem indexedItem = itemView.getData2();
        SkuDetail skuDetail = null;

        // Search product views carry a ProductData whose detail is the SKU; any other view counts
        // only when its IndexedItem wraps a SkuDetail directly.
        if (itemView instanceof ShopSkuSearchProductItemView) {
            ShopSkuSearchProductItemView.ProductData data = (ShopSkuSearchProductItemView.ProductData) indexedItem.getItem();
            skuDetail = data.getDetail();
        } else {
            if (indexedItem != null && indexedItem.getItem() instanceof SkuDetail) {
                skuDetail = (SkuDetail) indexedItem.getItem();
            }
        }

        if (skuDetail != null) {
            // A non-empty linkUrl is routed as given; otherwise the router builds a detail URI
            // from the SKU.
            if (!TextUtils.isEmpty(skuDetail.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(skuDetail.linkUrl), getActivity());
            } else {
                Router.handleUrlWithContext(Router.sneakerDetailUri(skuDetail), getActivity());
            }
        }
    }

    /**
     * Called from onItemsLoaded, onError and onComplete; this is what lets loadMore run again.
     */
    private void onLoadFinished() {
        this.loading = false;
        this.setRefreshing(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Assigns the container, list, empty view and refresh layout fields itself rather than
        // through super.onViewCreated. All steps share one try block, so an exception leaves the
        // later steps, such as the refresh listener, unset and is only printed.
        ViewGroup viewGroup = (ViewGroup) view;
        try {
            this.container = viewGroup;
            this.emptyViewHolder = viewGroup.findViewById(R.id.empty_view_holder);
            this.recyclerView = viewGroup.findViewById(android.R.id.list);
            // createLayoutManager also stores layoutManager, which scrollToTop relies on.
            this.recyclerView.setLayoutManager(this.createLayoutManager());
            this.recyclerView.setItemAnimator(this.createItemAnimator());
            this.recyclerView.addOnScrollListener(this.scrollListener);

            // The decoration starts with 12dp gaps; onItemsLoaded may later set 4dp.
            spacesDecoration = new SpacesItemDecoration();
            recyclerView.addItemDecoration(spacesDecoration);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Once scrolling settles on a visible page, logging is switched back on and
                    // the adapter logs the settled state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && getUserVisibleHint()) {
                        logScrollEnabled = true;
                        adapter.logOnStateChanged();
                    }
                }

                @Override
                public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx,
                                       int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Logging exceptions are printed and swallowed so they cannot break scrolling.
                    try {
                        if (logScrollEnabled && getUserVisibleHint() && adapter != null) {
                            adapter.logOnScrolled(dy);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // The truncated quotient must be at most 8 to keep logging on. With a divisor
                    // of 800 px, a velocity of 7000 gives 8 and keeps it on, while 7300 gives 9
                    // and turns it off. Upward flings have negative velocity and always keep it
                    // on.
                    logScrollEnabled = ((int) ((velocityY * 1.0f) / (ScreenUtils.dp2px(281.5f)))) <= 8;
                    // Returning false lets the RecyclerView carry out its normal fling.
                    return false;
                }
            });
            this.refreshLayout = viewGroup.findViewById(R.id.refresh_layout);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = this.inflateLayout(R.layout.fragment_sku_discover_item, inflater,
                container, savedInstanceState);

        // Resets the paging state so the first loadMore asks for the first page. The adapter
        // already exists, because onCreate runs before this.
        this.onRefresh();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests but leaves the container usable, so loads can subscribe
        // again after the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown or hidden is passed on as visibility to the header view and to the adapter's
        // logging.
        logHiddenChange(!hidden);
    }

    public void logHiddenChange(boolean visible) {
        // getChildAt(0) is the first attached view, so the header is updated only while it is the
        // first child on screen.
        View view = recyclerView.getLayoutManager() == null ? null :
                recyclerView.getLayoutManager().getChildAt(0);
        if (view instanceof SkuDiscoverHeaderView) {
            SkuDiscoverHeaderView headerView = (SkuDiscoverHeaderView) view;
            headerView.updateFirstCardState(visible);
        }
        if (adapter != null) {
            adapter.logForHiddenChange(visible);
        }
    }

    @Override
    protected void onRefresh() {
        // Only resets the paging state; it does not request anything itself.
        this.cursor = "";
        this.reachedEnd = false;
        this.loading = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // With no item animator, the in-place removals and inserts from onHeaderLoaded and
        // onItemsLoaded apply without animation.
        return null;
    }

    @Override
    public void onViewClick(View v) {
        this.reload();
    }

    @Override
    protected boolean hasMore() {
        return !this.reachedEnd;
    }


    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }

        // A PauseEvent is posted on the default EventBus before every load that passes the guard,
        // even when channel is null.
        EventBus.getDefault().post(new PauseEvent());

        // Without a channel nothing is requested and loading stays false.
        if (channel != null) {
            loading = true;
            if (TextUtils.isEmpty(cursor)) {
                scrollToTop();
            }
            // concat subscribes to the item request only after the header stream completes, so the
            // header row is in place before the first page arrives.
            Observable headerData = null;
            if (isHeaderNeeded()) {
                // Header failures become an empty stream, so the item request in concat still
                // runs.
                headerData = loadHeader().onErrorResumeNext(Observable.empty());
            }
            (headerData == null ? loadItems() : Observable.concat(headerData, loadItems()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans: product rows (type 4) take one span and every other row takes both, giving a
        // two-column grid under full-width rows.
        layoutManager = new DynamicSmoothScrollGirdLayoutManager(this.getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field during layout, so the adapter must already exist;
                // onCreate creates it.
                int type = adapter.getItemViewType(position);
                // product items take one column, everything else the full row
                switch (type) {
                    case 4:
                        return 1;
                    default:
                        return 2;
                }
            }
        });

        return layoutManager;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // channel and position are read here, so they must already hold the fragment arguments;
        // the subclass's onCreate injects them before calling this.
        this.adapter = new SkuDiscoverItemAdapter();
        this.adapter.setChannel(channel);
        this.adapter.setIndex(position);
        this.adapter.setOnClickListener(itemClickListener);
        headerData = null;
    }

    @Override
    public void reload() {
        // Forgetting the header makes isHeaderNeeded true again, so the header is fetched with the
        // next first page.
        headerData = null;
        super.reload();
    }

    private boolean isHeaderNeeded() {
        // Only a first-page request (empty cursor) asks for a header, and only when none is held.
        return TextUtils.isEmpty(cursor) && headerData == null;
    }

    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Spaces product cards in the two-column grid and paints a background band behind each product
     * row; other rows get no offsets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public static final int DEFAULT_HORIZONTAL_SPACE = ScreenUtils.dp2px(12);
        public static final int DEFAULT_VERTICAL_SPACE = ScreenUtils.dp2px(12);

        private int horizontalSpace = DEFAULT_HORIZONTAL_SPACE;
        private int verticalSpace = DEFAULT_VERTICAL_SPACE;

        public SpacesItemDecoration() {

        }

        public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        public void setHorizontalSpace(int horizontalSpace) {
            this.horizontalSpace = horizontalSpace;
        }

        public void setVerticalSpace(int verticalSpace) {
            this.verticalSpace = verticalSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Relies on GridLayoutManager layout params, which the grid layout manager gives every
            // child.
            int spanIndex =
                    ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            // Outer edges get the full gap and inner edges half of it. With a 36 px gap, a
            // left-column card gets left 36 and right 18, and a right-column card gets left 18 and
            // right 36. Each card also gets verticalSpace on top, and the bottom stays 0.
            if (view instanceof ShopSkuSearchProductItemView) {
                if (spanIndex == 0) {
                    left = horizontalSpace;
                    right = left / 2;
                } else {
                    right = horizontalSpace;
                    left = right / 2;
                }
                top = verticalSpace;
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            Context context = parent.getContext();
            // Draws only when the list is backed by this fragment's adapter type.
            if (context == null
                    || !(parent.getAdapter() instanceof SkuDiscoverItemAdapter)) {
                return;
            }

            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ShopSkuSearchProductItemView) {
                    int width = ScreenUtils.getScreenWidthPx();
                    int left = 0;
                    // The band starts verticalSpace above the card so it also covers the top gap
                    // set in getItemOffsets. It spans the full screen width from x 0, and a new
                    // Paint is made for each child.
                    int top = child.getTop() - verticalSpace;
                    int bottom = child.getBottom();
                    Paint paint = new Paint();
                    paint.setColor(context.getResources().getColor(R.color.background_color));
                    c.drawRect(left, top, width, bottom, paint);
                }
            }
        }
    }
}
