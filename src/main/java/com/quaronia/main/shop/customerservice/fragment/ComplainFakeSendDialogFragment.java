/*
 * Shows a bottom dialog where the user picks one of their orders and files a fake-send complaint
 * against it. initViews wires the list, the pull-to-refresh layout and the click handlers, then
 * loads the first page; each page comes from CustomerServiceRequests.loadFakeSendList with
 * pageCursor, and onDataLoaded replaces or appends rows before finishLoading resets the indicators
 * and the empty view. Row taps toggle a single selection held in the adapter's orders,
 * updateButtonState restyles the bottom button from it, and the button submits the checked order's
 * id and type, closing the dialog on success.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CommitFakeSendResult;
import com.quaronia.main.data.enumerable.CustomerServiceOrderItemData;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.customerservice.CustomerServiceRequests;
import com.quaronia.main.shop.customerservice.adapter.SelectOrderListAdapter;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_customer_service_complain_fake_send_dialog)
public class ComplainFakeSendDialogFragment extends AbsBottomDialog {

    public static final String TAG = "ComplainFakeSendDialogFragment";

    /**
     * Also serves as the dim amount returned by getDimAmount.
     */
    private static final float DEFAULT_WIDTH_RATIO = 0.9f;
    /**
     * Fraction of the screen height the dialog takes; see getDialogHeight.
     */
    public  static final float DEFAULT_HEIGHT_RATIO = 0.8f;

    @ViewById(R.id.view_temp)
    View viewTemp;

    @ViewById(R.id.tv_title)
    TextView tvTitle;

    @ViewById(R.id.iv_close)
    ImageView ivClose;

    @ViewById(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    @ViewById(R.id.rv_order)
    RecyclerView rvOrder;

    @ViewById(R.id.tv_empty)
    TextView tvEmpty;

    @ViewById(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @ViewById(R.id.ll_content)
    LinearLayout llContent;

    @ViewById(R.id.tv_button)
    TextView tvButton;

    private CustomerServiceSelectOrderData orderData;
    private SelectOrderListAdapter adapter;

    private String emptyTips;
    /**
     * Cursor of the next page to request; the empty string means the first page, and onDataLoaded
     * decides between replacing and appending by it.
     */
    private String pageCursor = "";
    /**
     * 已选中状态的提示文案
     */
    private String checkButtonText = "确认投诉该订单虚假发货";
    /**
     * 未选中状态的提示文案
     */
    private String uncheckButtonText = "请选择你要投诉的虚假发货订单";

    /**
     * Requests the page at pageCursor; the result or error arrives in onDataLoaded or
     * onLoadDataError, and the subscription is handed to addDisposable.
     */
    private void loadData() {
        this.addDisposable(CustomerServiceRequests.loadFakeSendList(pageCursor)
                .subscribe(this::onDataLoaded, this::onLoadDataError));
    }

    public static void show(FragmentActivity activity) {
        ComplainFakeSendDialogFragment_.createBuilder()
                .build()
                .showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Does nothing while the list is empty; with no order checked it only shows the unchecked hint
     * as a toast, otherwise it submits the checked order.
     */
    private void commitFakeSend() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        CustomerServiceOrderItemData data = adapter.getCheckedFakeSendItem();
        if (data == null) {
            // A non-empty server hint overrides the built-in text and stays in the field for later
            // button updates.
            if (orderData != null && !TextUtils.isEmpty(orderData.buttonUnCheckTip)) {
                uncheckButtonText = orderData.buttonUnCheckTip;
            }
            ToastUtils.show(uncheckButtonText);
            return;
        }
        // On failure onCommitError only logs, so the dialog stays open and the user can tap again.
        this.addDisposable(CustomerServiceRequests.commitFakeSend(data.id, data.type)
                .subscribe(this::onCommitSuccess, this::onCommitError));
    }

    /**
     * 加载数据成功
     */
    private void onDataLoaded(CustomerServiceSelectOrderData data) {
        // A null response still runs finishLoading so the indicators stop; the cursor then stays
        // as it was.
        if (data != null) {
            List<IndexedItem> list = SelectOrderListAdapter.getFakeSendItem(data.list);
            orderData = data;
            // The cursor is checked before it is overwritten below: empty means a first page or a
            // refresh, so the title, button texts and empty tip are taken from it and the list is
            // replaced; any later page is appended.
            if (TextUtils.isEmpty(pageCursor)) {
                tvTitle.setText(data.title);
                updateButtonState();
                emptyTips = data.emptyTips;
                adapter.update(list);
            } else {
                adapter.append(list);
            }
            // A null or empty next value ends paging, since finishLoading disables load-more when
            // the cursor is empty.
            pageCursor = data.next;
        }
        finishLoading();
    }

    /**
     * Needs both the adapter and a context, so it returns early before initRecyclerView has run or
     * once the fragment has no context.
     */
    private void updateButtonState() {
        Context context = getContext();
        if (adapter == null || context == null) {
            return;
        }
        tvButton.setVisibility(View.VISIBLE);
        if (orderData != null) {
            if (!TextUtils.isEmpty(orderData.buttonCheckTip)) {
                checkButtonText = orderData.buttonCheckTip;
            }
            if (!TextUtils.isEmpty(orderData.buttonUnCheckTip)) {
                uncheckButtonText = orderData.buttonUnCheckTip;
            }
        }
        // With a checked order the button gets the brand background, black text and the confirm
        // text; otherwise the background color, hint color and the prompt text.
        boolean haveItems = adapter.hasCheckFakeSendItem();
        int textColor = ContextCompat.getColor(context, haveItems ? R.color.black_text_color : R.color.hint_text_color);
        int bgColor = ContextCompat.getColor(context, haveItems ? R.color.brand_color : R.color.background_color);
        tvButton.setTextColor(textColor);
        tvButton.setBackgroundColor(bgColor);
        tvButton.setText(haveItems ? checkButtonText : uncheckButtonText);
    }

    /**
     * 加载数据异常
     */
    private void onLoadDataError(Throwable t) {
        Log.e(TAG, "loadDataError:" + t.toString());
        DebugUtils.log(TAG + ",loadDataError:" + t.toString());
        // Stops the indicators; pageCursor is left unchanged, so the next load-more asks for the
        // same page again.
        finishLoading();
    }

    /**
     * Runs after every load: with zero rows it turns off load-more, swaps the bottom button for
     * the empty text, and shows the server's empty tip when one was given.
     */
    private void updateEmptyView() {
        if (tvEmpty == null) {
            return;
        }
        boolean haveItems = (adapter != null && adapter.getItemCount() > 0);
        if (!haveItems && smartRefresh != null) {
            smartRefresh.setEnableLoadMore(false);
        }
        if (!TextUtils.isEmpty(emptyTips)) {
            tvEmpty.setText(emptyTips);
        }
        tvButton.setVisibility(haveItems ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(haveItems ? View.GONE : View.VISIBLE);
    }

    private void onCommitError(Throwable t) {
        Log.e(TAG, "commitFakeSendError:" + t.toString());
        DebugUtils.log(TAG + ",commitFakeSendError:" + t.toString());
    }

    /**
     * 提交投诉成功
     */
    private void onCommitSuccess(CommitFakeSendResult data) {
        if (data != null) {
            ToastUtils.show(data.msg);
        }
        // Dismisses even when the result is null.
        closeDialog();
    }


    private void closeDialog() {
        dismiss();
    }

    private void bindClickListeners() {
        viewTemp.setOnClickListener(this::onTopCloseClick);
        ivClose.setOnClickListener(this::onIconCloseClick);
        tvButton.setOnClickListener(this::onCommitClick);
    }

    private void loadInitialData() {
        refreshData();
    }

    private void initRecyclerView() {
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectOrderListAdapter();
        rvOrder.setAdapter(adapter);
        // Clicks arrive in onItemClick with the wrapped item and its adapter position.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initRefreshLayout() {
        smartRefresh.setEnableRefresh(true);
        if (getContext() != null) {
            smartRefresh.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.pull_to_refresh_color)));
            smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        }
        smartRefresh.setEnableAutoLoadMore(true);
        // Load-more may fire even when the rows don't fill the screen, so a short first page still
        // leads to the next request.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(true);
        smartRefresh.setOnRefreshListener((v) -> {
            onRefresh(v);
        });
        smartRefresh.setOnLoadMoreListener((v) -> {
            onLoadMore(v);
        });
    }

    private boolean isRefreshing() {
        if (this.smartRefresh == null) {
            return false;
        }
        return this.smartRefresh.getState() == RefreshState.Refreshing;
    }

    /**
     * Skipped while a load-more is running; otherwise re-enables load-more and resets the cursor
     * so the response replaces the list.
     */
    private void refreshData() {
        if (this.isLoading()) {
            return;
        }
        this.smartRefresh.setEnableLoadMore(true);
        this.pageCursor = "";
        this.loadData();
    }

    /**
     * Item 点击回调
     */
    private void onItemClick(View view, IndexedItem item, int position) {
        // Only fake-send rows are selectable; taps on other row types are ignored.
        if (item == null || item.getPosition() != SelectOrderListAdapter.TYPE_FAKE_SEND_ORDER_ITEM) {
            return;
        }
        if (item.getItem() instanceof CustomerServiceOrderItemData) {
            CustomerServiceOrderItemData data = (CustomerServiceOrderItemData) item.getItem();
            // Tapping the checked order unchecks it, leaving none selected; tapping another
            // selects it and clears the rest through checkFakeSendItem.
            if (data.isChecked) {
                data.isChecked = false;
                adapter.notifyDataSetChanged();
            } else {
                adapter.checkFakeSendItem(position);
            }
            // Restyles the button to match the new selection.
            updateButtonState();
        }
    }

    private void requestNextPage() {
        // A running refresh reloads from the first page, so a next-page request is dropped
        // meanwhile.
        if (this.isRefreshing()) {
            return;
        }
        this.loadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        requestNextPage();
    }

    private void onTopCloseClick(View v) {
        closeDialog();
    }

    private void onIconCloseClick(View v){
        closeDialog();
    }

    private void onCommitClick(View v) {
        commitFakeSend();
    }

    /**
     * Order matters: the adapter must exist before loading starts, because onDataLoaded writes to
     * it, and the refresh layout is configured before refreshData uses it.
     */
    @AfterViews
    void initViews() {
        initRecyclerView();
        initRefreshLayout();
        bindClickListeners();
        loadInitialData();
    }

    /**
     * Ends both indicators whichever load was running, enables load-more only while a next cursor
     * exists, then updates the empty view.
     */
    public void finishLoading() {
        if (this.smartRefresh != null) {
            this.smartRefresh.finishRefresh();
            this.smartRefresh.finishLoadMore();
            this.smartRefresh.setEnableLoadMore(!TextUtils.isEmpty(this.pageCursor));
        }
        updateEmptyView();
    }

    public boolean isLoading() {
        if (this.smartRefresh == null) {
            return false;
        }
        return this.smartRefresh.getState() == RefreshState.Loading;
    }

    @Override
    public float getDimAmount() {
        return DEFAULT_WIDTH_RATIO;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public int getDialogHeight() {
        // E.g. a 2000 px tall screen gives a 1600 px dialog; the int cast drops any fraction.
        return (int) (ScreenUtils.getScreenHeightPx() * DEFAULT_HEIGHT_RATIO);
    }
}
