/*
 * Shows one type of order as a paged, pull-to-refresh list. loadMore fetches the page named by
 * nextPage for this type on an IO thread and handles the result on the main thread. onDataLoaded
 * replaces the list for a first page or appends a later page, then stores the next cursor.
 * finishLoading marks the end once no cursor remains, which hasMore reports. onRefresh cancels any
 * pending request and resets the cursor and flags. A tap on a row is forwarded to the listener the
 * pager adapter sets.
 */
package com.quaronia.main.shop.kf;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.views.SimpleNoResultView_;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class SelectOrderItemFragment extends PullToRefreshRecyclerFragment<SelectOrderItemAdapter> {
    /**
     * Filled from the "type" argument before super.onCreate; it is one of the tab strings from
     * SelectOrderFragment.
     */
    @FragmentArg
    public String type;

    /**
     * Paging cursor from the last response; empty means the next load is a first page.
     */
    private String nextPage;
    /**
     * Blocks overlapping requests while one is in flight.
     */
    private boolean loading;
    private boolean reachedEnd;
    /**
     * Kept so onRefresh can cancel a pending request.
     */
    private Disposable loadDisposable;

    private SelectOrderFragment.OrderSelectListener orderSelectListener;

    private void notifyOrderSelected(QyOrderListData.Order order) {
        if (orderSelectListener != null) {
            orderSelectListener.onOrderSelected(order);
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected View createHeaderView() {
        // Empty-state message, shown only when a first page comes back empty.
        return SimpleNoResultView_.build(getContext(), getResources().getString(R.string.empty_list_notify));
    }

    private void onLoadError(Throwable error) {
        error.printStackTrace();

        finishLoading();
    }

    private void onDataLoaded(QyOrderListData orderListData) {
        hideHeaderView();

        List<IndexedItem> list = new ArrayList<>();
        for (QyOrderListData.Order order : orderListData.orderList) {
            list.add(new IndexedItem(0, order));
        }

        // An empty cursor means this response is a first page, so it replaces the list. Example:
        // refresh sets "", the reply carries next "p2", and update runs; loadMore then sends "p2",
        // the reply is appended, and an empty next ends paging.
        if (TextUtils.isEmpty(nextPage)) {
            if (list.isEmpty()) {
                showHeaderView();
            }

            adapter.update(list);
        } else {
            adapter.append(list);
        }

        loading = false;
        // Updated only after the update-or-append choice, which depends on the old value.
        nextPage = orderListData.next;

        finishLoading();
    }

    private void finishLoading() {
        // A failed first-page load also leaves the cursor empty, so it too marks the end.
        if (TextUtils.isEmpty(nextPage)) {
            reachedEnd = true;
        }
        loading = false;
        setRefreshing(false);
    }

    @AfterViews
    protected void initViews() {
        adapter = new SelectOrderItemAdapter();
        adapter.setOnOrderSelectListener(SelectOrderItemFragment.this::notifyOrderSelected);
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;

        // The network call runs on the IO scheduler; both callbacks run on the main thread, where
        // the adapter may be changed.
        loadDisposable = SneakerOrderApi.getQiyuOrderList(nextPage, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SelectOrderItemFragment.this::onDataLoaded, SelectOrderItemFragment.this::onLoadError);
        addDisposable(loadDisposable);
    }

    @Override
    protected void onRefresh() {
        if (loadDisposable != null) {
            // Cancels a pending load so its result does not mix into the refreshed list.
            loadDisposable.dispose();
        }
        // An empty cursor makes the next load a first page, so it replaces the list instead of
        // appending.
        nextPage = "";
        loading = false;
        reachedEnd = false;
    }

    void setOnOrderSelectListener(SelectOrderFragment.OrderSelectListener listener) {
        orderSelectListener = listener;
    }
}
