/*
 * Shows a two-column, cursor-paged list of second-hand listings for one product, either the
 * general list or, when pageType is "flaw", the flawed-stock list. The sort bar supplies the tab
 * and filter for each request. loadMore picks the endpoint, and handleData either replaces the
 * list (empty cursor, meaning a first page) or appends to it, then stores the returned cursor.
 * onRefresh resets the cursor, the paging flags and any request in flight, and a filter change
 * sets filterChanged before calling reload. The loading flag makes loadMore ignore calls while a
 * page is pending.
 */
package com.quaronia.main.shop.secondhandlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.itemdecoration.SkuSearchItemDecoration;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 二手商品排序列表
 */
@EFragment
public class SHSortListFragment extends PullToRefreshRecyclerFragment<SHListAdapter> {

    /**
     * Sort and filter bar, bound only once the view exists; loadMore reads its tab and filter, so
     * requests need it bound first.
     */
    @ViewById(R.id.layout_sort)
    protected SkuSortItem sortItem;

    /**
     * Empty by default; the value "flaw" switches both the endpoint and the default size filter.
     * It is copied onto every loaded item's tag and sent as the "type" extra param when non-empty.
     */
    @FragmentArg
    public String pageType = "";

    @FragmentArg
    public SkuDetail skuDetail;

    @FragmentArg
    public SkuBuySize.SizePrice sizePrice;

    @FragmentArg
    public String from;
    /**
     * Empty means the next response counts as the first page and replaces the list; otherwise it
     * is passed to the API to fetch the following page.
     */
    private String nextCursor = "";
    private boolean loading;
    /**
     * Set when the server returns an empty next cursor; hasMore reports its negation.
     */
    private boolean noMore;
    /**
     * Latest page request, kept so onRefresh can dispose it and a stale response is not applied.
     */
    private Disposable pendingRequest;

    /**
     * Becomes true on the first filter change and is never reset here; in flaw mode it stops the
     * request from also sending the initial size id.
     */
    private boolean filterChanged = false;
    private final SkuSearchItemDecoration itemDecoration = new SkuSearchItemDecoration();
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row; the lookup below decides which rows take both.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为0的提示条目占满两列
                if (adapter == null) {
                    return 1;
                }
                // Example: with an area tip at position 0 (type 0), that row takes both spans, and
                // the SKU cards after it take one span each, two per row.
                return adapter.getItemViewType(position) == 0 ? 2 : 1;
            }
        });
        return manager;
    }

    @Nullable
    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }


    @AfterViews
    protected void initViews() {
        // The listener gives the sort bar goods_id, size_id (left out in flaw mode) and type as
        // extra params, and reloads on every filter change.
        sortItem.setOnSelectSortItemListener(new SkuSortItem.EmptySortListener() {
            @Override
            public Map<String, String> getExtraParams() {
                Map<String, String> params = new HashMap<>();
                // A missing or non-positive id is sent as an empty string, so id 0 gives "" rather
                // than "0".
                final String goodsId = skuDetail != null && skuDetail.id > 0 ? String.valueOf(skuDetail.id) : "";
                params.put("goods_id", goodsId);
                if (!isFlawPageType()) {
                    final String sizeId = sizePrice != null && sizePrice.sizeId > 0 ? String.valueOf(sizePrice.sizeId) : "";
                    params.put("size_id", sizeId);
                }
                if (!TextUtils.isEmpty(pageType)) {
                    params.put("type", pageType);
                }
                return params;
            }

            @Override
            public void onFilterParamChanged(SkuFilterParam filterParam) {
                if (!filterChanged) {
                    filterChanged = true;
                }
                reload();
            }
        });
        // 瑕疵列表默认按当前尺码筛选
        if (isFlawPageType()) {
            // Preselects the current size as a checked filter item whose params carry size_ids, so
            // the bar shows it as active; this is skipped if the size id or label is missing.
            if (sizePrice != null && sizePrice.sizeId > 0 && !TextUtils.isEmpty(sizePrice.size)) {
                sortItem.updateFilterStyle(false, true);
                SkuFilterParam filterParam = new SkuFilterParam();
                filterParam.selectedItemList = new ArrayList<>();
                SkuFilterData.SkuFilterCategoryItem item = new SkuFilterData.SkuFilterCategoryItem();
                item.checked = true;
                item.name = sizePrice.size;
                final Map<String, String> params = new HashMap<>();
                params.put("size_ids", String.valueOf(sizePrice.sizeId));
                item.params = params;
                filterParam.selectedItemList.add(item);
                sortItem.setFilterParam(filterParam);
            }
        }
        // Adds 16dp of space below the last row.
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(16.0f));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // Flaw mode uses the stock-flaw endpoint; both requests send the current tab, filter and
        // cursor.
        Single<SHSkuDetailListData> request = isFlawPageType() ? buildFlawRequest() : buildListRequest();
        // handleError clears loading, and handleData clears it after updating the list;
        // addDisposable ties the request to the fragment's disposables.
        pendingRequest = request.subscribe(onDataLoaded, onLoadError);
        addDisposable(pendingRequest);
    }

    private boolean isFlawPageType() {
        return "flaw".equals(pageType);
    }

    private Single<SHSkuDetailListData> buildListRequest() {
        final String goodsId = skuDetail != null && skuDetail.id > 0 ? String.valueOf(skuDetail.id) : "";
        final String sizeId = sizePrice != null && sizePrice.sizeId > 0 ? String.valueOf(sizePrice.sizeId) : "";
        return ShopSkuApi.getSHSkuListV1(goodsId, sizeId, "list", sortItem.getTab(), sortItem.getFilterParam(), nextCursor);
    }

    private Single<SHSkuDetailListData> buildFlawRequest() {
        // Example: with sizePrice.sizeId 42 the flaw requests send "42" until the filter changes.
        // After any filter change, or when the id is missing or 0, they send "" and leave size
        // selection to the filter params.
        final String sizeId = filterChanged || (sizePrice == null || sizePrice.sizeId <= 0) ? "" : String.valueOf(sizePrice.sizeId);
        final String goodsId = skuDetail != null && skuDetail.id > 0 ? String.valueOf(skuDetail.id) : "";
        return ShopSkuApi.getStockFlawList(goodsId, sizeId, "list", sortItem.getTab(), sortItem.getFilterParam(), nextCursor);
    }

    private final Consumer<SHSkuDetailListData> onDataLoaded = this::handleData;

    @Override
    protected boolean hasMore() {
        return !noMore;
    }

    private void handleData(SHSkuDetailListData data) throws Exception {
        if (data == null) return;
        updateItemSpacing(data.newStyle);
        hideHeaderView();
        List<IndexedItem> items = new ArrayList<>();
        // An empty cursor marks a first page: the host activity gets the title and the tip, and
        // the list is replaced rather than appended to.
        if (TextUtils.isEmpty(nextCursor)) {
            if (getActivity() instanceof SHSortListActivity) {
                ((SHSortListActivity) getActivity()).cacheSkuId(data.title);
                if (data.rightItem != null) {
                    ((SHSortListActivity) getActivity()).showTip(data.rightItem);
                }
            }
            if (!TextUtils.isEmpty(data.areaTip)) {
                // The area tip becomes a view type 0 row, which the span lookup stretches across
                // both columns.
                items.add(new IndexedItem(0, data.areaTip));
            }
            if (data.skuDetails != null && data.skuDetails.size() > 0) {
                for (SHSkuDetail item : data.skuDetails) {
                    item.tag = pageType;
                    items.add(new IndexedItem(1, item));
                }
                this.adapter.update(items);
            } else {
                // With no listings, the empty-state header shows and the list is cleared, so a tip
                // collected above is not displayed.
                showHeaderView();
                this.adapter.clear();
            }
        } else {
            if (data.skuDetails != null && data.skuDetails.size() > 0) {
                for (SHSkuDetail item : data.skuDetails) {
                    item.tag = pageType;
                    items.add(new IndexedItem(1, item));
                }
                // A later page with no listings changes nothing but the cursor.
                this.adapter.append(items);
            }
        }
        // An empty or null next cursor ends paging, after which hasMore returns false.
        this.nextCursor = data.next;
        this.noMore = TextUtils.isEmpty(this.nextCursor);
        finishLoading();
    }

    private final Consumer<Throwable> onLoadError = this::handleError;

    private void handleError(Throwable throwable) throws Exception {
        finishLoading();
    }

    /**
     * Clears the loading guard and stops the pull-to-refresh spinner.
     */
    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before any view, and from must already hold its argument at this
        // point.
        this.adapter = new SHListAdapter();
        this.adapter.setFrom(from);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_sh_sort_list, inflater, container, savedInstanceState);
        // Resets paging state each time the view is created, so a recreated view starts again from
        // the first page.
        onRefresh();
        return view;
    }

    @Override
    protected void onRefresh() {
        // Cancels any request in flight. Clearing the cursor makes the next load count as a first
        // page, which replaces the list.
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        nextCursor = "";
        noMore = false;
        loading = false;
    }

    private void updateItemSpacing(boolean newStyle) {
        if (itemDecoration == null) {
            return;
        }
        // New-style responses get 4dp gaps between cards and others get 12dp, both horizontally
        // and vertically; this runs on every response, before items are added.
        if (newStyle) {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(4.0f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(4.0f));
        } else {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(12.0f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(12.0f));
        }
    }

    @Override
    protected View createHeaderView() {
        // Empty-state message shown by showHeaderView when a first page has no listings; it fills
        // the list area with its text centered.
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils.dp2px(16.0f), 0, ScreenUtils.dp2px(16.0f), 0);
        textView.setText("快来发布首件闲置商品～");
        textView.setTextSize(12.0f);
        textView.setTextColor(getResources().getColor(R.color.hint_text_color));
        return textView;
    }
}
