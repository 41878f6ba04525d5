/*
 * Shows a size grid and a list of editable rows for one batch operation tab. The host must call
 * setTabSizeInfo, and may call setSellMode and the id and type setters, before the views are
 * bound, because initViews reads tabSizeInfo. Tapping a size cell toggles it: turning it on
 * requests that size's row data from BatchOperationApi and adds it to operationView, and turning
 * it off removes the row. Quantity and price edits in the rows are either recalculated locally or
 * sent through per-size debounced subjects into the same request method. The host then reads the
 * totals, rows, chosen time limit and agreement state through the public getters.
 */
package com.quaronia.main.shop.batchtools;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.batchtools.adapter.BatchOperationSizeAdapter;
import com.quaronia.main.shop.batchtools.views.BatchOperationListView;
import com.quaronia.main.shop.enumerable.BatchOperationItemData;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo.SizePrice;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo.TabSizeInfo;
import com.quaronia.main.shop.enumerable.SkuBidInfo.TimeItem;
import com.quaronia.main.shop.provider.BatchOperationApi;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import events.BatchSizeSelectEvent;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 批量操作的尺码选择Fragment
 */
@EFragment(R.layout.fragment_batch_operation_size)
public class BatchOperationSizeFragment extends BaseFragment {
    public static final String TAG = "BatchOperationSizeFragment";
    /**
     * Minimum gap between two accepted taps on the same grid position; onSizeItemClick ignores
     * faster repeats.
     */
    public static final Long CLICK_INTERVAL_MS = 600L;
    @ViewById(R.id.main)
    NestedScrollView scrollView;
    @ViewById(R.id.ll_root)
    LinearLayout rootLayout;
    @ViewById(R.id.rv_size)
    RecyclerView sizeRecyclerView;
    @ViewById(R.id.operation_view)
    BatchOperationListView operationView;
    // 限时
    @ViewById(R.id.tv_time_limit)
    TextView timeLimitText;
    @ViewById(R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;
    // 同意代售协议
    @ViewById(R.id.tv_agreement_tips)
    TextView agreementTipsText;
    @ViewById(R.id.ll_bottom_agreement_tips)
    LinearLayout bottomAgreementTipsLayout;

    @ViewById(R.id.checkbox_agree)
    CheckBox agreeCheckBox;
    @ViewById(R.id.ll_agree)
    LinearLayout agreeLayout;
    @ViewById(R.id.ll_bottom_agreement_info)
    LinearLayout bottomAgreementInfoLayout;
    /**
     * Supplies the size list, the tips, the time limit options and the agreement texts;
     * setupOperationList and updateAgreementView dereference it without a null check.
     */
    private TabSizeInfo tabSizeInfo;
    private BatchOperationSizeAdapter sizeAdapter;
    private TimeItem selectedTimeItem;
    /**
     * The grid has 4 columns and each size cell fills one; when collapsed it shows 11 sizes plus
     * one expander cell, so 15 sizes give 12 cells, which is three full rows.
     */
    private int spanCount = 4;
    private int spanSize = 1;
    private int maxVisibleCount = 11;
    /**
     * Sent with every request and passed to operationView; setTabSizeInfo overwrites it only when
     * the tab carries a non-empty type.
     */
    private String operationType = "";
    public String itemId = "";
    public String subItemId = "";
    /**
     * Last accepted tap time per adapter position; it is cleared on every refresh because
     * positions shift when the list changes.
     */
    private ArrayMap<Integer, Long> lastClickTimes = new ArrayMap<>();
    /**
     * Chooses refreshSaleItem over refreshItem, hides the agreement area and stops
     * BatchSizeSelectEvent posts.
     */
    private boolean isSellMode = false;
    /**
     * Carries row edits that need a server round trip into the debounce pipelines built in
     * setupOperationList.
     */
    private PublishSubject<PendingUpdate> sizeChangeSubject = PublishSubject.create();
    private PublishSubject<PendingUpdate> priceChangeSubject = PublishSubject.create();

    /**
     * Column headers for operationView, in the order size, expected total and quantity.
     */
    private List<String> getGridTitles() {
        return Arrays.asList("尺码", "预计到手总价", "数量");
    }

    /**
     * Order matters: setupRecyclerView creates sizeAdapter before setupTouchAndListeners registers
     * its click listener and before initData fills it.
     */
    @AfterViews
    void initViews() {
        setupRecyclerView();
        setupOperationList();
        setupTouchAndListeners();
        initData();
        updateAgreementView();

    }

    /**
     * A touch on the scroll view hides the keyboard and moves focus to the root so an edited field
     * loses focus; returning false lets the scroll still happen.
     */
    private void setupTouchAndListeners() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "onTouch:" + event.getAction());
                // 取消键盘显示
                KeyboardUtils2.hideKeyboard(rootLayout);
                // 让输入框失去焦点
                rootLayout.requestFocus();
                return false;
            }
        });
        sizeAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void setupOperationList() {
        List<SizePrice> sizePrices = tabSizeInfo.sizePriceList;
        operationView.setSizeInfoList(sizePrices);
        operationView.setOperationType(operationType);
        operationView.setGridTitle(getGridTitles());
        // Quantity and price edits are debounced per row at 500 ms and 1000 ms. Only a row's last value
        // after a quiet period sends a request. Locally calculated rows never go through these subjects.
        addDisposable(sizeChangeSubject.groupBy(update -> update.item.sizeId)
                .flatMap(group -> group.debounce(500, TimeUnit.MILLISECONDS))
                .subscribe(this::syncSizeNum, Throwable::printStackTrace));
        addDisposable(priceChangeSubject.groupBy(update -> update.item.sizeId)
                .flatMap(group -> group.debounce(1000, TimeUnit.MILLISECONDS))
                .subscribe(this::syncPrice, Throwable::printStackTrace));
        // Rows flagged needCalculate are updated in place with realPrice = defaultPrice * value /
        // 100.0, so defaultPrice 2500 and value 3 give 75.0; other rows go to the debounced
        // subjects.
        operationView.setOperationListener(new OperationListener() {
            @Override
            public void onTypeChanged(String type, BatchOperationItemData item) {
            }

            @Override
            public void onPriceChanged(int newPrice, BatchOperationItemData item) {
                // A callback without a row is ignored.
                if (item == null) {
                    return;
                }
                if (item.needCalculate) {
                    item.realPrice = item.defaultPrice * newPrice / 100.0;
                    item.amount = newPrice;
                    operationView.replaceItem(item);
                } else {
                    PendingUpdate pendingUpdate = new PendingUpdate();
                    pendingUpdate.value = newPrice;
                    pendingUpdate.item = item;
                    priceChangeSubject.onNext(pendingUpdate);
                }
            }

            @Override
            public void onNumChanged(int num, BatchOperationItemData item) {
                Log.e(TAG, "onNumChanged:" + num);
                if (item == null) {
                    return;
                }
                // The same local formula as the price callback, with the quantity as the
                // multiplier.
                if (item.needCalculate) {
                    item.realPrice = item.defaultPrice * num / 100.0;
                    item.amount = num;
                    operationView.replaceItem(item);
                } else {
                    PendingUpdate pendingUpdate = new PendingUpdate();
                    pendingUpdate.value = num;
                    pendingUpdate.item = item;
                    sizeChangeSubject.onNext(pendingUpdate);
                }
            }
        });
        // Called only after the size list, type, titles and listener have been set.
        operationView.initView();
    }

    private void setupRecyclerView() {
        sizeRecyclerView.setVerticalScrollBarEnabled(false);
        // 16 dp of horizontal padding and 4 dp of vertical padding around the grid.
        sizeRecyclerView.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(4), ScreenUtils.dp2px(16), ScreenUtils.dp2px(4));
        sizeRecyclerView.addItemDecoration(new SpaceItemDecoration(24, 4, 4));
        sizeAdapter = new BatchOperationSizeAdapter();
        // 占4份，每个item占1份
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        // View type 100, the tips title row, spans all 4 columns so it sits on its own line, and
        // every other cell takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题占据4份
                if (sizeAdapter.getItemViewType(position) == 100) {
                    return spanCount;
                }
                return spanSize;
            }
        });
        sizeRecyclerView.setLayoutManager(gridLayoutManager);
        sizeRecyclerView.setAdapter(sizeAdapter);
    }

    private void initData() {
        // The first fill is collapsed, so only the first maxVisibleCount sizes show.
        refreshSizeList(false);
        updateTimeLimitView();
    }

    /**
     * The time limit row is hidden when the tab has no time limit config; otherwise it shows the
     * default item and opens the picker on tap.
     */
    private void updateTimeLimitView() {
        if (tabSizeInfo == null || tabSizeInfo.timeLimit == null) {
            timeLimitLayout.setVisibility(View.GONE);
            return;
        }
        timeLimitLayout.setVisibility(View.VISIBLE);
        setSelectedTimeItem(tabSizeInfo.timeLimit.defaultItem);
        timeLimitLayout.setOnClickListener(this::onTimeLimitClick);
    }

    private void updateAgreementView() {
        if (isSellMode()) {
            // 卖价模式下，同意立即代售协议隐藏
            bottomAgreementInfoLayout.setVisibility(View.GONE);
            return;
        }
        bottomAgreementInfoLayout.setVisibility(View.VISIBLE);
        // The tips line appears only when protocolTip has text, and tapping it opens
        // protocolTipLink.
        if (!TextUtils.isEmpty(tabSizeInfo.protocolTip)) {
            bottomAgreementTipsLayout.setVisibility(View.VISIBLE);
            agreementTipsText.setText(tabSizeInfo.protocolTip);
            bottomAgreementTipsLayout.setOnClickListener(this::onAgreementTipsClick);
        } else {
            bottomAgreementTipsLayout.setVisibility(View.GONE);
        }
        // The checkbox is restored from the key that saveAgreement writes, and it is unchecked
        // when nothing has been stored.
        agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_batch_immediately_sell_agree", false));
        agreeLayout.setOnClickListener(this::onAgreementInfoClick);
    }

    private void onAgreementTipsClick(View view) {
        if (tabSizeInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(tabSizeInfo.protocolTipLink)) {
            Router.handleUrlWithContext(Uri.parse(tabSizeInfo.protocolTipLink), getContext());
        }
    }

    private void onAgreementInfoClick(View view) {
        if (!TextUtils.isEmpty(tabSizeInfo.agreementLink)) {
            Router.handleUrlWithContext(Uri.parse(tabSizeInfo.agreementLink), getContext());
        }
    }

    /**
     * When the tab has no type, operationType keeps whatever value it already had.
     */
    public void setTabSizeInfo(TabSizeInfo tabSizeInfo) {
        this.tabSizeInfo = tabSizeInfo;
        if (tabSizeInfo != null && tabSizeInfo.tab != null && !TextUtils.isEmpty(tabSizeInfo.tab.type)) {
            this.operationType = tabSizeInfo.tab.type;
        }
    }

    /**
     * Only ApiRequestException produces feedback, a toast of its message when that message is
     * non-empty; other throwables are dropped without a message.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof ApiRequestException) {
            ApiRequestException exception = (ApiRequestException) throwable;
            int code = exception.code;
            String msg = exception.msg;
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            Log.e(TAG, "code=" + code);
        }
    }

    private void onItemClick(View view, IndexedItem item, int position) {
        // 只有尺码可以点击
        if (item.getPosition() == 101) {
            onSizeItemClick(item, position);
        }
    }

    /**
     * Taps are throttled per position: taps at 1000 ms and 1400 ms accept only the first, and a
     * third tap at 1700 ms is accepted again.
     */
    private void onSizeItemClick(IndexedItem item, int position) {
        if (item.getItem() == null || !(item.getItem() instanceof SizePrice)) {
            return;
        }
        Long preClickTime = lastClickTimes.get(position);
        long curTime = System.currentTimeMillis();
        if (preClickTime != null && (curTime - preClickTime < CLICK_INTERVAL_MS)) {
            return;
        }
        lastClickTimes.put(position, curTime);

        SizePrice sizePrice = (SizePrice) item.getItem();
        // Only the expander cell appended by refreshSizeList has selected set, and tapping it
        // expands the grid to every size.
        if (sizePrice.selected) {
            // 展示全部
            refreshSizeList(true);
        } else {
            sizePrice.enabled = sizePrice.enabled ? false : true;
            if (sizePrice.enabled) {
                // The row appears only when the request succeeds, and the flag is reverted if the
                // request fails.
                submitPrice(sizePrice);
            } else {
                refreshPriceItem(sizePrice);
            }
        }
        sizeAdapter.notifyDataSetChanged();
    }

    private void onTimeLimitClick(View view) {
        showTimeLimitPicker();
    }

    private void showTimeLimitPicker() {
        try {
            TabSizeInfo tabSizeInfo = this.tabSizeInfo;
            if (tabSizeInfo == null || tabSizeInfo.timeLimit == null || tabSizeInfo.timeLimit.items == null || tabSizeInfo.timeLimit.items.isEmpty()) {
                return;
            }
            List<TimeItem> items = tabSizeInfo.timeLimit.items;
            // Slot 0 holds a header title, so the entries shift by one: three time items give an
            // array of four.
            String[] itemArray = new String[items.size() + 1];
            itemArray[0] = getString(R.string.title_select_time_limit);
            int index = 1;
            for (TimeItem item : items) {
                itemArray[index++] = item.desc;
            }

            PopupListHelper.showCustomMenu(getActivity(), getActivity(), itemArray, (view) -> {
                onTimeItemSelected(items, view);
            }, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The view tag is the menu index. Tapping the header (0) returns without dismissing the menu,
     * and index 2 maps to items.get(1).
     */
    private void onTimeItemSelected(List<TimeItem> items, View view) {
        int selectedIndex = (int) view.getTag();
        if (selectedIndex == 0) {
            return;
        }
        selectedIndex--;
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            TimeItem item = items.get(selectedIndex);
            setSelectedTimeItem(item);
        }
        PopupListHelper.dismissAndReset();
    }

    private void refreshSizeList(boolean showAll) {
        if (tabSizeInfo == null || sizeAdapter == null) {
            return;
        }
        // Stored tap times are dropped because the rebuilt list may put different cells at the
        // same positions.
        lastClickTimes.clear();
        List<IndexedItem> sizeItemList = new ArrayList<>();
        if ((tabSizeInfo.tab != null && !TextUtils.isEmpty(tabSizeInfo.tab.tips))) {
            // 添加标题tips
            sizeItemList.add(BatchOperationSizeAdapter.getTitleTipsData(tabSizeInfo.tab.tips));
        }
        List<SizePrice> sizeList = tabSizeInfo.sizePriceList;
        if (sizeList != null && !sizeList.isEmpty()) {
            // The list collapses only when there are more than 11 sizes; exactly 11 show in full
            // with no expander.
            if (!showAll && sizeList.size() > maxVisibleCount) {
                List<SizePrice> limitedSizeList = new ArrayList<>(sizeList.subList(0, maxVisibleCount));
                // A blank SizePrice with selected set acts as the show-all cell that
                // onSizeItemClick recognises.
                SizePrice sizePrice = new SizePrice();
                sizePrice.selected = true;
                limitedSizeList.add(sizePrice);
                sizeItemList.addAll(BatchOperationSizeAdapter.getSizeListData(limitedSizeList));
            } else {
                sizeItemList.addAll(BatchOperationSizeAdapter.getSizeListData(sizeList));
            }

        }
        sizeAdapter.update(sizeItemList);
    }

    private void setSelectedTimeItem(TimeItem timeItem) {
        // Passing null clears the label and the stored choice.
        timeLimitText.setText(timeItem == null ? "" : timeItem.desc);
        selectedTimeItem = timeItem;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSellMode(boolean sellMode) {
        this.isSellMode = sellMode;
    }

    public boolean isSellMode() {
        return isSellMode;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setSubItemId(String subItemId) {
        this.subItemId = subItemId;
    }

    private void refreshPriceItem(SizePrice item) {
        if (item != null) {
            // Rows in operationView are keyed by the sizeId as a string.
            operationView.deleteItemByKey(String.valueOf(item.sizeId));
            notifyCheckedChanged();
        }
    }

    // 非卖价模式下，通知是否有选中的尺码
    private void notifyCheckedChanged() {
        // Whether any size is selected is taken from the adapter's current selection list.
        if (!isSellMode()) {
            BatchOperationSizeAdapter sizeAdapter = this.sizeAdapter;
            if (sizeAdapter != null) {
                List<SizePrice> selectItemList = sizeAdapter.getSelectItemList();
                EventBus.getDefault().post(new BatchSizeSelectEvent(!selectItemList.isEmpty()));
            }
        }
    }

    private void submitPrice(SizePrice item) {
        if (item != null) {
            // A newly enabled size is requested with a quantity of 1.
            requestSizeUpdate(String.valueOf(item.sizeId), 1, item.priceType, data -> onPriceUpdateSuccess(item, data), throwable -> {
                onPriceUpdateError(item, throwable);
            });
        }
    }

    /**
     * Reverts the toggle, redraws the grid, removes any row for the size and shows the server
     * message.
     */
    private void onPriceUpdateError(SizePrice item, Throwable throwable) throws Exception {
        item.enabled = false;
        sizeAdapter.notifyDataSetChanged();
        refreshPriceItem(item);
        handleError(throwable);
        notifyCheckedChanged();
    }

    private void onPriceUpdateSuccess(SizePrice item, BatchOperationItemData data) throws Exception {
        // If the user turned the size off while the request was pending, the returned row is
        // discarded and the size's row removed instead of added.
        if (item.enabled) {
            operationView.addItem(data);
        } else {
            refreshPriceItem(item);
        }
        notifyCheckedChanged();
    }

    /**
     * The int named item is the value being sent, either a quantity or a price, converted to a
     * string; the subscription is tracked through addDisposable.
     */
    private void requestSizeUpdate(String sizeId, int item, String priceType, Consumer<BatchOperationItemData> success, Consumer<Throwable> failure) {
        addDisposable((isSellMode()
                ? BatchOperationApi.refreshSaleItem(operationType, itemId, subItemId, sizeId, String.valueOf(item), priceType)
                : BatchOperationApi.refreshItem(operationType, itemId, subItemId, sizeId, String.valueOf(item), priceType))
                .subscribe(success, failure));
    }

    private void onSizeNumSyncSuccess(BatchOperationItemData data) throws Exception {
        operationView.replaceItem(data);
    }

    private void onSizeNumSyncError(BatchOperationItemData data, Throwable throwable) throws Exception {
        // On failure the edited local row is put back to redraw it, and then the error is shown.
        operationView.replaceItem(data);
        handleError(throwable);
    }

    /**
     * Runs once per size after 500 ms without further quantity edits, with the last value entered.
     */
    private void syncSizeNum(PendingUpdate pendingUpdate) throws Exception {
        BatchOperationItemData data = pendingUpdate.item;
        int num = pendingUpdate.value;
        if (data == null) {
            return;
        }
        requestSizeUpdate(data.sizeId, num, data.priceType, this::onSizeNumSyncSuccess, throwable -> {
            onSizeNumSyncError(data, throwable);
        });
    }

    private void onPriceSyncSuccess(BatchOperationItemData data) throws Exception {
        operationView.replaceItem(data);
    }

    private void onPriceSyncError(BatchOperationItemData data, Throwable throwable) throws Exception {
        operationView.replaceItem(data);
        handleError(throwable);
    }

    /**
     * Runs once per size after 1000 ms without further price edits, and sends the price through
     * the same request slot that the quantity uses.
     */
    private void syncPrice(PendingUpdate pendingUpdate) throws Exception {
        BatchOperationItemData data = pendingUpdate.item;
        int price = pendingUpdate.value;
        if (data == null) {
            return;
        }
        requestSizeUpdate(data.sizeId, price, data.priceType, this::onPriceSyncSuccess, throwable -> {
            onPriceSyncError(data, throwable);
        });
    }

    private void showToast(String msg) {
        Toaster.show(msg);
    }

    /**
     * One pending row edit: the value entered and the row it belongs to.
     */
    public static class PendingUpdate {
        public int value;
        public BatchOperationItemData item;
    }

    public TabSizeInfo getTabSizeInfo() {
        return tabSizeInfo;
    }

    public List<BatchOperationItemData> getAllData() {
        return operationView.getAllData();
    }

    public String getTotalCount() {
        return operationView.getTotalCount();
    }

    public String getTotalPrice() {
        return operationView.getTotalPrice();
    }

    public String getOperationType() {
        return operationType;
    }

    /**
     * Returns false before the checkbox is bound.
     */
    public boolean isAgreed() {
        return agreeCheckBox != null && agreeCheckBox.isChecked();
    }

    /**
     * Stores the current checkbox state under the key that updateAgreementView reads.
     */
    public void saveAgreement() {
        LocalDataPrvdr.set("sku_batch_immediately_sell_agree", isAgreed());
    }

    public TimeItem getSelectedTimeItem() {
        return selectedTimeItem;
    }

}
