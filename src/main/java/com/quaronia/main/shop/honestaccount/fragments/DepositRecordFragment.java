/*
 * Lists deposit records in a pull-to-refresh recycler view with cursor-based paging. loadMore
 * fetches the page for the current cursor on an IO thread. A page without a page key replaces the
 * adapter contents, and a keyed page is appended. The next cursor in each response decides whether
 * more pages exist. The loading flag blocks overlapping requests until a result or an error
 * arrives. onRefresh resets the cursor and the flags so the next load starts from the first page.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.honestaccount.data.DepositRecord;
import com.quaronia.main.shop.honestaccount.views.DepositRecordView;
import com.quaronia.main.shop.honestaccount.views.DepositRecordView_;
import com.quaronia.main.shop.provider.ShopSkuApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.EFragment;

/**
 * @description 押金记录
 */
@EFragment
public class DepositRecordFragment extends PullToRefreshRecyclerFragment<DepositRecordFragment.DepositRecordAdapter> {

    /**
     * An empty value requests the first page; after each response it holds the server's next key.
     */
    private String nextCursor = "";
    private boolean lastPage = false;
    /**
     * Blocks a second request while one is in flight. finishLoading clears it on both success and
     * error.
     */
    private boolean loading = false;

    public static class DepositRecordAdapter extends RecyclerViewAdapterBase<DepositRecord, DepositRecordView> {

        @Override
        protected DepositRecordView onCreateItemView(ViewGroup parent, int viewType) {
            return DepositRecordView_.createView(parent.getContext());
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        addDisposable(ShopSkuApi.getDepositRecords(nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadResult,
                        this::handleLoadError));

    }

    private void handleLoadResult(ListPage<DepositRecord> listPage) throws Exception {
        // An empty or missing item list leaves the adapter unchanged, but the cursor is still
        // updated below.
        if (listPage != null && listPage.items != null && listPage.items.size() > 0) {
            // Example: a first page with an empty pageKey replaces all rows, and a later page with
            // its pageKey set is appended.
            if (TextUtils.isEmpty(listPage.pageKey)) {
                adapter.update(listPage.items);
            } else {
                adapter.append(listPage.items);
            }
        }
        nextCursor = listPage.nextKey;
        // An empty or null next key marks the last page, so hasMore returns false and paging
        // stops.
        lastPage = TextUtils.isEmpty(nextCursor);
        finishLoading();
    }

    /**
     * The error is dropped. Only the loading and refreshing state is reset, so a later load can
     * try again.
     */
    private void handleLoadError(Throwable error) throws Exception {
        finishLoading();
    }

    @Override
    protected boolean hasMore() {
        return !lastPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the adapter once for each fragment instance, during onCreate.
        adapter = new DepositRecordAdapter();
    }

    /**
     * Resets paging so the next load asks for the first page. It also clears the loading flag,
     * which lets a new request start even if an earlier one is still pending.
     */
    @Override
    protected void onRefresh() {
        nextCursor = "";
        lastPage = false;
        loading = false;
    }

    /**
     * Shared end step for both result and error: it re-enables loading and stops the refresh
     * indicator.
     */
    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }


}
