/*
 * Pages order notices into a pull-to-refresh list by cursor. loadMore requests the page after
 * nextCursor, and successCallback wraps each Good in an IndexedItem. The first page replaces the
 * list and later pages are appended, then the returned cursor is stored, with an empty next
 * marking the end. onRefresh cancels a pending request and resets the cursor and flags. The
 * loading flag keeps loadMore from starting a second request while one is pending.
 */
package com.quaronia.main.notice.ordermessage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.OrderMessageListData;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.utils.Log;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class OrderMessageFragment extends PullToRefreshRecyclerFragment<OrderMessageAdapter> {
    /**
     * Cursor for the next page; empty or null means the first page, which is why onRefresh sets it
     * to an empty string.
     */
    private String nextCursor;
    private boolean loading;
    private boolean noMoreData;
    private Disposable loadDisposable;

    @AfterViews
    protected void initViews() {
        this.adapter = new OrderMessageAdapter();
    }

    private Single<OrderMessageListData> createRequest() {
        // The end-of-list check runs in doOnSuccess, before successCallback, so noMoreData is
        // already set when the empty view is decided.
        return SneakerOrderApi.getOrderNotices(nextCursor).doOnSuccess(
                feedLikeUserListData -> checkLastPage(feedLikeUserListData));
    }

    private void checkLastPage(OrderMessageListData listData) throws Exception {
        if (TextUtils.isEmpty(listData.next)) {
            noMoreData = true;
            Log.i("OrderMessageFragment", "doOnSuccess");
        }
    }

    private Consumer<OrderMessageListData> successCallback = new Consumer<OrderMessageListData>() {
        @Override
        public void accept(OrderMessageListData feedLikeUserListData) throws Exception {
            Log.i("OrderMessageFragment", "onSuccess");
            try {
                Single<List<IndexedItem>> listSingle = Flowable.fromIterable(feedLikeUserListData.list)
                        .map(new Function<OrderMessageListData.Good, IndexedItem>() {
                            @Override
                            public IndexedItem apply(OrderMessageListData.Good item) throws Exception {
                                return new IndexedItem<>(0, item);
                            }
                        })
                        .toList();
                // blockingGet returns at once because fromIterable over an in-memory list runs on
                // this thread. A null list makes fromIterable throw, and the catch below then
                // clears loading and the refresh spinner.
                List<IndexedItem> mergedList = listSingle.blockingGet();
                // 上拉加载不清空
                if (TextUtils.isEmpty(nextCursor)) {
                    adapter.update(mergedList);
                } else {
                    adapter.append(mergedList);
                }
                loading = false;

                // The cursor is replaced only after choosing update or append, because that choice
                // depends on the cursor of the request that just answered.
                nextCursor = feedLikeUserListData.next;
                setRefreshing(false);
                // The empty view shows only when there is no next page and the adapter holds no
                // rows, for example a first page with an empty list and an empty next. Any other
                // result hides it.
                if (noMoreData && adapter.getItemCount() == 0) {
                    emptyViewHolder.setVisibility(View.VISIBLE);
                    // Old children are removed first so repeated empty results do not stack
                    // several empty views.
                    emptyViewHolder.removeAllViews();
                    View noMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    emptyViewHolder.addView(noMoreView, params);
                } else {
                    emptyViewHolder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loading = false;
                setRefreshing(false);
            }
        }
    };
    private Consumer<Throwable> errorCallback = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            try {
                loading = false;
                setRefreshing(false);
                // Errors leave nextCursor and noMoreData unchanged, so the next loadMore asks for
                // the same page again.
                Toaster.show(R.string.network_error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    /**
     * 加载下页数据
     */
    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // When noMoreData is set, loading stays true with no request to clear it. Later loadMore
        // calls then return early until onRefresh resets the flag.
        if (!noMoreData) {
            loadDisposable = createRequest().subscribe(this.successCallback, this.errorCallback);
            addDisposable(loadDisposable);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void onRefresh() {
        // Disposing the pending request keeps a stale page from arriving after the reset. This
        // method only resets state and does not start a request itself.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        nextCursor = "";
        loading = false;
        noMoreData = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
