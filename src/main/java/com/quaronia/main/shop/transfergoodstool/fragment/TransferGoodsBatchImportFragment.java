/*
 * Runs the batch-import screen: the user enters SKU text and taps identify, and the server returns
 * recognised order items along with the title, hints, tips and an import id that later requests
 * reuse. Once the views are bound, initViews wires the text watcher, the list and the listeners,
 * then sends a first request with empty text and an empty id. Each response fills the header and
 * replaces the list, and both success and failure end in refreshUi, which hides the loading dialog
 * and keyboard and recomputes button and tip visibility. A size tap opens a dialog or a route
 * link, and a delete tap removes the row once the server confirms.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.TransferGoodsIdentifyResultData;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.transfergoodstool.TransferGoodsApi;
import com.quaronia.main.shop.transfergoodstool.adapter.TransferGoodsOrderListAdapter;
import com.quaronia.main.shop.transfergoodstool.views.SizeListBottomTipsView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import phone.SimpleTextWatcher;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 批量识别Fragment
 *
 */
@EFragment(R.layout.fragment_transfer_goods_batch_import)
public class TransferGoodsBatchImportFragment extends BaseFragment {

    public static final String TAG = "TransferGoodsBatchImportFragment";

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.et_sku)
    NiceEmojiEditText skuInput;

    @ViewById(R.id.tv_identify_num_tips)
    TextView identifyTipsView;

    @ViewById(R.id.tv_identify_btn)
    TextView identifyButton;

    @ViewById(R.id.ll_identify)
    RelativeLayout identifyLayout;

    @ViewById(R.id.rl_edit)
    RelativeLayout editLayout;

    @ViewById(R.id.rv_goods)
    RecyclerView goodsList;

    @ViewById(R.id.tv_tips)
    TextView emptyTipsView;

    @ViewById(R.id.ll_container)
    LinearLayout containerLayout;

    @ViewById(R.id.nest_scroll)
    NestedScrollView scrollView;

    @ViewById(R.id.view_bottom_tips)
    SizeListBottomTipsView bottomTipsView;

    /**
     * Bottom text from the last successful response; refreshTipsState shows it only while the list
     * has rows.
     */
    private String bottomTips;
    /**
     * Starts empty for the first request and is then replaced by each response's importId, with a
     * null or empty value stored as "".
     */
    private String importId = "";

    private TransferGoodsOrderListAdapter orderAdapter;

    /**
     * Any edit hides the previous identify count, since it no longer matches the text, and
     * recolours the button.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            identifyTipsView.setVisibility(View.GONE);
            updateButtonState();
        }
    };

    @AfterViews
    void initViews() {

        // 监听输入框文本变化
        addSkuWatcher();

        // RecyclerView
        initRecyclerView();

        // 绑定监听
        bindListeners();

        // Calls requestIdentify directly and skips the empty-text check in submitIdentify, so the
        // screen loads its header and any existing list with no input.
        loadInitialData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // bindListeners runs after initRecyclerView, so orderAdapter already exists here. The size
        // listener is set before any rows are created, which matters because the adapter hands it
        // to each row only at creation.
        identifyButton.setOnClickListener(this::onIdentifyClick);

        // 点击尺码的回调
        orderAdapter.setOnSizeClickListener((pos, item, sizeItem) -> {
            onSizeClick(pos, item, sizeItem);
        });

        // 点击删除按钮
        orderAdapter.setOnItemChildClickListener((parent, view, data, position) -> {
            onItemChildClick(parent, view, data, position);
        });

        // 触摸列表时收起键盘
        goodsList.setOnTouchListener((view, motionEvent) -> {
            return onListTouch(view, motionEvent);
        });
    }

    private void initRecyclerView() {
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new TransferGoodsOrderListAdapter();
        goodsList.setAdapter(orderAdapter);
    }

    private boolean onListTouch(View view, MotionEvent motionEvent) {
        hideKeyboard();
        // Returning false lets the list still receive the touch, so scrolling keeps working while
        // the keyboard closes.
        return false;
    }

    private void onIdentifyClick(View v) {
        submitIdentify();
    }

    private void addSkuWatcher() {
        skuInput.addTextChangedListener(textWatcher);
    }

    /**
     * Returns early when the fragment has no context, leaving the button as it was.
     */
    private void updateButtonState() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Empty text gives the grey background with light text. Any text, even a single space,
        // gives the yellow background with black text.
        boolean isEmpty = TextUtils.isEmpty(getSkuText());
        Drawable backgroundDrawable = ContextCompat.getDrawable(
                context, isEmpty ? R.drawable.bg_round_f2f2f2_corner_4dp : R.drawable.bg_yellow_round_4dp);
        int textColor = ContextCompat.getColor(context, isEmpty ? R.color.light_text_color : R.color.black_text_color);
        identifyButton.setTextColor(textColor);
        identifyButton.setBackground(backgroundDrawable);
    }

    private void requestIdentify() {
        String sku = getSkuText();
        if (identifyTipsView != null) {
            identifyTipsView.setVisibility(View.GONE);
        }
        showLoading();
        // Sends the text with the current importId. The loading dialog shown above is hidden in
        // refreshUi on either outcome.
        addDisposable(TransferGoodsApi.submitBatchImport(importId, sku).subscribe(this::onIdentifySuccess, this::onIdentifyError));
    }

    private void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    /**
     * A failure only logs and refreshes, so the list and header keep their previous content.
     */
    private void onIdentifyError(Throwable throwable) {
        Log.e(TAG, "identifyError:" + throwable);
        refreshUi();
    }

    private void onIdentifySuccess(TransferGoodsIdentifyResultData data) {
        if (data != null) {
            this.bottomTips = data.bottomTips;
            titleView.setText(data.title);
            // setText fires the text watcher, which hides identifyTipsView and updates the button.
            // The identify tips must therefore be set after this line, or they would be hidden
            // again.
            skuInput.setText(data.content);

            // 识别总数展示
            if (!TextUtils.isEmpty(data.identifyTips)) {
                identifyTipsView.setText(data.identifyTips);
                identifyTipsView.setVisibility(View.VISIBLE);
            } else {
                identifyTipsView.setVisibility(View.GONE);
            }
            // button text
            if (!TextUtils.isEmpty(data.identifyButtonName)) {
                identifyButton.setText(data.identifyButtonName);
            }
            // 展示空列表 Tips
            if (data.tips != null) {
                // This visibility is provisional: refreshUi at the end calls refreshTipsState,
                // which shows the empty tips only when the list has no rows.
                emptyTipsView.setVisibility(View.VISIBLE);
                data.tips.applyToView(emptyTipsView);
            } else {
                emptyTipsView.setVisibility(View.GONE);
            }
            // hint
            setSkuHint(data.hint);

            // id
            setImportId(data.importId);

            // data
            updateOrderList(data.list);
        }
        // Runs for a null response too, so the loading dialog is dismissed in that case as well.
        refreshUi();
    }

    private void updateOrderList(List<TransferGoodsOrderItemBean> orderItemList) {
        // A null list leaves the current rows unchanged instead of clearing them.
        if (orderAdapter != null && orderItemList != null) {
            orderAdapter.update(orderItemList);
        }
    }

    private void setSkuHint(String hint) {
        if (skuInput != null && !TextUtils.isEmpty(hint)) {
            skuInput.setHint(hint);
        }
    }

    /**
     * Dismisses loading and closes the keyboard, then recomputes the button colour and tip
     * visibility from the current text and row count.
     */
    private void refreshUi() {
        hideLoading();
        hideKeyboard();
        updateButtonState();
        refreshTipsState();
    }

    private void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        skuInput.clearFocus();
    }

    private void refreshTipsState() {
        // With no rows, the empty tips are shown and the bottom tips hidden. With rows, the empty
        // tips are hidden and the bottom tips are filled from the last response, or hidden when it
        // had none.
        if (orderAdapter == null || orderAdapter.getItemCount() <= 0) {
            bottomTipsView.setVisibility(View.GONE);
            emptyTipsView.setVisibility(View.VISIBLE);
        } else {
            emptyTipsView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.bottomTips)) {
                bottomTipsView.setContent(bottomTips);
            } else {
                bottomTipsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the button path checks for empty text; on empty input it shows a toast and sends
     * nothing.
     */
    private void submitIdentify() {
        if (TextUtils.isEmpty(getSkuText())) {
            ToastUtils.show("请先输入需要识别的内容");
            return;
        }
        requestIdentify();
    }

    private void onSizeClick(int pos, TransferGoodsOrderItemBean item, TransferGoodsOrderItemBean.SizeItemInfo sizeItem) {
        FragmentActivity activity = getActivity();
        if (sizeItem == null || activity == null) {
            return;
        }
        // An expand-all entry that has goods info opens the full size-list dialog for that goods
        // id. Without goods info, it falls through to the link check below.
        if (sizeItem.isExpandAllBtn) {
            GoodInfo goodsInfo = item.goodsInfo;
            if (goodsInfo != null) {
                TransferGoodsSizeListDialog.show(activity, String.valueOf(goodsInfo.id));
                return;
            }
        }

        // Entries without a link show the no-stock toast instead of routing.
        if (TextUtils.isEmpty(sizeItem.link)) {
            ToastUtils.show("当前无可调货库存");
            return;
        }
        Router.openUrl(sizeItem.link, getContext());
    }

    private void onItemChildClick(View parent, View view, TransferGoodsOrderItemBean item, int position) {
        // Only the delete button is handled here; clicks on the container id that the adapter also
        // registers are ignored.
        if (view.getId() == R.id.tv_delete) {
            //点击删除
            deleteOrderItem(item);
        }
    }

    /**
     * 删除订单中的某一个
     */
    private void deleteOrderItem(TransferGoodsOrderItemBean bean) {
        // The row stays until the server confirms the delete. On failure it remains in the list
        // and the error is only logged.
        addDisposable(
                TransferGoodsApi.deleteImportGoods(bean.id)
                        .subscribe(() -> {
                            // Finds the row by its id, since earlier deletes may have shifted its position.
                            orderAdapter.removeItemByData(bean);
                        }, TransferGoodsBatchImportFragment::logDeleteError)
        );
    }

    /**
     * Logs the tag and throwable through DebugUtils and prints the stack trace; nothing is shown
     * to the user.
     */
    private static void logDeleteError(Throwable throwable) throws Exception {
        DebugUtils.log(TransferGoodsBatchImportFragment.TAG + ",delete" +
                "Order" +
                "Item" +
                " error:" + throwable.toString());
        throwable.printStackTrace();
    }

    private String getSkuText() {
        // Returns "" when the input or its text is missing, so callers only need an emptiness
        // check.
        return skuInput != null && skuInput.getText() != null ? skuInput.getText().toString() : "";
    }

    private void setImportId(String importId) {
        this.importId = TextUtils.isEmpty(importId) ? "" : importId;
    }

    private void loadInitialData() {
        requestIdentify();
    }
}
