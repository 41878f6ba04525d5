/*
 * Pull-to-refresh list of express send records loaded page by page with a server cursor. loadData
 * starts a request only when none is running; loadRecords calls ExpressApi with the current cursor
 * on an IO thread and handles the reply on the main thread. onRecordsLoaded replaces the list on
 * the first page and appends on later pages, then stores the next cursor and marks the last page
 * when that cursor is empty. onRefresh clears this paging state. Item taps open the record's H5
 * URL, child taps pay or copy the tracking number, and a RefreshEvent on EventBus reloads the
 * list.
 */
package com.quaronia.main.shop.ordersend;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.helpers.events.RefreshEvent;

import com.quaronia.main.R;
import com.quaronia.main.activities.PullToRefreshRecyclerActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.OrderExpressRecordBean;
import com.quaronia.main.shop.ordersend.adapter.OrderSendRecordAdapter;
import com.quaronia.main.shop.provider.ExpressApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.advancedtextview.ClipboardHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity
public class OrderSendRecordActivity extends PullToRefreshRecyclerActivity<OrderSendRecordAdapter> {

    /**
     * Empty means the next request asks for the first page; for example the first request sends
     * "", a reply with next "abc" makes the following request send "abc", and a reply with an
     * empty next marks the last page.
     */
    private String nextCursor = "";
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private Disposable recordsRequest;

    @Override
    protected OrderSendRecordAdapter createAdapter() {
        return new OrderSendRecordAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onViewsInitialized() {
        this.setCenterTitleRes(R.string.send_record);
        this.initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked first because registering an already registered subscriber with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onRefresh() {
        // Disposes any request still in flight so an old page cannot be appended after the reset;
        // clearing isLoading lets the next loadData start straight away.
        if (this.recordsRequest != null) {
            this.recordsRequest.dispose();
        }
        this.nextCursor = "";
        this.isLastPage = false;
        this.isLoading = false;
    }

    @Override
    protected void loadData() {
        // Drops overlapping calls so two pages are never requested with the same cursor.
        if (this.isLoading) {
            return;
        }

        this.isLoading = true;
        this.loadRecords();

    }

    @Override
    protected boolean canLoadMore() {
        return !this.isLoading && !this.isLastPage;
    }

    private void loadRecords() {
        this.recordsRequest = ExpressApi.getExpressRecord(this.nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onRecordsLoaded,
                        this::onLoadError
                );
        this.addDisposable(this.recordsRequest);
    }

    private void onRecordsLoaded(OrderExpressRecordBean response) {
        try {
            this.hideEmptyView();
            List<IndexedItem> items = this.toRecordItems(response.list);
            // An empty cursor means this is the first page
            if (TextUtils.isEmpty(this.nextCursor)) {
                this.adapter.update(items);
            } else {
                this.adapter.append(items);
            }

            // The empty view is shown only when the first page comes back with no items; an empty
            // later page keeps the existing list.
            if (TextUtils.isEmpty(this.nextCursor) && this.adapter.getItemCount() == 0) {
                this.showEmptyView();
            }

            // The cursor changes only after the replace-or-append choice, because that choice
            // reads the old cursor.
            this.nextCursor = response.next;
            this.isLastPage = TextUtils.isEmpty(this.nextCursor);
            this.finishLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
            this.finishLoading();
        }
    }

    /**
     * The cursor stays as it was, so the next load asks for the same page again.
     */
    private void onLoadError(Throwable throwable) {
        this.finishLoading();
    }

    private void finishLoading() {
        this.isLoading = false;
        this.setRefreshing(false);
    }

    private List<IndexedItem> toRecordItems(List<OrderExpressRecordBean.ListBean> records) {
        List<IndexedItem> items = new ArrayList<>();
        // A null list from the server becomes an empty list, which on the first page leads to the
        // empty view.
        if (records != null) {
            for (OrderExpressRecordBean.ListBean item : records) {
                items.add(new IndexedItem(101, item));
            }
        }

        return items;
    }

    private void initListener() {
        this.adapter.setOnItemClickListener((v, item, position) -> this.onItemClick(v, item, position));
        this.adapter.setOnItemChildClickListener((v, childView, item, position) -> this.onItemChildClick(v, childView, item, position));
    }

    private void onItemClick(View v, IndexedItem item, int position) {
        // The instanceof check also fails for a null item, so nothing happens for other item
        // types.
        if (item != null && item.getItem() instanceof OrderExpressRecordBean.ListBean) {
            String url = ((OrderExpressRecordBean.ListBean) item.getItem()).getH5Url();
            if (!TextUtils.isEmpty(url)) {
                Router.handleUrlWithContext(Uri.parse(url), this);
            }
        }
    }

    private void onItemChildClick(View v, View childView, IndexedItem item, int position) {
        if (item != null && item.getItem() instanceof OrderExpressRecordBean.ListBean) {
            OrderExpressRecordBean.ListBean record = (OrderExpressRecordBean.ListBean) item.getItem();
            int id = childView.getId();
            // The action is chosen by the id of the tapped child view; any other child does
            // nothing.
            if (id == R.id.tv_pay) {
                this.openPayUrl(record);
            } else if (id == R.id.tv_copy) {
                this.copyExpressNo(record);
            }
        }
    }

    private void openPayUrl(OrderExpressRecordBean.ListBean record) {
        // Nothing opens when the record, its button info or the jump URL is missing or empty.
        if (record != null && record.getButtonInfo() != null && !TextUtils.isEmpty(record.buttonInfo.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(record.getButtonInfo().getJumpUrl()), this);
        }
    }

    private void copyExpressNo(OrderExpressRecordBean.ListBean record) {
        ClipboardHelper.copy(this, record.getNumber());
        ToastUtils.show(R.string.copy_suc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent refreshEvent) {
        this.reload();
    }

}
