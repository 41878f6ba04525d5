/*
 * Shows one tab of the buyer's purchased-orders list, loading it page by page by cursor and
 * handling the action buttons on each order. loadMore asks SneakerOrderApi for a page using
 * nextCursor and the tab type. The result goes through dataObserver, which replaces the list on
 * the first page, appends on later pages, and passes the tab counters to the hosting activity.
 * nextCursor, loading and noMoreData are shared by loadMore, onRefresh and both observers. When an
 * order action succeeds, a PurchaseListState is posted on EventBus, and each registered instance
 * of this fragment handles it in onEvent by reloading.
 */
package com.quaronia.main.shop.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.shop.enumerable.MyPurchaseListData;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.purchase.views.MyPurchaseView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import app.events.PurchaseListState;
import app.events.UrlHolder;
import app.events.ImageHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 买过的宝贝
 */
@EFragment
public class MyPurchaseFragment extends PullToRefreshRecyclerFragment<MyPurchaseAdapter> implements MyPurchaseView.OnOrderClickListener {
    public static final String TAG = "MyPurchaseFragment";
    /**
     * Tab this list shows; it is sent with every list request and compared with the tabs named in
     * PurchaseListState events.
     */
    @FragmentArg
    public MyPurchaseActivity.PurchaseTab type;
    /**
     * Cursor taken from the server's next field; empty or null means the next response is treated
     * as the first page.
     */
    private String nextCursor;
    /**
     * Set while a page request is in flight, so scroll-triggered loadMore calls do not start
     * overlapping requests.
     */
    private boolean loading;
    /**
     * Set once a response has an empty next; hasMore reports its inverse.
     */
    private boolean noMoreData;
    /**
     * Kept so onRefresh and onDestroy can cancel an in-flight page request.
     */
    private Disposable loadDisposable;
    /**
     * Receives each page: it maps the orders into list items, chooses replace or append from
     * nextCursor, then stores the new cursor and shows the empty view when the list ended with no
     * rows.
     */
    private Consumer<MyPurchaseListData> dataObserver = new Consumer<MyPurchaseListData>() {

        // countDown arrives in seconds and is turned into an absolute end time in milliseconds
        private static IndexedItem toIndexedItem(final MyPurchaseListData.Order order) throws Exception {
            // For example, countDown "30" at a current time of 1000000 ms becomes "1030000".
            order.countDown = String.valueOf(Long.parseLong(order.countDown) * 1000 + System.currentTimeMillis());
            return new IndexedItem<>(0, order);
        }

        @Override
        public void accept(final MyPurchaseListData myPurchaseListData) throws Exception {
            try {
                // The source is an in-memory list, so blockingGet returns at once; every order
                // becomes an item with index 0.
                List<IndexedItem> indexedItems = Flowable.fromIterable(myPurchaseListData.orders)
                        .map(order -> toIndexedItem(order))
                        .toList()
                        .blockingGet();
                // An empty cursor means this response is the first page, so the list is replaced
                // and the tab counters are refreshed.
                if (TextUtils.isEmpty(nextCursor)) {
                    updateNumList(myPurchaseListData.numList);
                    adapter.update(indexedItems);
                } else {
                    adapter.append(indexedItems);
                }
                loading = false;
                // Must follow the replace/append check above, which needs the cursor as it was
                // when the request was made.
                nextCursor = myPurchaseListData.next;
                MyPurchaseFragment.this.setRefreshing(false);
                // noMoreData already reflects this response, because doOnSuccess in
                // requestPurchases runs before this consumer.
                if (noMoreData && adapter.getItemCount() == 0) {
                    emptyViewHolder.setVisibility(View.VISIBLE);
                    emptyViewHolder.removeAllViews();
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    emptyViewHolder.addView(emptyView, layoutParams);
                } else {
                    emptyViewHolder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loading = false;
                MyPurchaseFragment.this.setRefreshing(false);
            }
        }
    };
    /**
     * Called on request failure; clearing loading lets the next loadMore retry the same cursor.
     */
    private Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
        @Override
        public void accept(final Throwable throwable) throws Exception {
            try {
                loading = false;
                MyPurchaseFragment.this.setRefreshing(false);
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

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @AfterViews
    protected void initViews() {
        adapter = new MyPurchaseAdapter();
        adapter.setOnClickListener(this);
        // Adds 10 dp of bottom padding below the last row.
        getRecyclerView().setPadding(0, 0, 0, ScreenUtils.dp2px(10));
    }

    @Override
    protected void loadMore() {
        // Ignores calls while a request is pending.
        if (loading) {
            return;
        }
        loading = true;
        if (!noMoreData) {
            // Example: page one returns next "c1", so the following call requests with "c1"; when
            // a page returns an empty next, noMoreData is set and no further requests are sent.
            loadDisposable = requestPurchases()
                    .subscribe(dataObserver, errorObserver);
        }
    }

    private Single<MyPurchaseListData> requestPurchases() {
        // The no-more flag is set in doOnSuccess so it is up to date before dataObserver runs.
        return SneakerOrderApi.getMyPurchaseList(nextCursor, type)
                .doOnSuccess(myPurchaseListData -> updateNoMoreFlag(myPurchaseListData));
    }

    @Override
    protected void onRefresh() {
        // Cancels any pending page so its late result cannot be merged into the restarted list.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // An empty cursor makes the next response replace the list instead of appending to it.
        nextCursor = "";
        loading = false;
        noMoreData = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending page request and stops event delivery before the fragment goes away.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseListState purchaseListState) {
        if (purchaseListState == null) {
            return;
        }
        // A general refresh reloads every tab; otherwise this tab reloads only if it appears in
        // the event's list.
        if (purchaseListState.hasMore) {
            reload();
        } else {
            //当前页面是否在更新列表
            if (purchaseListState.purchases != null && !purchaseListState.purchases.isEmpty()) {
                for (MyPurchaseActivity.PurchaseTab myPurchaseListType : purchaseListState.purchases) {
                    String myPurchaseListTypeString = MyPurchaseActivity.PurchaseTab.toValue(myPurchaseListType);
                    String typeString = MyPurchaseActivity.PurchaseTab.toValue(this.type);
                    // Tabs are compared through their toValue strings; a null string never
                    // matches.
                    if (myPurchaseListTypeString != null && myPurchaseListTypeString.equals(typeString)) {
                        reload();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UrlHolder holder) {
        try {
            // These events only trigger a broadcast refresh, which this fragment also receives
            // through the PurchaseListState handler.
            postRefreshEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageHolder holder) {
        try {
            postRefreshEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onButtonClick(IndexedItem indexedItem, ButtonInfo buttonInfo) {
        // Buttons without a type are ignored, and so are types not listed below; each action also
        // needs an Order item.
        if (buttonInfo == null || TextUtils.isEmpty(buttonInfo.type)) {
            return;
        }
        MyPurchaseListData.Order order = null;
        if (indexedItem != null && indexedItem.getItem() instanceof MyPurchaseListData.Order) {
            order = (MyPurchaseListData.Order) indexedItem.getItem();
        }
        switch (buttonInfo.type) {
            case "urge_send":
            case "urge_check_purchase":
                if (order != null) {
                    urgeOrder(order, buttonInfo);
                }
                break;
            case "receipt":
                if (order != null) {
                    confirmReceive(order, buttonInfo);
                }
                break;
            case "bidunpayed_close":
            case "buy_close":
            case "bidbuy_close":
            case "wantbuy_close":
                if (order != null) {
                    // Close and delete use the same dialog and request, and differ only in the
                    // delete flag passed along.
                    confirmCloseOrder(indexedItem, buttonInfo, order.status, false);
                }
                break;
            case "del_order":
                if (order != null) {
                    confirmCloseOrder(indexedItem, buttonInfo, order.status, true);
                }
                break;
        }
    }

    public void refreshOrder(String oid, String bidId) {
        // Both ids are required; bidId selects the detail to fetch and oid finds the row.
        if (TextUtils.isEmpty(oid) || TextUtils.isEmpty(bidId)) {
            return;
        }
        int idx = -1;
        if (adapter != null) {
            idx = adapter.getOrderIndex(oid);
        }
        // The detail is fetched only when the order is currently shown.
        if (idx >= 0) {
            // The row is looked up again when the response arrives, since the list may have
            // changed meanwhile.
            addDisposable(ShopSkuApi.getBuyerOrderDetail(bidId)
                    .subscribe(orderDetailData -> updateOrderAt(adapter.getOrderIndex(oid), orderDetailData)));
        }
    }

    private void updateOrderAt(final int idx, final MyPurchaseListData.Order orderDetailData) throws Exception {
        // A row that has disappeared gives index -1 and is skipped; the replacement item uses
        // index 0, like rows loaded from the list.
        if (orderDetailData != null && idx >= 0) {
            adapter.update(idx, new IndexedItem(0, orderDetailData));
        }
    }

    private void updateNoMoreFlag(final MyPurchaseListData data) throws Exception {
        // Only an empty next sets the flag; a non-empty next never clears it, only onRefresh does.
        if (TextUtils.isEmpty(data.next)) {
            noMoreData = true;
        }
    }

    private void urgeOrder(MyPurchaseListData.Order order, ButtonInfo btn) {
        // The button type is sent along, so one endpoint serves both urge actions; a non-empty
        // reply is shown as a toast and errors are only logged.
        addDisposable(SneakerOrderApi.urgeOrder(order.orderId, btn.type)
                .subscribe(msg -> showUrgeResult(msg), e -> logUrgeError(e))
        );
    }

    private static void logUrgeError(final Throwable e) throws Exception {
        Log.e(TAG, "urge:"+e.toString());
    }

    private static void showUrgeResult(String msg) throws Exception {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(msg);
        }
    }

    private void updateNumList(MyPurchaseListData.NumListBean numList) {
        // Counters go only to a MyPurchaseActivity host; other hosts ignore them.
        if (getActivity() instanceof MyPurchaseActivity) {
            ((MyPurchaseActivity) getActivity()).updateRedDots(numList);
        }
    }

    @Override
    public void onCountdownEnd(IndexedItem item, ButtonInfo option) {
        // When an unpaid order's payment countdown ends, its row is removed at once; every
        // countdown end then broadcasts a refresh.
        if (option != null) {
            switch (option.type) {
                case "unpayed_pay":
                    try {
                        int idx = adapter.getItems().indexOf(item);
                        if (idx >= 0) {
                            adapter.remove(idx);
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        postRefreshEvent();
    }

    private void confirmReceive(MyPurchaseListData.Order order, ButtonInfo info) {
        // The receipt request runs only after the user accepts the dialog.
        showConfirmDialog(info, "确认收到货了吗?", view -> onReceiveConfirmed(order, view));
    }

    private void confirmCloseOrder(final IndexedItem item, ButtonInfo info, String status, boolean delete) {
        // The dialog text depends on delete; the order status is passed unchanged to the close
        // request.
        showConfirmDialog(info, getString(delete ? R.string.sure_delete_order : R.string.sure_nomore_order), view -> onCloseConfirmed(item, delete, status, view));
    }

    private void onCloseConfirmed(IndexedItem item, boolean delete, String status, View view) {
        closeOrder(item, delete, status);
    }

    private void onReceiveConfirmed(MyPurchaseListData.Order order, View view) {
        receiveOrder(order);
    }

    private void closeOrder(final IndexedItem item, boolean delete, String status) {
        // The loading indicator appears only when the host is a BaseActivity; the success and
        // error handlers hide it the same way.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
        // The item must hold an Order; onButtonClick checks this before showing the dialog.
        addDisposable(SneakerOrderApi.closePurchase(((MyPurchaseListData.Order) item.getItem()).orderId, delete, status)
                .subscribe(() -> onCloseSuccess(), e -> onCloseError(e)));
    }

    private void receiveOrder(MyPurchaseListData.Order order) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
        addDisposable(SneakerOrderApi.confirmReceipt(order.orderId)
                .subscribe(() -> onReceiveSuccess(), e -> onReceiveError(e)));
    }

    private void onCloseSuccess() throws Exception {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
        postRefreshEvent();
    }

    private void onCloseError(final Throwable e) throws Exception {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
        // When AppUtils.isUserFacingException returns true for the error, the generic failure
        // toast is skipped.
        if (AppUtils.isUserFacingException(e)) {
            return;
        }
        ToastUtils.showToast(R.string.operate_failed);
    }


    /**
     * Every registered fragment receives this event, this one included, and reloads its list.
     */
    private void postRefreshEvent() {
        EventBus.getDefault().post(new PurchaseListState(true));
    }

    private void onReceiveSuccess() throws Exception {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
        // Receiving an order affects this tab and the history tab, so both are named in the event;
        // onEvent matches this list against each fragment's own tab.
        ArrayList<MyPurchaseActivity.PurchaseTab> list = new ArrayList<>();
        list.add(type);
        list.add(MyPurchaseActivity.PurchaseTab.HISTORY);
        EventBus.getDefault().post(new PurchaseListState(list));
    }

    private void onReceiveError(Throwable e) throws Exception {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
        Toaster.show(R.string.operate_failed);
    }

    private void showConfirmDialog(final ButtonInfo info, final String msg, final View.OnClickListener okListener) {
        // The dialog is built from the clicked button's info together with the given message and
        // OK action.
        ButtonInfo.showConfirmDialog(getActivity(), info, msg, okListener);
    }

    private boolean isSentType() {
        return MyPurchaseActivity.PurchaseTab.SENT == this.type;
    }
}
