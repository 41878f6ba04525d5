/*
 * Shows one status tab of the user's sale orders as a paged, pull-to-refresh list, fetching pages
 * from SneakerOrderApi by cursor and status. Each response runs through checkHasMore, then through
 * dataConsumer, which fills the adapter, updates the top and bottom tips and keeps the express
 * notice. Row buttons close, delete or urge an order. A successful close or delete, and a button
 * countdown ending, post a CloseDialogEvent on EventBus, which this fragment's own subscriber
 * turns into a full reload. handleOrderAction lets outside code refresh a single row after a price
 * change, or reload the list after a close.
 */
package com.quaronia.main.shop.sale;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MySaleListData;
import com.quaronia.main.shop.enumerable.StorageTabBean;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.sale.views.MySaleListView;
import com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog;
import com.quaronia.main.shop.storage.sendmultiple.views.CenterTipsWithCheckBoxDialog_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;

import app.events.CloseDialogEvent;
import app.events.CountHolder;
import app.events.ImageHolder;
import app.events.PriceAdjustRequest;

import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户发售列表页
 *
 */
@EFragment
public class MySaleListFragment extends PullToRefreshRecyclerFragment<MySaleListAdapter>
        implements MySaleListView.OnSaleClickListener {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    public static final String TAG = "MySaleListFragment";

    @ViewById(R.id.ll_sale_bottom_tips)
    LinearLayout bottomTipsLayout;
    @ViewById(R.id.tv_bottom_tip)
    TextView bottomTipText;
    @ViewById(R.id.bottom_divider_line)
    View bottomDividerLine;

    /**
     * SF的訂單布局
     */
    @ViewById(R.id.tv_top_tips_order)
    TextView topTipsOrder;
    @ViewById(R.id.tv_top_tips_content)
    NiceEmojiTextView topTipsContent;
    @ViewById(R.id.rl_order_sf)
    RelativeLayout orderSfLayout;


    @FragmentArg
    protected String status;

    /**
     * Paging cursor. Empty means the first page, so dataConsumer replaces the list instead of
     * appending. It is reset by onRefresh and replaced by each response's next value.
     */
    private String nextCursor;
    /**
     * loading blocks overlapping loadMore calls. loadedAll is set by checkHasMore once a response
     * has no next cursor, and hasMore reports its negation.
     */
    private boolean loading;
    private boolean loadedAll;
    /**
     * Limits the express notice dialog to once per fragment instance. After it has been shown,
     * later bottom-tip clicks open the batch send dialog directly.
     */
    private boolean expressNoticeShown;
    /**
     * Replaced at the end of every successful page load and read by shouldShowExpressNotice.
     */
    private StorageTabBean.ExpressNotice expressNotice;

    /**
     * Handles each page response on the main flow. It converts orders to rows, updates or appends,
     * moves the cursor, toggles the empty view and then refreshes the tips.
     */
    private Consumer<MySaleListData> dataConsumer = new Consumer<MySaleListData>() {
        @Override
        public void accept(MySaleListData mySaleListData) {
            try {
                List<MySaleListData.Order> orders = mySaleListData.orders;
                List<IndexedItem> orderItems = null;
                if (orders != null) {
                    orderItems = Flowable.fromIterable(orders)
                            .map(item -> {
                                // Turns the server's remaining seconds into an absolute deadline
                                // in milliseconds. For example, 30 seconds at a clock of 1,000,000
                                // ms gives 1,030,000.
                                item.countDown = item.countDown * 1000L + System.currentTimeMillis();
                                return new IndexedItem(0, item);
                            }).toList().blockingGet();
                }
                // Runs before nextCursor is overwritten below, so it still tells whether this
                // response is the first page. Only the first page updates the host's sale records,
                // and the host must be a MySaleActivity.
                if (TextUtils.isEmpty(nextCursor)) {
                    ((MySaleActivity) getActivity()).showRecords(mySaleListData.saleRecords);
                    adapter.update(orderItems);
                } else {
                    adapter.append(orderItems);
                }
                loading = false;
                // Set after the rows are added, so the next loadMore requests the following page.
                nextCursor = mySaleListData.next;
                setRefreshing(false);
                // loadedAll has already been set by checkHasMore in fetchOrders' doOnSuccess. A
                // single empty final page therefore shows the empty layout, which is re-inflated
                // and centred in the holder each time.
                if (loadedAll && adapter.getItemCount() == 0) {
                    emptyViewHolder.setVisibility(View.VISIBLE);
                    emptyViewHolder.removeAllViews();
                    View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    emptyViewHolder.addView(emptyLayout, layoutParams);
                } else {
                    emptyViewHolder.setVisibility(View.GONE);
                }

                // The unsent-order count is broadcast only from the notsend tab.
                if (status.equals("notsend")) {
                    EventBus.getDefault().post(new CountHolder(mySaleListData.notSendNum));
                }

                updateTopTips(mySaleListData);
                updateBottomTips(mySaleListData);
                expressNotice = mySaleListData.expressNotice;
            } catch (Exception e) {
                e.printStackTrace();
                loading = false;
                setRefreshing(false);
            }

        }
    };

    /**
     * On a failed page request, clears the loading and refreshing flags so paging can retry, and
     * shows a generic network error toast.
     */
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            try {
                loading = false;
                setRefreshing(false);
                Toaster.show(R.string.network_error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs once the views are bound. The adapter receives this fragment as its button listener and
     * is given the tab status.
     */
    @AfterViews
    protected void initViews() {
        adapter = new MySaleListAdapter();
        adapter.setOnSaleClickListener(this);
        adapter.setStatus(status);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lives from onCreate to onDestroy and is guarded, so a second onCreate on
        // the same instance cannot register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_my_sale_list_item, inflater, container, savedInstanceState);
        // Resets the paging state before the view is returned, so the first load starts from an
        // empty cursor.
        this.onRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Only resets the paging state, with an empty cursor, not loading and not all loaded. No
     * request is made here.
     */
    @Override
    protected void onRefresh() {
        nextCursor = "";
        loading = false;
        loadedAll = false;
    }

    /**
     * Sets loading before issuing the request, so repeated scroll triggers during the request
     * return early.
     */
    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;

        // Once the last page has arrived, no further request is issued.
        if (loadedAll) {
            return;
        }
        addDisposable(this.fetchOrders()
                .subscribe(dataConsumer, errorConsumer));
    }

    @Override
    protected boolean hasMore() {
        return !loadedAll;
    }

    /************************ ACTIONS ************************/

    /**
     * 点击底部提示：弹出发货提示或批量发货弹窗
     */
    @Click(R.id.ll_sale_bottom_tips)
    public void onSendClick() {
        if (!isNotSendTab()) {
            return;
        }
        showSendGoodsDialog();
    }

    /**
     * Shows the express notice when shouldShowExpressNotice allows it, and otherwise the batch
     * send dialog.
     */
    private void showSendGoodsDialog() {
        if (shouldShowExpressNotice()) {
            CenterTipsWithCheckBoxDialog_.builder()
                    .withTitle(expressNotice.title)
                    .withTips(expressNotice.tip)
                    .build()
                    .setStyledContent(expressNotice.newContent)
                    .setListener(selected -> {
                        // A usage report is sent only when the dialog's checkbox was selected.
                        trackSendExpress(selected);
                    })
                    .show(getChildFragmentManager(), TAG);

            // Marks the notice as shown right after show is called, so the next click goes
            // straight to the batch send dialog.
            expressNoticeShown = true;
        } else {
            SendMultipleGoodsDialog.show(getActivity());
        }
    }


    /**
     * 处理按钮点击事件
     *
     * @param item   Order
     * @param button 按钮
     */
    @Override
    public void onButtonClick(IndexedItem item, ButtonInfo button) {
        // Ignores clicks without an item, without a button or with an empty button type.
        if (item != null && item.getItem() != null && button != null && !TextUtils.isEmpty(button.type)) {
            MySaleListData.Order thisOrder = null;
            if (item.getItem() instanceof MySaleListData.Order) {
                thisOrder = (MySaleListData.Order) item.getItem();
            }
            // Close types first ask for confirmation, then close the order with the button type as
            // the action. del_order confirms, then deletes the record. The urge types call the API
            // at once, without a dialog.
            switch (button.type) {
                case "unsend_close":
                case "goat_unsend_close":
                case "pass_close":
                case "goat_pass_close":
                case "unpayed_close":
                case "goat_unpayed_close":
                    if (thisOrder != null) {
                        confirmCloseOrder(thisOrder, button, getString(R.string.sure_delete_sale));
                    }
                    break;
                case "del_order":
                    confirmDeleteRecord(thisOrder, button, getString(R.string.sure_delete_sale_record));
                    break;
                case "urge_check_sale":
                case "urge_receive":
                    if (thisOrder != null) {
                        urgeOrder(thisOrder, button);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onButtonCountdownEnd(IndexedItem item, ButtonInfo button) {
        // Reloads the whole list once a row's button countdown expires.
        postReload();
    }

    private void confirmCloseOrder(final MySaleListData.Order order, final ButtonInfo button, String message) {
        this.showConfirmDialog(button, message, v -> onOrderActionConfirmed(order, button, v));
    }

    private void confirmDeleteRecord(final MySaleListData.Order order, final ButtonInfo button, String message) {
        this.showConfirmDialog(button, message, v -> onDeleteConfirmed(order, v));
    }

    /**
     * Both confirm paths share ButtonInfo's dialog. The given listener runs only when the user
     * confirms.
     */
    private void showConfirmDialog(final ButtonInfo button, final String message, View.OnClickListener onClickListener) {
        ButtonInfo.showConfirmDialog(getActivity(), button, message, onClickListener);
    }

    private void onOrderActionConfirmed(final MySaleListData.Order order, final ButtonInfo button, View view) {
        this.submitOrderAction(order, button);
    }

    private void onDeleteConfirmed(MySaleListData.Order order, View view) {
        this.deleteOrder(order);
    }

    /**
     * Returns when the fragment is detached. Otherwise it shows the activity's loading dialog,
     * which onSubmitSuccess or onActionError dismisses.
     */
    private void submitOrderAction(final MySaleListData.Order order, final ButtonInfo button) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
        addDisposable(SneakerOrderApi.closeOrder(order.id, button.type)
                .subscribe(this::onSubmitSuccess, this::onActionError));
    }

    private void deleteOrder(final MySaleListData.Order order) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
        // Deleting needs the order's type as well as its id.
        addDisposable(SneakerOrderApi.deleteOrder(order.id, order.orderType)
                .subscribe(this::onDeleteOrderDone, this::onDeleteError));
    }


    /**
     * checkHasMore runs in doOnSuccess, before the subscriber's dataConsumer, so loadedAll is
     * current when the empty-state check runs.
     */
    private Single<MySaleListData> fetchOrders() {
        return SneakerOrderApi.getMySaleList(nextCursor, status)
                .doOnSuccess(this::checkHasMore);
    }

    /****************  Shows ****************/

    private void replaceOrderAt(int position, List<MySaleListData.Order> orders) throws Exception {
        // Replaces one row with the rows built from a fresh order list. For example, at position 2
        // with 3 orders, the old row 2 becomes rows 2, 3 and 4. A null or empty list leaves the
        // row in place.
        if (orders != null && orders.size() > 0) {
            List<IndexedItem> items = Flowable.fromIterable(orders)
                    .map(MySaleListFragment::toOrderItem)
                    .toList()
                    .blockingGet();
            adapter.remove(position);
            adapter.append(position, items);
        }
    }


    /************************ Util ************************/

    private static void trackSendExpress(boolean isChecked) {
        if (isChecked) {
            ShopRepository.getInstance().reportStockAction("send_express", "");
        }
    }

    /**
     * The notice needs an unshown flag, a loaded notice with show set, and a non-empty title and
     * content.
     */
    private boolean shouldShowExpressNotice() {
        return !expressNoticeShown
                && expressNotice != null
                && expressNotice.show
                && !TextUtils.isEmpty(expressNotice.title)
                && !TextUtils.isEmpty(expressNotice.content);
    }

    private boolean isNotSendTab() {
        return !TextUtils.isEmpty(status) && "notsend".equals(status);
    }

    /**
     * The bottom tip bar appears only on the notsend tab and only when the response has non-empty
     * tip text. Otherwise it is hidden.
     */
    private void updateBottomTips(MySaleListData mySaleListData) {
        if (isNotSendTab()
                && mySaleListData != null
                && mySaleListData.bottomTips != null
                && !TextUtils.isEmpty(mySaleListData.bottomTips.text)) {
            setBottomTipsVisible(true);
            bottomTipText.setText(mySaleListData.bottomTips.text);
        } else {
            setBottomTipsVisible(false);
        }
    }


    /**
     * The bar and its divider line are always shown or hidden together.
     */
    private void setBottomTipsVisible(boolean visible) {
        bottomTipsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the top tip area only when the response carries tip content. Otherwise it hides the
     * area.
     */
    private void updateTopTips(MySaleListData mySaleListData) {
        if (mySaleListData != null && mySaleListData.topTips != null && mySaleListData.topTips.content != null) {
            orderSfLayout.setVisibility(View.VISIBLE);
            final MySaleListData.TopTips topTips = mySaleListData.topTips;
            topTips.content.applyToView(topTipsContent);
            topTipsOrder.setText(topTips.clickTips);
            // The listener captures this response's tips, so a click routes to the URL from the
            // latest load.
            orderSfLayout.setOnClickListener(v -> onTopTipsClick(topTips, v));
        } else {
            orderSfLayout.setVisibility(View.GONE);
        }
    }

    /********************** Consumers **********************/

    private static IndexedItem toOrderItem(MySaleListData.Order order) throws Exception {
        return new IndexedItem(0, order);
    }

    /**
     * The activity is checked because the fragment may have been detached before the response
     * arrived. On success the loading dialog is dismissed and a reload is posted.
     */
    private void onSubmitSuccess(JSONObject o) throws Exception {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            this.postReload();
        }
    }

    /**
     * Shows the server's message for an ApiRequestException with a non-empty msg, and the generic
     * network error otherwise.
     */
    private void onActionError(Throwable throwable) throws Exception {
        ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        if (throwable instanceof ApiRequestException) {
            String msg = ((ApiRequestException) throwable).msg;
            if (!TextUtils.isEmpty(msg)) {
                Toaster.show(msg);
            } else {
                Toaster.show(R.string.network_error);
            }
        } else {
            Toaster.show(R.string.network_error);
        }
    }

    /**
     * Uses the same message selection as onActionError, for delete failures.
     */
    private void onDeleteError(Throwable throwable) throws Exception {
        ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        if (throwable instanceof ApiRequestException) {
            String msg = ((ApiRequestException) throwable).msg;
            if (!TextUtils.isEmpty(msg)) {
                Toaster.show(msg);
            } else {
                Toaster.show(R.string.network_error);
            }
        } else {
            Toaster.show(R.string.network_error);
        }
    }

    private void onDeleteOrderDone(JSONObject o) throws Exception {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            this.postReload();
        }
    }

    private void checkHasMore(MySaleListData mySaleListData) throws Exception {
        // An empty next cursor marks the last page.
        if (TextUtils.isEmpty(mySaleListData.next)) {
            loadedAll = true;
        }
    }

    private void onTopTipsClick(MySaleListData.TopTips topTips, View view) {
        // Clicks do nothing when the tips carry no URL.
        if (!TextUtils.isEmpty(topTips.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(topTips.clickUrl), this.getContext());
        }
    }

    /**
     * Urge failures are only logged. The user sees no toast.
     */
    private static void logUrgeError(Throwable throwable) throws Exception {
        Log.e(TAG, "urge:" + throwable.toString());
    }

    private static void showUrgeResult(String message) throws Exception {
        // A toast appears only when the server returned a non-empty message.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    private void urgeOrder(MySaleListData.Order order, ButtonInfo button) {
        // Unlike close and delete, urging shows no loading dialog and triggers no reload.
        addDisposable(SneakerOrderApi.urgeOrder(order.id, button.type)
                .subscribe(MySaleListFragment::showUrgeResult, MySaleListFragment::logUrgeError));
    }

    /**
     * Both events reload the whole list on the main thread. CloseDialogEvent is also what
     * postReload posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        this.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageHolder event) {
        this.reload();
    }

    public void postReload() {
        // Goes through EventBus instead of calling reload directly, so this fragment's own
        // subscriber, and any other CloseDialogEvent subscriber, reacts.
        EventBus.getDefault().post(new CloseDialogEvent());
    }

    /**
     * 订单调价或关闭后更新列表
     */
    public void handleOrderAction(String skuId, String status, PriceAdjustRequest.Action action) {
        // Does nothing when the adapter is not set up or holds no order for skuId.
        int index = -1;
        if (adapter != null) {
            index = adapter.getOrderIndex(skuId);
        }
        if (index < 0) {
            return;
        }
        // Closing reloads the whole list. A price adjustment refreshes only the matching row. The
        // status parameter shadows the field and is passed on as the adjustment id.
        switch (action) {
            case CLOSE_ORDER:
                this.postReload();
                break;
            case ADJUST_PRICE:
            case GOAT_ADJUST_PRICE:
                adjustPrice(index, status, action);
                break;
            default:
        }
    }

    /**
     * Falls back to the row's own order id when no id is given and the order's saleType is 1. With
     * no id it stops.
     */
    private void adjustPrice(int index, String adjustId, PriceAdjustRequest.Action action) {
        if (TextUtils.isEmpty(adjustId)) {
            MySaleListData.Order order = (MySaleListData.Order) adapter.getItem(index).getItem();
            if (order.saleType == 1) {
                adjustId = order.id;
            }
        }
        if (TextUtils.isEmpty(adjustId)) {
            return;
        }
        // GOAT adjustments ask the detail API for the stock_goat variant, and other adjustments
        // pass an empty value.
        String stock = (action == PriceAdjustRequest.Action.GOAT_ADJUST_PRICE) ? "stock_goat" : "";
        // The returned orders replace the row at the index found before the request.
        addDisposable(ShopSkuApi.getSaleOrderDetail(adjustId, stock)
                .subscribe(orders -> replaceOrderAt(index, orders)));
    }


}
