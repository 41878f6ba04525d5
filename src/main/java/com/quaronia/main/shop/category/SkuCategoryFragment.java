/*
 * Shows the children of one category in a paged three-column grid with pull to refresh. loadMore
 * requests a page from ShopSkuApi with the current page token and the category id. onPageLoaded
 * replaces the list for a first page and appends for later pages, then stores the next token. An
 * empty next token marks the end, which hasMore reports. onRefresh disposes any pending request
 * and resets paging, so the next load starts from the first page.
 */
package com.quaronia.main.shop.category;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class SkuCategoryFragment extends PullToRefreshRecyclerFragment<SkuCategoryAdapter> {

    @FragmentArg
    public SkuCategoryEntity.CategoryItem category;

    /**
     * An empty string requests the first page; each loaded page's nextKey is stored here.
     */
    private String nextPageToken = "";
    private boolean reachedEnd = false;

    /**
     * Set while a request is outstanding so that loadMore does not start a second one.
     */
    private boolean loading = false;

    /**
     * Kept as fields so every request reuses the same two callbacks.
     */
    private Consumer<ListPage<IndexedItem>> successCallback = this::onPageLoaded;
    private Consumer<Throwable> errorCallback = this::onPageLoadError;

    private Disposable pendingRequest;

    private void resetLoadingState() {
        loading = false;
        setRefreshing(false);
    }

    private void onPageLoaded(ListPage<IndexedItem> page) throws Exception {
        if (page == null) {
            return;
        }
        // An empty pageKey marks a first page, whose items replace the list or clear it when none
        // came back. Later pages only append non-empty lists.
        if (TextUtils.isEmpty(page.pageKey)) {
            if (page.items != null && page.items.size() > 0) {
                adapter.update(page.items);
            } else {
                adapter.clear();
            }
        } else {
            if (page.items != null && page.items.size() > 0) {
                adapter.append(page.items);
            }
        }

        nextPageToken = page.nextKey;
        // A null or empty nextKey ends paging, since TextUtils.isEmpty covers both.
        reachedEnd = TextUtils.isEmpty(nextPageToken);

        // 重置状态
        resetLoadingState();
    }

    /**
     * Errors only clear the loading flags and keep the page token, so the next loadMore asks for
     * the same page again.
     */
    private void onPageLoadError(Throwable e) throws Exception {
        resetLoadingState();
    }

    public void switchCategory(SkuCategoryEntity.CategoryItem category) {
        this.category = category;

        // Disposes the pending request and resets paging so that reload fetches the new category
        // from its first page.
        onRefresh();

        resetLoadingState();

        // 加载
        reload();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Types 1 and 2 take all three columns; any other type takes one, so three
                // category cells share a row.
                int itemType = adapter.getItemViewType(position);
                // sub category and all products rows span the full width
                switch (itemType) {
                    case 1:
                    case 2:
                        return 3;
                }
                return 1;
            }
        });

        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }

        loading = true;

        // Without a category, no request is sent and loading stays set until onRefresh clears it.
        if (category != null) {
            pendingRequest = ShopSkuApi.getCategoryChildren(nextPageToken, category.id).subscribe(successCallback, errorCallback);
            addDisposable(pendingRequest);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The span lookup reads this adapter, so it must exist before the grid lays out any items.
        adapter = new SkuCategoryAdapter();
    }

    @Override
    protected void onRefresh() {
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        nextPageToken = "";
        reachedEnd = false;
        loading = false;
    }

    @AfterViews
    protected void initViews() {
        // Leaves 32dp, converted to pixels, of space below the last row.
        getRecyclerView().setPadding(0, 0, 0, ScreenUtils.dp2px(32.0F));
    }
}
