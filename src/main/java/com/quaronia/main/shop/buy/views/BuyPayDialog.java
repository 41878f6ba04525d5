/*
 * Bottom-sheet dialog that asks the user to choose a payment method for a price. The static show
 * helpers build the fragment with its arguments and attach a PayResultListener. Once views exist,
 * initViews styles the window, shows the price, prepares the list and requests the pay types from
 * ShopRepository; the response fills the adapter and sizes the container. Confirm scans the
 * adapter for the selected type and reports it through finishWithResult, which sets the paid flag.
 * If the view is destroyed without that flag, the listener receives onCancel instead.
 */
package com.quaronia.main.shop.buy.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.PayTypeAdapter;
import com.quaronia.main.shop.enumerable.PayTypeInfo;
import com.quaronia.main.shop.enumerable.PayTypeItem;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.utils.ScreenUtils;

import app.events.EnabledHolder;
import app.error.ApiErrorToaster;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_pay_dialog)
public class BuyPayDialog extends AbsBottomDialog {

    public enum DialogType {
        BUY,
        BID_DEPOSIT,
        BID_ADJUST_PRICE,
        SELL_ADJUST_PRICE,
        HONEST_ACCOUNT_DEPOSIT,
        HONEST_ACCOUNT_RECHARGE,
        HONEST_ACCOUNT_DEBT,
        STORAGE_APPLY_DEPOSIT, // 申请寄存货品的定金
        APPRAISAL_PAY, // 购买验货
        PACK_BUY_PAY_DEPOSIT, // 合包购买支付定金
        NONE
    }

    public class SourceTypes {
        public static final String PACK_BUY_DEPOSIT = "pack_buy_deposit";
        public static final String NICE_EXPRESS = "nice_express";
    }

    /**
     * onPayTypeSelected is called from finishWithResult; onCancel is called from onDestroyView
     * when no pay type was reported.
     */
    public interface PayResultListener {
        void onPayTypeSelected(PayActor.PayType type, @Nullable String pcrditId,
               @Nullable String srcType);

        void onCancel();
    }

    @ViewById(R.id.ll_container)
    protected LinearLayout container;

    @ViewById(R.id.tv_desc)
    protected TextView descView;

    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceView;

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @ViewById(R.id.btn_confirm)
    protected Button confirmButton;

    @FragmentArg
    public String goodsId;

    @FragmentArg
    public DialogType dialogType;

    @FragmentArg
    public String price;

    @FragmentArg
    public String huabeiId;

    @FragmentArg
    public String needStorage;

    @FragmentArg
    public String stockId;

    @FragmentArg
    public String orderType;

    /**
     * Not a fragment argument, so it is not restored when the fragment is recreated; it stays null
     * until setListener is called again.
     */
    private PayResultListener listener;

    private PayTypeAdapter adapter;

    private boolean buyMode;

    /**
     * Set once a pay type has been reported, so onDestroyView does not also report a cancel.
     */
    private boolean paid;

    private static final String PAY_TYPE_ANT = "ant";

    private static final String PAY_TYPE_JDBT = "jdbt";

    /**
     * Disabling the confirm button blocks a second submission while the dialog closes;
     * dismissAllowingStateLoss lets the dismiss go ahead even after state has been saved.
     */
    private void finishWithResult(PayActor.PayType type, String pcreditId, String srcType) {
        paid = true;
        confirmButton.setEnabled(false);
        PayResultListener listener = this.listener;
        if (listener != null) {
            listener.onPayTypeSelected(type, pcreditId, srcType);
        }
        dismissAllowingStateLoss();
    }

    private void setupRecyclerView() {
        if (getContext() == null) {
            return;
        }

        adapter = new PayTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Item animations are turned off so replacing the list does not animate.
        recyclerView.setItemAnimator(null);
    }

    @SuppressLint("AutoDispose")
    private void loadPayTypes() {
        // The subscription's disposable is passed to addDisposable. A null response leaves the
        // dialog unchanged, and an empty pay type list hides the list after the title has been
        // set.
        ShopRepository.getInstance().getPayTypeInfo(goodsId, price, stockId, huabeiId, needStorage, buyMode, orderType)
                .subscribe(new BaseObserver<PayTypeInfo>() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@Nullable PayTypeInfo data) {
                        if (data == null) {
                            return;
                        }
                        descView.setText(data.payTitle);
                        if ((data.payTypes == null) || data.payTypes.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }

                        List<IndexedItem> res = new ArrayList<>();
                        for (PayTypeItem payType : data.payTypes) {
                            res.add(new IndexedItem<PayTypeItem>(0, payType));
                        }
                        adapter.update(res);
                        adjustContainerHeight(res.size());
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        ApiErrorToaster.showNetworkError(e);
                    }
                });
    }

    /**
     * Reports the first selected pay type and stops; if none is selected, nothing happens and the
     * dialog stays open. The scan also stops at the first null or non-PayTypeItem entry. For
     * pcredit details, a selected entry with id 0 sets srcType to "pcredit" and any other id
     * becomes pcreditId, so id 6 gives "6". The types "ant" and "jdbt" always get srcType
     * "pcredit".
     */
    private void submitPay() {
        if ((adapter == null)
                || (adapter.getItems() == null)
                || adapter.getItems().isEmpty()) {
            return;
        }

        for (IndexedItem<PayTypeItem> item : adapter.getItems()) {
            if ((item == null) || !(item.getItem() instanceof PayTypeItem)) {
                break;
            }

            PayTypeItem type = item.getItem();
            if (!type.selected) {
                continue;
            }

            PayActor.PayType t;
            t = PayActor.PayType.fromKey(type.type);

            String pcreditId = null;
            String srcType = null;
            if ((type.detail != null) && !type.detail.isEmpty()) {
                // If several detail entries are selected, the last one processed decides each of
                // the two values.
                for (PayTypeItem.Pcredit i : type.detail) {
                    if (i.selected) {
                        if (i.id == 0) {
                            srcType = "pcredit";
                        } else {
                            pcreditId = i.id + "";
                        }
                    }
                }
            }

            if ("ant".equals(type.type)) {
                srcType = "pcredit";
            }

            if ("jdbt".equals(type.type)) {
                srcType = "pcredit";
            }

            finishWithResult(t, pcreditId, srcType);
            break;
        }
    }

    /**
     * Example: five rows count as three, giving 240 + 210 - 5 = 445dp, while one row gives 305dp.
     * The result is capped at the screen height minus the status bar and 48dp.
     */
    private void adjustContainerHeight(int itemCount) {
        // at most three pay type rows add to the fixed height
        int maxItem = Math.min(itemCount, 3);
        int height = 240 + 70 * maxItem - 5;
        height = ScreenUtils.dp2px(height);
        int max = ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight() - ScreenUtils
                .dp2px(48);
        container.getLayoutParams().height = Math.min(height, max);
    }

    /**
     * activity must be a FragmentActivity, because it is cast to one to reach the support fragment
     * manager. The dialog's class name serves as the fragment tag.
     */
    public static void showDialog(Activity activity,
                                  String goodsId,
                                  DialogType dialogType,
                                  String price,
                                  String huabeiId,
                                  String needStorage,
                                  String stockId,
                                  String orderType,
                                  PayResultListener listener) {
        BuyPayDialog dialog = BuyPayDialog_.builder()
                .setGoodsId(goodsId)
                .setType(dialogType)
                .setPrice(price)
                .setHuabeiId(huabeiId)
                .setNeedStorage(needStorage)
                .setOrderType(orderType)
                .setStockId(stockId)
                .build();
        dialog.setListener(listener);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Expects the dialog and its window to exist when views are injected; the window is stretched
     * to the full screen width and anchored to the bottom.
     */
    @AfterViews
    protected void initViews() {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidthPx();
        getDialog().getWindow().setAttributes(params);

        TypefaceHelper.setRobotoText(price, priceView, false);
        setupRecyclerView();

        // Must be set before loadPayTypes, which sends buyMode with the pay type request; it is
        // true only for DialogType.BUY.
        this.buyMode = dialogType == DialogType.BUY;

        loadPayTypes();
    }

    @SuppressWarnings("unused")
    @Click({R.id.btn_confirm, R.id.iv_close})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_confirm:
                submitPay();
                break;
            default:
                break;
        }
    }

    /**
     * Any teardown of the view before finishWithResult, including one from the close button,
     * reports onCancel.
     */
    @Override
    public void onDestroyView() {
        if (!paid) {
            PayResultListener listener = this.listener;
            if (listener != null) {
                listener.onCancel();
            }
        }

        super.onDestroyView();
    }

    @Override
    public String getDialogTag() {
        return "buy_pay_dialog";
    }

    /**
     * An EnabledHolder event with enabled false re-enables the confirm button that
     * finishWithResult disabled; events with enabled true are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledHolder holder) {
        if (!holder.enabled) {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Entry point without goods: goodsId is the empty string and the other optional arguments are
     * null.
     */
    public static void showForType(Activity activity, DialogType type, String price, PayResultListener listener) {
        showDialog(activity, "", type, price, null, null, null, null, listener);
    }

    /**
     * Same as showForType, but passes orderType through to the pay type request.
     */
    public static void showWithOrderType(Activity activity, DialogType type,
                                         String price, String orderType, PayResultListener listener) {
        showDialog(activity, "", type, price, null, null, null, orderType, listener);
    }

    /**
     * Goods-based entry point; orderType is left null.
     */
    public static void showWithGoods(Activity activity, String goodsId, DialogType type, String price, String huabeiId,
                                     String needStorage, String stockId, PayResultListener listener) {
        showDialog(activity, goodsId, type, price, huabeiId, needStorage, stockId, null, listener);
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }
}
