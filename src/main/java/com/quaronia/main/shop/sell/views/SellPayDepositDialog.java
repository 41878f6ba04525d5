/*
 * Bottom-sheet dialog that lets the seller pick a payment method and pay the deposit for the sale
 * in a SkuSellResult. onCreate sets up a full-width window, shows the deposit amount, builds the
 * method list and requests the available methods. Confirm takes the selected method, asks the
 * server for a payment string and hands it to a PayActor on the current activity. Completion
 * arrives as a DepositPayResult on the EventBus, which the dialog subscribes to only while
 * attached to a window. Both outcomes reach the caller through dismiss, guided by paymentStarted.
 */
package com.quaronia.main.shop.sell.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.PayTypeAdapter;
import com.quaronia.main.shop.enumerable.PayDepositInfo;
import com.quaronia.main.shop.enumerable.PayTypeInfo;
import com.quaronia.main.shop.enumerable.PayTypeItem;
import com.quaronia.main.shop.enumerable.SkuSellResult;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import app.events.DepositPayResult;
import app.events.ImageHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出售支付保证金dialog
 */
public class SellPayDepositDialog extends Dialog {

    protected Button confirmButton;
    protected ImageView closeButton;

    protected LinearLayout container;
    protected TextView descView;
    protected NiceEmojiTextView priceView;

    protected RecyclerView recyclerView;
    private PayTypeAdapter payTypeAdapter;
    /**
     * This is true from a confirm tap until a failed selection or a payment error. dismiss reports
     * onCancel only while it is false.
     */
    private boolean paymentStarted;

    /**
     * Only the latest subscription is held, either the pay-type load or the deposit request, since
     * each start overwrites it. dismiss disposes whichever is current.
     */
    private Disposable disposable;


    private SkuSellResult skuSellResult;
    private PayDepositListener listener;

    public SellPayDepositDialog(@NonNull Context context, SkuSellResult skuSellResult, PayDepositListener listener) {
        super(context);
        this.skuSellResult = skuSellResult;
        this.listener = listener;
    }

    private void findViews() {
        confirmButton = findViewById(R.id.btn_confirm);
        closeButton = findViewById(R.id.iv_close);
        container = findViewById(R.id.ll_container);
        descView = findViewById(R.id.tv_desc);
        priceView = findViewById(R.id.tv_price);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setupRecyclerView() {
        payTypeAdapter = new PayTypeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(payTypeAdapter);
    }

    private void setupListeners() {
        TypefaceHelper.setRobotoText(skuSellResult.deposit, priceView, false);
        setupRecyclerView();
        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * The flag is set and the button disabled before the attempt, so a second tap can't start
     * another request. Both are restored below when no method is selected, and in onPayError when
     * the request fails.
     */
    private void onConfirmClick(View v) {
        paymentStarted = true;
        confirmButton.setEnabled(false);
        if (tryPaySelected()) {
            return;
        }
        paymentStarted = false;
        confirmButton.setEnabled(true);
        showToast(R.string.deposit_choose_pay);
    }


    private void onPayTypesLoaded(PayTypeInfo info) {
        // A null result leaves the list empty and the container height unchanged. An empty method
        // list hides the list instead.
        if (info == null) {
            return;
        }
        if (info.payTypes == null || info.payTypes.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        List<IndexedItem> indexedItems = new ArrayList<>();
        for (PayTypeItem settingItem : info.payTypes) {
            indexedItems.add(new IndexedItem(0, settingItem));
        }
        // Each method is wrapped in an IndexedItem for the adapter. The container then grows with
        // the count, as worked out in adjustContainerHeight.
        payTypeAdapter.update(indexedItems);
        adjustContainerHeight(indexedItems.size());
    }

    /**
     * Requests the methods for the deposit amount on an io thread and delivers them to
     * onPayTypesLoaded on the main thread, where the views can be changed.
     */
    private void loadPayTypes() {
        // 获取支付方式
        disposable = SneakerBidRequests.getPayTypeConfig("", skuSellResult.deposit, "", "", "", false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayTypesLoaded);
    }

    /**
     * The server returns a PayDepositInfo whose payStr is passed on to payDeposit. Any error goes
     * to onPayError, which turns confirm back on.
     */
    private void payWith(PayActor.PayType payType) {
        // 支付保证金
        disposable = SneakerApiProvider.payDeposit(skuSellResult.saleId, payType)
                .subscribe(paySellResult -> payDeposit(payType, paySellResult), this::onPayError);
    }

    private void onPayError(Throwable ex) throws Exception {
        ex.printStackTrace();
        int strId;
        if (ex instanceof ApiRequestException) {
            ApiRequestException see = (ApiRequestException) ex;
            // Each listed ApiRequestException code maps to its own string resource. Other codes
            // and errors that aren't API errors fall back to operate_failed.
            switch (see.code) {
                case 206303:
                    strId = R.string.error_tip_sell_price;
                    break;

                case 206302:
                    strId = R.string.error_tip_sell_size;
                    break;

                case 206301:
                    strId = R.string.error_tip_sell_auth_deny;
                    break;

                case 206300:
                    strId = R.string.error_tip_sell_auth_certify;
                    break;

                case 206305:
                    strId = R.string.error_tip_sell_paid;
                    break;
                case 206304:
                    strId = R.string.error_tip_sell_timeout;
                    break;

                case 206205:
                    strId = R.string.error_tip_sell_null;
                    break;

                default:
                    strId = R.string.operate_failed;
                    break;
            }
            showToast(strId);
        } else {
            showToast(R.string.operate_failed);
        }
        // Clearing the flag lets a later close report onCancel, and the enabled button lets the
        // seller try again.
        paymentStarted = false;
        confirmButton.setEnabled(true);
    }

    /**
     * 尝试选中支付方式
     */
    private boolean tryPaySelected() {
        // Returns true at the first PayTypeItem marked selected, after starting payment with it. A
        // null entry or one that isn't a PayTypeItem ends the scan with false even if a later
        // entry is selected. A missing or empty list also gives false.
        if (payTypeAdapter != null && payTypeAdapter.getItems() != null && !payTypeAdapter.getItems().isEmpty()) {
            for (IndexedItem indexedItem : payTypeAdapter.getItems()) {
                if (indexedItem != null && indexedItem.getItem() instanceof PayTypeItem) {
                    PayTypeItem payTypeItem = (PayTypeItem) indexedItem.getItem();
                    if (payTypeItem.selected) {
                        payWith(PayActor.PayType.fromKey(payTypeItem.type));
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 调起支付
     *
     * @param payType       类型
     * @param depositResult 销售保证金
     * @throws Exception 异常
     */
    private static void payDeposit(PayActor.PayType payType, PayDepositInfo
            depositResult) throws Exception {
        Activity
                activity = NiceApplication.getApplication().getCurrentActivity();
        // With no current activity, no PayActor is created.
        if (activity != null) {
            PayActor.PayType.createActor(payType).pay(depositResult.payStr, "", new PayActor.CallbackDispatcher("sneakerDepositPay"), activity);
        }
    }

    /**
     * 计算container高度，限制其中展示item个数
     * @param count 支付item个数
     */
    private void adjustContainerHeight(int count) {
        // The count is capped at three before the height is computed as 240 + 70 * count - 5 dp.
        // One method gives 305 dp, and five methods give 445 dp.
        int maxShowCount = 3;
        if (count > maxShowCount) {
            count = maxShowCount;
        }
        //container 全部高度减去statusBar高度和margin高度
        int allExpectHeight = ScreenUtils.dp2px(240 + 70 * count - 5);
        // statusBarHeight holds the screen height less the status bar and 48 dp, the ceiling for
        // the container. The smaller of the two values becomes the container's layout height.
        int statusBarHeight = ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(48.0F);
        container.getLayoutParams().height = Math.min(allExpectHeight, statusBarHeight);
    }

    /**
     * onCreate, and with it the pay-type request, runs when show is first called.
     */
    public static void show(Activity activity, SkuSellResult skuSellResult, PayDepositListener listener) {
        SellPayDepositDialog dialog = new SellPayDepositDialog(activity, skuSellResult, listener);
        dialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing cancels a pending load or deposit request, so its callbacks don't reach the
        // dismissed dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // onCancel is skipped once payment has started, including the dismiss that follows a
        // DepositPayResult. That path reports only onPaySuccess.
        if (!paymentStarted) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sell_pay_deposit);
        if (getWindow() == null) {
            return;
        }
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // Full screen width, bottom gravity and a transparent background make the dialog span the
        // bottom edge.
        windowParams.width = ScreenUtils.getScreenWidthPx();
        getWindow().setAttributes(windowParams);
        // findViews must run first, because setupListeners and the pay-type callback use the views
        // it binds.
        findViews();
        setupListeners();
        loadPayTypes();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. It reports success, posts an ImageHolder carrying the saleId for
     * other subscribers, and then closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DepositPayResult result) {
        if (listener != null) {
            listener.onPaySuccess(result);
        }
        if (skuSellResult != null) {
            EventBus.getDefault().post(new ImageHolder(skuSellResult.saleId));
        }
        dismiss();
    }

    private void showToast(int resId) {
        ToastUtils.showRes(resId);
    }

    /**
     * Callbacks to the code that showed the dialog: onPaySuccess with the EventBus result, or
     * onCancel when the dialog closes while no payment is in progress.
     */
    public interface PayDepositListener {
        void onPaySuccess(DepositPayResult depositPayResult);

        void onCancel();
    }
}
