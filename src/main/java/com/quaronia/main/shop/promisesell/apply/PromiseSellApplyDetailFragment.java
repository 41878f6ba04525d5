/*
 * Shows one promise-sell application as a list of size rows, lets the user edit per-size counts
 * and an average price, and submits the selected sizes. initViews wires the debounced subjects,
 * the adapter and the keyboard listener before loadDetail fetches data, because onDetailLoaded
 * fills the adapter and the adapter's callbacks feed the subjects. Edits flow from the adapter
 * through emitSizeInfo or onSizeCountChanged into the subjects and back to the adapter on the main
 * thread. refreshList then recomputes expected income and the deposit line from the selected
 * count. detailData holds the last loaded detail and is read by the price, deposit, submit and
 * title-bar paths.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardStatusListener;
import login.LoginChecker;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData;
import com.quaronia.main.shop.enumerable.PromiseSellApplyResult;
import com.quaronia.main.shop.promisesell.adapter.PromiseSellApplyDetailAdapter;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import orderupdate.GatherEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_promise_sell_apply_detail)
public class PromiseSellApplyDetailFragment extends TitledFragment {

    public static final String TAG = "PromiseSellApplyDetailFragment";

    /**
     * 申请id
     */
    @FragmentArg
    public String applyId = "";

    /**
     * 申请批次号
     */
    @FragmentArg
    public String batchId = "";

    /**
     * Root layout: its global layout passes drive the keyboard listener, and it takes focus when
     * the keyboard hides.
     */
    @ViewById(R.id.root)
    RelativeLayout rootLayout;
    @ViewById(R.id.rv_detail)
    RecyclerView detailRecyclerView;
    @ViewById(R.id.tv_total)
    NiceEmojiTextView totalTextView;
    @ViewById(R.id.btn_submit)
    Button submitButton;
    /**
     * Holds the submit bar, which is removed from layout while the soft keyboard is up.
     */
    @ViewById(R.id.ll_bottom_container)
    LinearLayout bottomContainer;

    private PromiseSellApplyDetailAdapter adapter;
    private KeyboardStatusListener keyboardListener;
    /**
     * Null until the first successful load; the price, deposit and title-bar paths do nothing
     * while it is null.
     */
    private PromiseSellApplyDetailData detailData;

    /**
     * Carries rows whose count came through onApplySizeCountChange. The 800 ms debounce passes on
     * only the last row of a burst, so rapid typing refreshes the list once.
     */
    private PublishSubject<PromiseSellApplyDetailData.ApplySizeInfo> sizeInputSubject = PublishSubject.create();

    /**
     * Carries rows reported through onApplySizeRemoved, debounced for 500 ms.
     */
    private PublishSubject<PromiseSellApplyDetailData.ApplySizeInfo> sizeSelectSubject = PublishSubject.create();

    /**
     * Carries price edits from onSizeCountChanged so the adapter's price block is redrawn once
     * typing pauses.
     */
    private PublishSubject<PromiseSellApplyDetailData> detailSubject = PublishSubject.create();

    /**
     * 获取尺码选中数量
     */
    private int getSelectedCount() {
        // Zero before setupRecyclerView creates the adapter, which makes the deposit show "--" and
        // expected income 0.
        return adapter != null ? adapter.getApplySellCount() : 0;
    }

    /**
     * 获取保证金文案
     */
    private String getDepositText() {
        int selectedCount = getSelectedCount();
        // Needs at least one selected size and deposit data, otherwise "--" is returned. Example:
        // 3 sizes at depositPer 12.5 give 37.5, formatted "37.5"; 4 at 25 give 100.0, formatted
        // "100" because # drops empty decimals.
        if (selectedCount > 0 && detailData != null && detailData.deposit != null) {
            double deposit = selectedCount * detailData.deposit.depositPer;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return decimalFormat.format(deposit);
        }
        return "--";
    }

    /**
     * 加载申请详情
     */
    private void loadDetail() {
        // The result handlers are not moved to the main thread here, so onDetailLoaded runs on
        // whatever thread getApplyDetail delivers on.
        addDisposable(
                PromiseSellRequests.getApplyDetail(applyId, batchId)
                        .subscribe(this::onDetailLoaded, this::onDetailLoadError)
        );
    }

    private void setupListeners() {
        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                submit();
            }
        });
        keyboardListener = new KeyboardStatusListener(getActivity(), rootLayout, new KeyboardStatusListener.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
            }

            @Override
            public void onKeyboardVisibilityChanged(boolean aBoolean) {
                // Keyboard hidden: move focus to the root layout and show the submit bar again.
                // While the keyboard is up, the bar is GONE.
                if (!aBoolean) {
                    rootLayout.requestFocus();
                    bottomContainer.setVisibility(View.VISIBLE);
                } else {
                    bottomContainer.setVisibility(View.GONE);
                }
            }
        });
        // The same listener instance is removed in onDestroyView.
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(keyboardListener);
    }

    private void observeInputs() {
        // Subjects are subscribed before the adapter exists, so a PublishSubject loses no edit
        // emitted by its callbacks. observeOn puts every handler on the main thread because they
        // touch the adapter.
        addDisposable(
                sizeSelectSubject
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSizeInfoUpdated)
        );
        addDisposable(
                sizeInputSubject
                        .debounce(800, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSizeInfoUpdated)
        );
        addDisposable(
                detailSubject.debounce(800, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAveragePriceChanged)
        );
    }

    private void setupRecyclerView() {
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PromiseSellApplyDetailAdapter();
        detailRecyclerView.setAdapter(adapter);
        // Price edits go to onSizeCountChanged, typed counts go to the 800 ms subject, and
        // removals go to the 500 ms subject.
        adapter.setLister(new PromiseSellApplyDetailAdapter.OperationListener() {
            @Override
            public void onAveragePriceChange(PromiseSellApplyDetailData detailData, int price) {
                onSizeCountChanged(detailData, price);
            }

            @Override
            public void onApplySizeCountChange(
                    PromiseSellApplyDetailData.ApplySizeInfo sizeInfo,
                    int count
            ) {
                emitSizeInfo(sizeInfo, count, true);
            }

            @Override
            public void onApplySizeRemoved(PromiseSellApplyDetailData.ApplySizeInfo sizeInfo, int count) {
                emitSizeInfo(sizeInfo, count, false);
            }
        });
    }

    private void onDetailLoaded(PromiseSellApplyDetailData data) {
        // A null result is ignored, which leaves any earlier state in place.
        if (data == null) {
            return;
        }
        this.detailData = data;
        // The title-bar action text is set only when the promise has a title; onActionClick opens
        // promise.link.
        if (data.promise != null && !TextUtils.isEmpty(data.promise.title)) {
            setActionButtonText(data.promise.title);
        }
        // A missing title clears the centre title rather than keeping the previous one.
        String title = TextUtils.isEmpty(data.title) ? "" : data.title;
        setCenterTitle(title);
        //设置提交按钮标题
        String submitButtonText = TextUtils.isEmpty(data.buttonTip) ? "提交申请" : data.buttonTip;
        submitButton.setText(submitButtonText);

        // Rows are ordered header, sizes, bottom block. The bottom block exists only when data.averageInfo
        // is set, and scrollToBottomInfo finds it by index.
        List<IndexedItem> itemList = new ArrayList<>();
        IndexedItem headerInfo = PromiseSellApplyDetailAdapter.getHeaderInfo(data);
        if (headerInfo != null) {
            itemList.add(headerInfo);
        }
        itemList.addAll(PromiseSellApplyDetailAdapter.getSizeItemList(data.applySizes));
        if (data.averageInfo != null) {
            IndexedItem bottomInfo = PromiseSellApplyDetailAdapter.getBottomInfo(data);
            if (bottomInfo != null) {
                itemList.add(bottomInfo);
            }
        }
        // refreshList after update fills expected income and the deposit line for the counts the
        // new rows start with.
        adapter.update(itemList);
        refreshList();
    }

    private void onDetailLoadError(Throwable throwable) {
        // Load failures are only logged; the list stays empty and no retry is made.
        Log.e(TAG, "loadDetailConfigError:" + throwable.toString());
        DebugUtils.log(throwable.toString());
    }

    /**
     * 重新计算价格信息
     */
    private void refreshAveragePrice() {
        if (adapter == null || detailData == null || detailData.averageInfo == null) {
            return;
        }
        // Expected income is the selected count times the stored average price, e.g. 4 sizes at
        // 250 give 1000. The price block is redrawn at once, without the debounce.
        int price = detailData.averageInfo.getPrice();
        detailData.expectedIncome = calcTotalPrice(price);
        adapter.updateAveragePriceInfo(detailData);
    }

    private void refreshList() {
        refreshAveragePrice();
        refreshDeposit();
    }

    /**
     * 刷新保证金文案
     */
    private void refreshDeposit() {
        // The deposit line is drawn only when the detail marks it shown; otherwise totalTextView
        // is left untouched.
        if (detailData != null && detailData.deposit != null && detailData.deposit.isShow) {
            showDeposit(getDepositText());
        }
    }

    /**
     * 滚动到底部信息所在位置
     */
    private void scrollToBottomInfo() {
        if (detailRecyclerView == null || adapter == null) {
            return;
        }
        int position = adapter.indexOfBottomInfo();
        // Any index outside the current item range is ignored.
        if (position >= 0 && position < adapter.getItemCount()) {
            detailRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * 提交申请
     */
    private void submitApply(List<PromiseSellApplyDetailData.ApplySizeInfo> selectSizeDataList, int averagePrice) {
        // The progress is closed by onSubmitError, or by onDestroyView after success finishes the
        // activity.
        showLoading();
        // The ids come from the loaded detail, not from the applyId and batchId arguments, and the
        // price is sent as a string.
        addDisposable(
                PromiseSellRequests.submitPromiseSellApply(detailData.applyId, detailData.batchId, selectSizeDataList, String.valueOf(averagePrice))
                        .subscribe(
                                result -> onSubmitSuccess(result),
                                throwable -> onSubmitError(throwable)
                        )
        );
    }

    private void onSubmitError(Throwable throwable) {
        // The error is only logged; the user stays on the page with the selections kept and can
        // submit again.
        dismissProgress();
        Log.e(TAG, "submitApplyError: " + throwable.toString());
        DebugUtils.log("PromiseSellApplyDetailFragment-submitApplyError:\n " + throwable.toString());
    }

    private void onSubmitSuccess(PromiseSellApplyResult data) {
        // The result page opens only when an h5Url is given. Either way, GatherEvent is posted and
        // the host activity finishes.
        if (data != null && !TextUtils.isEmpty(data.h5Url)) {
            Router.handleUrlWithContext(
                    Uri.parse(data.h5Url),
                    getContext()
            );
        }
        EventBus.getDefault().post(new GatherEvent());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Handles the adapter's onAveragePriceChange. The parameter shadows the field: the object the
     * adapter passes gets the new price written into averageInfo.price, so a later
     * refreshAveragePrice reads it back. Example: price 300 with 2 selected sizes sets
     * expectedIncome to 600.
     */
    private void onSizeCountChanged(PromiseSellApplyDetailData detailData, int price) {
        if (detailData == null || detailData.averageInfo == null) {
            return;
        }
        int totalPrice = calcTotalPrice(price);
        detailData.expectedIncome = totalPrice;
        detailData.averageInfo.price = String.valueOf(price);
        detailSubject.onNext(detailData);
    }

    private void onSizeInfoUpdated(PromiseSellApplyDetailData.ApplySizeInfo sizeInfo) {
        // Runs on the main thread after the debounce. It updates the row, then recomputes income
        // and deposit because the selected count may have changed.
        adapter.updateSizeInfo(sizeInfo);
        refreshList();
    }

    /**
     * 计算总价
     *
     * @param price 单价
     */
    private int calcTotalPrice(int price) {
        // Plain int product of selected count and unit price; 0 when there is no adapter or
        // nothing is selected.
        int applySellCount = getSelectedCount();
        return applySellCount * price;
    }

    private void emitSizeInfo(PromiseSellApplyDetailData.ApplySizeInfo sizeInfo, int count, boolean isInput) {
        // amount is set on the row object right away, before the debounce, so the row already
        // carries the new count when the debounced update reaches the adapter.
        sizeInfo.amount = count;
        if (isInput) {
            sizeInputSubject.onNext(sizeInfo);
        } else {
            sizeSelectSubject.onNext(sizeInfo);
        }
    }

    public void showDeposit(String depositText) {
        // The prefix is six characters, so spans 0-5 cover the label, 5-6 the currency sign and 6
        // onward the amount. Example: "37.5" makes a ten-character string whose amount span is
        // 6-10.
        SpannableString spannableString = new SpannableString("保证金: ¥" + depositText);
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colour is set in updateDrawState on top of the size change; the sign and the
                // amount share it, while the label keeps the view's colour.
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 6, depositText.length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(spannableString);
    }

    public void submit() {
        // Each guard returns early. Privacy and login come first, then at least one selected size
        // and a positive average price are required.
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.checkLogin()) {
            return;
        }

        if (adapter == null) {
            ToastUtils.show("数据异常,请退出后重试");
            return;
        }
        List<PromiseSellApplyDetailData.ApplySizeInfo> sizeInfoList = adapter.getSelectSizeInfoList();
        if (sizeInfoList == null || sizeInfoList.isEmpty()) {
            ToastUtils.show("请编辑尺码数量后提交申请");
            return;
        }
        int price = adapter.getAveragePrice();
        if (price <= 0) {
            ToastUtils.show("请输入价格后提交申请");
            // Brings the bottom row into view after the toast.
            scrollToBottomInfo();
            return;
        }

        String title = getString(R.string.confirm_apply_promise_sell);
        String cancelText = getString(R.string.think_again);
        String confirmText = getString(R.string.confirm);
        String content = "";
        // When the detail carries a toast, all four dialog texts are taken from it together,
        // replacing the string resources.
        if (detailData != null && detailData.toast != null) {
            title = detailData.toast.title;
            content = detailData.toast.content;
            cancelText = detailData.toast.cancel;
            confirmText = detailData.toast.confirm;
        }

        // The list and price captured here are what the confirm button submits.
        new AlertDialogHelper
                .AlertDialogBuilder(getChildFragmentManager())
                .setTitle(title)
                .setContent(content)
                .setNegativeText(cancelText)
                .setPositiveText(confirmText)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener(v -> onConfirmSubmit(sizeInfoList, price, v))
                .show();
    }

    private void onConfirmSubmit(List<PromiseSellApplyDetailData.ApplySizeInfo> sizeInfoList, int price, View view) {
        submitApply(sizeInfoList, price);
    }

    /**
     * Debounced target of detailSubject; only the price block is redrawn, and the size rows are
     * not touched.
     */
    private void onAveragePriceChanged(PromiseSellApplyDetailData d){
        adapter.updateAveragePriceInfo(d);
    }

    /**
     * Order matters: the subjects are subscribed and the adapter built before loadDetail, whose
     * result needs the adapter.
     */
    @AfterViews
    void initViews() {
        initTitleBar();
        observeInputs();
        setupRecyclerView();
        setupListeners();
        loadDetail();
    }

    /**
     * Handles the title-bar action; it opens promise.link only after a detail with a non-empty
     * link has loaded.
     */
    @Override
    protected void onActionClick() {
        super.onActionClick();
        // 配合标题栏点击事件
        if (detailData != null && detailData.promise != null && !TextUtils.isEmpty(detailData.promise.link)) {
            Router.handleUrlWithContext(
                    Uri.parse(detailData.promise.link),
                    getContext()
            );
        }

    }

    @Override
    public void onDestroyView() {
        // Removes the global layout listener registered in setupListeners and dismisses any submit
        // progress before the view goes away.
        if (keyboardListener != null && rootLayout != null) {
            rootLayout.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardListener);
        }
        dismissProgress();
        super.onDestroyView();
    }
}
