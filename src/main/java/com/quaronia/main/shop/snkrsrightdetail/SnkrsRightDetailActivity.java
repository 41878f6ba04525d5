/*
 * Shows a paged list of detail entries on a pull-to-refresh recycler screen. loadData asks
 * QuoteApi for the page after nextKey on an io thread and delivers the reply on the main thread to
 * onPageLoaded or onLoadFailed. Those callbacks update the adapter, the stored key and the flags.
 * canLoadMore reads loading and reachedEnd to allow or block the next page. onRefresh clears that
 * state so the next loadData starts from the first page and replaces the list.
 */
package com.quaronia.main.shop.snkrsrightdetail;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.PullToRefreshRecyclerActivity;
import com.quaronia.main.shop.snkrsrightdetail.bean.SnkrsRightDetailData;

import unnamed.PagedResult;
import unnamed.QuoteApi;
import unnamed.DisplayUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SnkrsRightDetailActivity extends PullToRefreshRecyclerActivity {

    /**
     * Empty until the first page arrives. loadData sends it as is, so onRefresh must clear it to
     * fetch from the start again.
     */
    private String            nextKey  = "";
    /**
     * Set only from the key of the last successful page and reset only by onRefresh; a failed
     * request leaves it unchanged.
     */
    private boolean           reachedEnd = false;
    /**
     * Blocks overlapping requests. It is cleared on success, on failure and in onRefresh.
     */
    private boolean           loading  = false;

    /**
     * Both callbacks are fields, so every loadData subscribes the same handlers; observeOn in
     * loadData makes them run on the main thread.
     */
    private Consumer<PagedResult<SnkrsRightDetailData.DetailItem>> dataCallback =
            topics -> onPageLoaded(topics);

    private Consumer<Throwable> errorCallback = error -> onLoadFailed(error);

    /**
     * The replace-or-append choice reads nextKey before it is overwritten. For example, with
     * nextKey empty the first page replaces the list; its key is then stored, so the next page is
     * appended.
     */
    private void onPageLoaded(PagedResult<SnkrsRightDetailData.DetailItem> result) throws Exception {
        try {
            hideEmptyView();

            // 第一页时重置，否则追加
            if (TextUtils.isEmpty(nextKey)) {
                ((SnkrsRightDetailAdapter) adapter).update(result.list);
            } else {
                ((SnkrsRightDetailAdapter) adapter).append(result.list);
            }

            // Must stay after the update/append choice; storing it earlier would make the first
            // page append instead of replace.
            nextKey = result.nextKey;
            loading = false;

            // Once the server returns an empty key, canLoadMore stays false until onRefresh.
            reachedEnd = TextUtils.isEmpty(nextKey);
            // 需要判断是否初次加载就直接加载了最后一页
            if (reachedEnd && ((SnkrsRightDetailAdapter) adapter).getItemCount() == 0) {
                showEmptyView();
            }

            setRefreshing(false);
        } catch (Exception ex) {
            // Any exception while applying the page still clears loading below, so canLoadMore can
            // allow another request.
            ex.printStackTrace();

            loading = false;
            setRefreshing(false);
        }
    }

    /**
     * Leaves nextKey and reachedEnd as they were, so the next loadData asks for the same page
     * again.
     */
    private void onLoadFailed(Throwable error) throws Exception {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Called from onViewChanged in SnkrsRightDetailActivity_, which runs after the content view is
     * set.
     */
    protected void initTitle() {
        setTitle("明细");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // onPageLoaded casts the adapter field to SnkrsRightDetailAdapter, so whatever
        // createDetailAdapter returns must be of that type.
        return createDetailAdapter();
    }

    @Override
    protected void onRefresh() {
        // Only resets state and sends no request. Clearing loading lets the next loadData go out
        // even while an older request is pending. The empty key makes that reply replace the list.
        nextKey = "";
        reachedEnd = false;
        loading = false;
    }

    @Override
    public boolean canLoadMore() {
        // False while a request is outstanding, and false for good after a page with an empty key
        // until onRefresh.
        return !loading && !reachedEnd;
    }

    @Override
    protected void loadData() {
        // Guards even when the caller skipped canLoadMore.
        if (loading) {
            return;
        }

        loading = true;

        // nextKey is read when this runs, so the request is for the page after the last successful
        // one.
        QuoteApi.getSnkrsRightDetail(nextKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataCallback, errorCallback);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CustomRecyclerViewItemDecoration(this, R.color.eee, 0, DisplayUtils.dp2px(16f));
    }

    /**
     * Factory used by createAdapter that a subclass can override to supply its own adapter.
     */
    protected SnkrsRightDetailAdapter createDetailAdapter() {
        return new SnkrsRightDetailAdapter();
    }
}
