/*
 * Pages the second-hand listings for one SKU and size into a two-column grid. loadMore builds a
 * request from the SKU detail, size price, purchase type and current cursor. The result replaces
 * the list when the cursor is empty and is appended otherwise, and the response's next cursor
 * becomes the cursor for the following call. An empty next cursor marks the last page, which
 * hasMore reports to the pull-to-refresh base. onRefresh disposes any request in flight and clears
 * the cursor and flags, so the next load starts over.
 */
package com.quaronia.main.shop.secondhandlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.buysize.PurchaseType;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.itemdecoration.SkuSearchItemDecoration;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class SHListFragment extends PullToRefreshRecyclerFragment<SHListAdapter> {

    /**
     * An empty cursor means the next response is treated as the first page; each response replaces
     * it with its next value.
     */
    private String nextCursor = "";
    @FragmentArg
    public SkuDetail skuDetail;
    @FragmentArg
    public SkuBuySize.SizePrice sizePrice;
    @FragmentArg
    public SkuBuySize.PriceItem priceItem;

    private boolean lastPage;
    /**
     * Set while a request is outstanding so that repeated loadMore calls do not overlap; it is
     * cleared on success, on error and on refresh.
     */
    private boolean loading;
    private Disposable pendingRequest;
    private final SkuSearchItemDecoration itemDecoration = new SkuSearchItemDecoration();

    private void resetLoading() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Responses flagged newStyle use 4dp gaps between grid cells; all others use 12dp gaps.
     */
    private void updateItemSpacing(boolean newStyle) {
        if (newStyle) {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(4.0F));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(4.0F));
        } else {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(12.0F));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(12.0F));
        }
    }

    private void onDataLoaded(SHSkuDetailListData data) throws Exception {
        if (data == null) {
            return;
        }
        updateItemSpacing(data.newStyle);
        hideHeaderView();
        List<IndexedItem> indexedItems = new ArrayList<>();
        // On the first page the activity title takes the response title. An empty result shows the
        // centered empty-list header and clears the adapter rather than leaving old rows.
        if (TextUtils.isEmpty(nextCursor)) {
            if (this.getActivity() instanceof SHListActivity) {
                ((SHListActivity) this.getActivity()).cacheSkuId(data.title);
            }
            if (data.skuDetails != null && data.skuDetails.size() > 0) {
                for (SHSkuDetail skuDetail : data.skuDetails) {
                    IndexedItem indexedItem = new IndexedItem(1, skuDetail);
                    indexedItems.add(indexedItem);
                }
                adapter.update(indexedItems);
            } else {
                this.showHeaderView();
                adapter.clear();
            }
        } else {
            // A later page with no items leaves the list unchanged; only the cursor moves on.
            if (data.skuDetails != null && data.skuDetails.size() > 0) {
                for (SHSkuDetail skuDetail : data.skuDetails) {
                    IndexedItem indexedItem = new IndexedItem(1, skuDetail);
                    indexedItems.add(indexedItem);
                }
                adapter.append(indexedItems);
            }
        }
        // For example, a next value of "" or null sets lastPage, so hasMore returns false and no
        // further page is requested.
        lastPage = TextUtils.isEmpty(data.next);
        nextCursor = data.next;
        resetLoading();
    }

    private final Consumer<SHSkuDetailListData> onDataLoadedConsumer = data -> onDataLoaded(data);

    private final Consumer<Throwable> onDataError = e -> onLoadError(e);


    private Single<SHSkuDetailListData> buildRequest() {
        // Stays empty when there is no price item or type; otherwise PurchaseType maps the type to
        // its request value.
        String purchaseTypeString = "";
        if (priceItem != null && priceItem.type != null) {
            purchaseTypeString = PurchaseType.toValue(priceItem.type);
        }

        return ShopSkuApi.getSHSkuList(skuDetail, sizePrice, purchaseTypeString, nextCursor);
    }


    @AfterViews
    protected void initViews() {
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(16.0F));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // The subscription is kept in pendingRequest so onRefresh can cancel it, and it is also
        // passed to addDisposable.
        pendingRequest = buildRequest().subscribe(onDataLoadedConsumer, onDataError);
        addDisposable(pendingRequest);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate, before any view is built or any load starts, so
        // onDataLoaded has an adapter to fill.
        adapter = new SHListAdapter();
    }

    /**
     * Cancels any request in flight and resets paging state. The next request then starts from the
     * first page and replaces the list.
     */
    @Override
    protected void onRefresh() {
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        nextCursor = "";
        lastPage = false;
        loading = false;
    }

    @Override
    protected View createHeaderView() {
        TextView tvNoKicks = new TextView(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvNoKicks.setLayoutParams(lp);
        tvNoKicks.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(16.0F);
        tvNoKicks.setPadding(padding, 0, padding, 0);
        tvNoKicks.setText(getString(R.string.empty_list_notify));
        tvNoKicks.setTextSize(12);
        tvNoKicks.setTextColor(getResources().getColor(R.color.hint_text_color));
        return tvNoKicks;
    }

    /**
     * An error only releases the loading flag and stops the refresh indicator. The cursor is kept,
     * so the next loadMore requests the same page again.
     */
    private void onLoadError(Throwable e) throws Exception {
        resetLoading();
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator is used, so replaced or appended rows appear without animation.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected boolean hasMore() {
        return !lastPage;
    }
}
