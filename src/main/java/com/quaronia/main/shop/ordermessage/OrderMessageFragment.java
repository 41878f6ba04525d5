/*
 * Pull-to-refresh list of order messages, loaded page by page. loadMore requests the page for
 * nextKey. The success callback wraps each message in an IndexedItem. It replaces the adapter
 * contents when nextKey was empty, which marks the first page, and appends otherwise, then stores
 * the returned next key. requestOrderMessages sets noMoreData when a response has an empty next
 * key, and that flag together with loading gates later loadMore calls. onRefresh cancels the
 * pending request and resets the paging state.
 */
package com.quaronia.main.shop.ordermessage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ui.toast.ToastUtils;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.enumerable.OrderMessageListData;
import com.quaronia.utils.Log;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class OrderMessageFragment extends PullToRefreshRecyclerFragment<OrderMessageAdapter> {
    private static final String TAG = "OrderMessageFragment";
    /**
     * Key of the next page to request; when it is null or empty the next response replaces the
     * list instead of extending it.
     */
    private String nextKey;
    /**
     * True while a request is pending, so overlapping loadMore calls return early.
     */
    private boolean loading;
    /**
     * Set once a response carries an empty next key; only onRefresh clears it.
     */
    private boolean noMoreData;
    private Disposable loadDisposable;
    private Consumer<OrderMessageListData> successCallback = new Consumer<OrderMessageListData>() {
        @Override
        public void accept(OrderMessageListData orderMessageListData) throws Exception {
            Log.i(TAG, "onSuccess");
            try {
                // Each message is wrapped with index 0. blockingGet returns at once because the
                // source is an in-memory list; a null list makes fromIterable throw, and the catch
                // below only stops the spinner.
                List<IndexedItem> items = Flowable.fromIterable(orderMessageListData.list).map(new Function<OrderMessageListData.Good, IndexedItem>() {
                    @Override
                    public IndexedItem apply(OrderMessageListData.Good good) throws Exception {
                        return new IndexedItem<OrderMessageListData.Good>(0, good);
                    }
                }).toList().blockingGet();

                // Checked before nextKey is overwritten below. After a refresh nextKey is "", so
                // the first page replaces the list; each later page uses the previous response's
                // next and is appended.
                if (TextUtils.isEmpty(nextKey)) {
                    adapter.update(items);
                } else {
                    adapter.append(items);
                }
                loading = false;
                nextKey = orderMessageListData.next;
                setRefreshing(false);
                // noMoreData was already set in doOnSuccess, so the empty view appears only when
                // the last page has arrived and the adapter holds no items.
                if (noMoreData && adapter.getItemCount() == 0) {
                    emptyViewHolder.setVisibility(View.VISIBLE);
                    emptyViewHolder.removeAllViews();
                    // Inflated with no parent; the params below give it wrap-content size, centred
                    // in the holder.
                    View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    emptyViewHolder.addView(noDataView, layoutParams);
                } else {
                    emptyViewHolder.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Clearing loading keeps later loadMore calls from being blocked after a failed
                // update.
                loading = false;
                setRefreshing(false);
            }
        }
    };

    private Consumer<Throwable> errorCallback = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            try {
                // nextKey is not changed on error, so clearing loading lets the next loadMore
                // request the same page again.
                loading = false;
                setRefreshing(false);
                ToastUtils.show(R.string.network_error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @AfterViews
    protected void initViews() {
        // The adapter is created only after the views are bound.
        adapter = new OrderMessageAdapter();
    }

    @Override
    protected void loadMore() {
        if (loading) { // 防止重复请求
            return;
        }
        // loading is set even when noMoreData skips the request, and it then stays true until
        // onRefresh.
        loading = true;
        if (!noMoreData) {
            loadDisposable = requestOrderMessages()
                .subscribe(successCallback, errorCallback);
            // Handed to addDisposable and also kept in loadDisposable, which onRefresh uses to
            // cancel this request.
            addDisposable(loadDisposable);
        }
    }

    @Override
    protected void onRefresh() {
        // Disposing drops a pending response, so a stale page cannot be appended after paging
        // restarts.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // An empty key makes the next successful response replace the list rather than append to
        // it.
        nextKey = "";
        loading = false;
        noMoreData = false;
    }

    @Override
    protected boolean hasMore() {
        // Stays true until a response with an empty next key arrives.
        return !noMoreData;
    }

    private Single<OrderMessageListData> requestOrderMessages() {
        // doOnSuccess runs before the subscriber's success callback, so noMoreData is already set
        // when that callback checks it.
        return SneakerOrderApi.getOrderNotices(nextKey)
            .doOnSuccess(new Consumer<OrderMessageListData>() {
                @Override
                public void accept(OrderMessageListData orderMessageListData) throws Exception {
                    // An empty next key marks the last page
                    if (TextUtils.isEmpty(orderMessageListData.next)) {
                        noMoreData = true;
                        Log.i(TAG, "doOnSuccess");
                    }
                }
            });
    }
}
