/*
 * Shows a paged, pull-to-refresh list of quotes for the given id. loadMore requests one page with
 * the current cursor, and requestQuotes drops any answer whose request began before the latest
 * refresh. handleQuoteEntity replaces the list for the first page or appends later pages, then
 * stores the next cursor. The refresh and load paths share cursor, loading, noMoreData and
 * refreshCount; onRefresh resets them so the following loadMore starts again from the first page.
 */
package com.quaronia.main.shop.detail;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.QuoteEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.provider.ShopSkuApi;
import unnamed.ToastUtils2;

public class QuoteListFragment extends PullToRefreshRecyclerFragment<QuoteListAdapter> {

    /**
     * Passed to getUserMarket on each request; filled from the "id" argument by
     * QuoteListFragment_.
     */
    public long id;

    /**
     * Empty means the next request is for the first page; after each page it holds that page's
     * next value.
     */
    private String cursor;
    private boolean noMoreData;
    /**
     * True while a request is outstanding, so loadMore does not start a second one.
     */
    private boolean loading;
    /**
     * Raised on each refresh. A response whose request began before the latest refresh is dropped.
     */
    private int refreshCount;

    /**
     * Quote rows report clicks here: a user click opens that user's route, a quote click opens the
     * quote's link when it is not empty.
     */
    private ShopSkuDetailListener listener = new ShopSkuDetailListener() {

        @Override
        public void onUserClicked(User user) {
            // A failure to route is printed and swallowed, so a click never crashes the screen.
            try {
                Router.handleUrlWithContext(Router.userUri(user), getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onQuoteClicked(QuoteInfo quoteInfo) {
            if (quoteInfo != null && !TextUtils.isEmpty(quoteInfo.link)) {
                Router.handleUrlWithContext(Uri.parse(quoteInfo.link), getContext());
            }
        }
    };

    private void handleQuoteEntity(QuoteEntity result) throws Exception {
        if (result == null) {
            return;
        }

        try {
            // 构造AdapterItem列表
            List<IndexedItem> itemList = new ArrayList<>();

            if (result.quoteList != null && !result.quoteList.isEmpty()) {
                for (QuoteInfo quoteInfo : result.quoteList) {
                    itemList.add(new AdapterItem<>(16, quoteInfo));
                }
            }

            // 首页替换列表, 否则追加
            if (TextUtils.isEmpty(this.cursor)) {
                adapter.update(itemList);
            } else {
                adapter.append(itemList);
            }

            // 下一页数据
            this.cursor = result.next;

            // 无更多则加尾
            if (TextUtils.isEmpty(this.cursor)) {
                adapter.append(new AdapterItem<>(18, getString(R.string.tip_no_more)));
            }

            this.loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            setRefreshing(false);
        }
    }

    private void handleError(Throwable error) throws Exception {
        // A detached fragment has no context, so nothing is touched and no toast is shown.
        if (getContext() == null) {
            return;
        }
        try {
            this.loading = false;
            setRefreshing(false);
            // Both the loading flag and the refresh spinner are cleared before the toast, so the
            // user can retry.
            ToastUtils2.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createAdapter() {
        // QuoteListFragment_ calls this once the view exists, because it uses recyclerView.
        adapter = new QuoteListAdapter(listener);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onRefresh() {
        // Raising the count makes every request already in flight stale; it is dropped when it
        // returns.
        this.refreshCount++;
        // An empty cursor makes the next page replace the list instead of appending.
        this.cursor = "";
        this.noMoreData = false;
        // Cleared so the following loadMore can start at once, even if an older, now stale,
        // request is still running.
        this.loading = false;
    }

    @Override
    public boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    public void loadMore() {
        // Calls made while a page is loading are ignored; success, error and refresh clear the
        // flag.
        if (this.loading) {
            return;
        }
        this.loading = true;

        try {
            requestQuotes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestQuotes() {
        // Example: a request starts with the count at 3, then the user refreshes and the count
        // becomes 4; the filter drops the result and the error branch skips the toast.
        final int requestRefreshCount = this.refreshCount;
        addDisposable(
                ShopSkuApi.getUserMarket(this.id, this.cursor)
                        .filter((result) -> requestRefreshCount == this.refreshCount)
                        .doOnSuccess((result) -> this.markNoMoreIfEmpty(result))
                        .subscribe((result) -> this.handleQuoteEntity(result), (error) -> {
                            if (requestRefreshCount == this.refreshCount) {
                                this.handleError(error);
                            }
                        })
        );
    }

    /**
     * Runs in doOnSuccess, before the success handler. So hasMore() already reports false when the
     * last page is handled.
     */
    private void markNoMoreIfEmpty(QuoteEntity result) throws Exception {
        // Sets the flag before handleQuoteEntity runs, so a list that checks hasMore while the
        // last page is added already sees false.
        if (TextUtils.isEmpty(result.next)) {
            noMoreData = true;
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator is used, so row changes appear without animation.
        return null;
    }
}
