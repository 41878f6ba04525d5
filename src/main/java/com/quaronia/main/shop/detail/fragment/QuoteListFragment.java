/*
 * Shows a pull-to-refresh, cursor-paged list of quotes for quoteId and opens a quote's link or a
 * user's page on click. Each page request captures the current refreshCount, and a response is
 * handled only if no refresh happened since. An empty nextCursor marks the first page, whose items
 * replace the list. Later pages are appended, and an empty next cursor from the server adds a
 * trailing no-more item and sets reachedEnd, which hasMore reports. The loading flag stops a
 * second page request while one is in flight.
 */
package com.quaronia.main.shop.detail.fragment;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.adapter.QuoteListAdapter;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.QuoteEntity;
import com.quaronia.main.shop.provider.ShopSkuApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * @Description: 报价单
 */
@EFragment
public class QuoteListFragment extends PullToRefreshRecyclerFragment<QuoteListAdapter> {

    public static final String TAG = "QuoteListFragment";

    @FragmentArg
    public long quoteId;

    private String nextCursor;
    private boolean loading;
    private boolean reachedEnd;
    /**
     * Raised on each refresh. A response whose request began before the latest refresh is dropped.
     */
    private int refreshCount;

    /**
     * Quotes without a link are ignored. Errors building or following a user link are printed and
     * swallowed.
     */
    private ShopSkuDetailListener quoteListener = new ShopSkuDetailListener() {
        @Override
        public void onQuoteClicked(QuoteInfo quote) {
            if (quote != null && !TextUtils.isEmpty(quote.link)) {
                Router.handleUrlWithContext(Uri.parse(quote.link), getContext());
            }
        }

        @Override
        public void onUserClicked(User user) {
            try {
                Router.handleUrlWithContext(Router.userUri(user), getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Consumer<QuoteEntity> onSuccessAction = this::onQuotesLoaded;

    public QuoteListFragment() {
    }

    /**
     * Each quote becomes an item of type 16. An empty cursor before this response means first
     * page, so update replaces the list; a non-empty one appends. The cursor is advanced only
     * afterwards. Any exception is printed, and both loading and the refresh spinner are still
     * cleared.
     */
    private void onQuotesLoaded(QuoteEntity entity) throws Exception {
        if (entity == null) {
            return;
        }
        try {
            List<IndexedItem> items = new ArrayList<>();
            if (entity.quoteList != null && !entity.quoteList.isEmpty()) {
                for (QuoteInfo quote : entity.quoteList) {
                    items.add(new IndexedItem(16, quote));
                }
            }
            if (TextUtils.isEmpty(nextCursor)) {
                adapter.update(items);
            } else {
                adapter.append(items);
            }

            nextCursor = entity.next;
            if (TextUtils.isEmpty(nextCursor)) {
                adapter.append(new IndexedItem(18, getString(R.string.tip_no_more)));
            }
            loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }
    }

    private Consumer<Throwable> onErrorAction = this::onQuotesLoadError;

    /**
     * When the fragment has no context, the flags are left untouched and no toast is shown.
     */
    private void onQuotesLoadError(Throwable error) throws Exception {
        if (getContext() == null) {
            return;
        }
        try {
            loading = false;
            setRefreshing(false);
            Toaster.show(R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a request starts with refreshCount 2, then the user refreshes to 3. filter drops
     * the late response, and the error handler ignores a late failure. The dropped response does
     * not clear loading, but onRefresh has already reset it.
     */
    private void requestQuotes() {
        final int requestRefreshCount = refreshCount;
        addDisposable(ShopSkuApi.getUserMarket(quoteId, nextCursor)
                .filter(entity -> requestRefreshCount == refreshCount)
                .doOnSuccess(this::checkLastPage)
                .subscribe(onSuccessAction, error -> {
                    if (requestRefreshCount == refreshCount) {
                        onErrorAction.accept(error);
                    }
                })
        );
    }

    /**
     * Runs in doOnSuccess after the stale-response filter, so only a current response can mark the
     * end, and it does so before onQuotesLoaded adds the no-more item.
     */
    private void checkLastPage(QuoteEntity entity) throws Exception {
        String cursor = entity.next;
        if (TextUtils.isEmpty(cursor)) {
            reachedEnd = true;
        }
    }

    @AfterViews
    protected void initViews() {
        // The adapter is created only once views exist and receives the click listener for quote
        // and user taps.
        adapter = new QuoteListAdapter(quoteListener);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void loadMore() {
        // A page request started while another is pending is skipped. The flag clears in the
        // success or error handlers, or on refresh.
        if (loading) {
            return;
        }
        loading = true;
        try {
            requestQuotes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        refreshCount++;
        nextCursor = "";
        reachedEnd = false;
        loading = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

}
