/*
 * Pages the trade records of one goods item for a chosen channel, size, batch, record type and
 * keyword. loadMore requests one page per cursor, and onDataLoaded either replaces the list or
 * appends to it, then reports a count to the hosting NewSkuRecordActivity. On the first page, the
 * list can be headed by a price curve. The filter methods change the query fields and call reload.
 * A generation counter drops responses from requests that a newer one has overtaken.
 */
package com.quaronia.main.shop.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.DetailBatch;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.RecordType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;
import com.quaronia.main.shop.enumerable.TypeSizeRecord;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.record.adapter.SkuRecordItemAdapter;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class SkuRecordItemFragment extends PullToRefreshRecyclerFragment<SkuRecordItemAdapter> {
    @FragmentArg
    protected String goodsId;
    @FragmentArg
    protected SkuRecordConfig.Channel channel;
    @FragmentArg
    protected DetailSize size;
    @FragmentArg
    protected DetailBatch batch;
    /**
     * Also picks the item decoration variant in initViews.
     */
    @FragmentArg
    protected boolean showCurve = false;

    /**
     * Sent with every request; searchByKeyword may set it to null.
     */
    @Nullable
    private String keyword = "";
    /**
     * Next-page key from the last response, reset to empty by onRefresh so the following request
     * asks for the first page.
     */
    private String cursor = "";
    private boolean isLastPage = false;
    /**
     * Blocks a second loadMore until the current request resolves or a filter change resets it.
     */
    private boolean isLoading = false;
    /**
     * Incremented for every request. Only the response of the latest request is applied.
     */
    private int requestGeneration = 0;

    /**
     * Kept as fields so the per-request lambdas in loadMore can forward to them after the
     * generation check.
     */
    private final Consumer<ListPage<IndexedItem>> successCallback = this::onDataLoaded;
    private final Consumer<Throwable> errorCallback = this::onLoadError;

    /**
     * Set only by setFilter or applyFilter; while it is null, requests send an empty record type
     * id.
     */
    private RecordType recordType;

    /**
     * Called after each applied response and before each filter reload, so the next loadMore is
     * not skipped.
     */
    private void resetLoading() {
        isLoading = false;
        setRefreshing(false);
    }

    /**
     * An empty pageKey marks the first page, whose items replace the list or, when there are none,
     * bring up the empty-list header. Later pages are appended. The cursor then moves to nextKey,
     * and an empty nextKey marks the last page.
     */
    private void onDataLoaded(ListPage<IndexedItem> listPage) throws Exception {
        if (listPage == null) {
            return;
        }

        hideHeaderView();
        if (TextUtils.isEmpty(listPage.pageKey)) {
            // First page of trade records starts with the price curve
            if (showCurve && channel != null && "trade_record".equals(channel.type) && listPage.items != null) {
                SkuDetail skuDetail = new SkuDetail();
                // goodsId must be numeric here, or Long.parseLong throws NumberFormatException.
                skuDetail.id = Long.parseLong(goodsId);
                skuDetail.detailSize = size;
                skuDetail.detailBatch = batch;
                // Inserted at index 0 so the curve heads the first page.
                listPage.items.add(0, adapter.getSkuRecordCurve(skuDetail));
            }

            if (null != listPage.items && listPage.items.size() > 0) {
                adapter.update(listPage.items);
            } else {
                showHeaderView();
                adapter.clear();
            }
        } else {
            if (null != listPage.items && listPage.items.size() > 0) {
                adapter.append(listPage.items);
            }
        }
        // listPage.offset is what appears as the count next to the channel name.
        if (getActivity() instanceof NewSkuRecordActivity) {
            ((NewSkuRecordActivity) getActivity()).setRecordCount(listPage.offset);
        }
        cursor = listPage.nextKey;
        isLastPage = TextUtils.isEmpty(cursor);
        resetLoading();
    }

    /**
     * Errors only clear the loading state; the list, cursor and last-page flag stay as they were.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        resetLoading();
    }

    /**
     * Changes size and record type without reloading, unlike applyFilter.
     */
    public void setFilter(TypeSizeRecord filter) {
        size = filter.detailSize;
        recordType = filter.recordType;
    }

    /**
     * Clearing isLoading first means a loadMore started by this reload is not skipped because of a
     * request already in flight. That older request's late response is then dropped by the
     * generation check.
     */
    public void filterBySize(DetailSize size) {
        this.size = size;
        resetLoading();
        reload();
    }

    public void applyFilter(TypeSizeRecord filter) {
        size = filter.detailSize;
        recordType = filter.recordType;
        resetLoading();
        reload();
    }

    public void searchByKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        resetLoading();
        reload();
    }

    @AfterViews
    protected void initViews() {
        getRecyclerView().addItemDecoration(new CustomRecyclerViewItemDecoration(
                getContext(),
                showCurve ? 1 : 0,
                ScreenUtils.dp2px(16)
        ));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Built with the application context rather than the fragment's own context.
        return new LinearLayoutManager(NiceApplication.getApplication());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so update and append take effect without animation.
        return null;
    }

    /**
     * The adapter is created here, before the views exist, so initViews and onDataLoaded can use
     * it. A follow change toggles pull-to-refresh.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SkuRecordItemAdapter();
        adapter.setListener(new ShopSkuDetailListener() {
            @Override
            public void onFollowChanged(boolean newFollowed) {
                refreshLayout.setEnabled(newFollowed);
            }
        });
    }

    /**
     * Becomes false once a response arrives without a nextKey.
     */
    @Override
    protected boolean hasMore() {
        return !isLastPage;
    }

    /**
     * Only resets the paging state, so the next load starts from the first page.
     */
    @Override
    protected void onRefresh() {
        cursor = "";
        isLastPage = false;
        isLoading = false;
    }

    /**
     * channel must be set, because its api and params choose the endpoint and query. Each call
     * bumps requestGeneration and captures the new value, so a response is applied only if no
     * later request has started. For example, if request 3 is in flight and a filter change starts
     * request 4, request 3's page is ignored when it arrives.
     */
    @Override
    protected void loadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        final int generation = ++requestGeneration;

        String sizeKey = size == null ? "" : size.getSizeId();
        String recordTypeId = recordType != null ? recordType.stockId : "";
        ShopSkuApi.getTradeRecordList(
                "",
                channel.api,
                goodsId,
                recordTypeId,
                sizeKey,
                channel.params,
                keyword,
                cursor
        )
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(page -> {
                    if (generation == requestGeneration) {
                        successCallback.accept(page);
                    }
                }, throwable -> {
                    if (generation == requestGeneration) {
                        errorCallback.accept(throwable);
                    }
                });
    }

    /**
     * Empty-list notice that fills the list area, shown by onDataLoaded when a first page has no
     * items.
     */
    @Override
    protected View createHeaderView() {
        TextView textView = new TextView(getContext());
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
        textView.setText(getString(R.string.empty_list_notify));
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.hint_text_color));

        return textView;
    }
}
