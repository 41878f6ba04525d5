/*
 * Shows a bottom-sheet payment dialog. Once its views are bound, it fetches the allowed pay
 * methods for the goods, price and stock and lists them. On confirm, it turns the selected method
 * and any selected credit option into a pay-order request. The returned order string goes to the
 * PayActor chosen by the pay type, and the outcome arrives later as a DepositPayResult event on
 * the EventBus. One Disposable field holds whichever request is current, so starting an order
 * cancels a still-running pay-type load, and onDestroy cancels what remains. successMessage is set
 * when the order is created and shown only after the event reports a verified payment.
 */
package com.quaronia.main.shop.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.PayTypeAdapter;
import com.quaronia.main.shop.enumerable.PayOrderData;
import com.quaronia.main.shop.enumerable.PayTypeInfo;
import com.quaronia.main.shop.enumerable.PayTypeItem;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import app.events.DepositPayResult;
import app.events.ImageHolder;

import payment.PaymentVerifier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_pay_dialog)
public class PayDialogFragment extends AbsBottomDialog {

    @ViewById(R.id.tv_desc)
    protected TextView descText;

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @FragmentArg
    public String goodsId;

    @FragmentArg
    public String saleId;

    @FragmentArg
    public ArrayList<String> saleIds;

    @FragmentArg
    public String stockId;

    @FragmentArg
    public String price;

    /**
     * Also picks the stats label reported after a verified payment and, through isBidType, the
     * flag sent when loading pay types.
     */
    @FragmentArg
    public String type; // 代表具体哪种购买类型

    /**
     * JSON object text; loadPayTypes may read need_storage, goods_id and stock_id from it, and it
     * is passed unchanged to the pay-order request.
     */
    @FragmentArg
    public String apiParams; // 其他需要的额外参数

    @ViewById(R.id.tv_price)
    public NiceEmojiTextView priceText;

    @ViewById(R.id.ll_container)
    public LinearLayout container;

    private PayTypeAdapter adapter;

    /**
     * Holds the latest request, first the pay-type load and then the pay order; each replacement
     * and onDestroy dispose the previous one if it is still active.
     */
    private Disposable subscription;

    /**
     * True only when type is "all" or "nor"; set in initViews before the pay types are requested.
     */
    private boolean isBidType;
    /**
     * Tip text from the created order, kept until the payment result event arrives.
     */
    private String successMessage;

    public static final String ANT_PAY_TYPE = "ant"; // 蚂蚁花呗
    public static final String JDBT_PAY_TYPE = "jdbt"; // 京东白条

    @Override
    public String getDialogTag() {
        return "sku_pay_dialog";
    }

    @Override
    public float getDimAmount() {
        return -1;
    }

    /**
     * Must run before loadPayTypes, since showPayTypes writes into the adapter created here.
     */
    private void setupRecyclerView() {
        adapter = new PayTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread with the pay-type response. A null response changes nothing; a
     * missing or empty list hides the list but keeps any title already set.
     */
    private void showPayTypes(@Nullable PayTypeInfo payTypeInfo) throws Exception {
        if (payTypeInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(payTypeInfo.payTitle)) {
            this.descText.setText(payTypeInfo.payTitle);
        }

        if (payTypeInfo.payTypes == null || payTypeInfo.payTypes.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        List<IndexedItem> itemList = new ArrayList<>();
        for (PayTypeItem item : payTypeInfo.payTypes) {
            // Every entry is wrapped with index 0, and the adapter receives them in response
            // order.
            itemList.add(new IndexedItem(0, item));
        }
        adapter.update(itemList);

        // Height follows the number of methods, capped inside adjustContainerHeight.
        adjustContainerHeight(itemList.size());
    }

    private void loadPayTypes() {
        // needStorage stays null when apiParams is empty or fails to parse, and becomes empty text
        // when the JSON has no need_storage key.
        String needStorage = null;
        if (!TextUtils.isEmpty(apiParams)) {
            try {
                JSONObject jsonObject = new JSONObject(apiParams);
                needStorage = jsonObject.has("need_storage") ? jsonObject.getString("need_storage") : "";
                // Non-empty goods_id and stock_id in apiParams replace the values passed as
                // fragment arguments; a parse error part way through keeps whatever was assigned
                // before it.
                if (jsonObject.has("goods_id") && !TextUtils.isEmpty(jsonObject.getString("goods_id"))) {
                    this.goodsId = jsonObject.getString("goods_id");
                }
                if (jsonObject.has("stock_id") && !TextUtils.isEmpty(jsonObject.getString("stock_id"))) {
                    this.stockId = jsonObject.getString("stock_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // needStorage, isBidType and the possibly replaced goodsId and stockId go into the
        // request, which runs on the io scheduler and delivers to showPayTypes on the main thread.
        subscription = SneakerBidRequests.getPayTypeConfig(goodsId, price, stockId, "", needStorage, isBidType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PayDialogFragment.this::showPayTypes);
    }

    /**
     * 创建支付订单 创建成功后调用支付
     *
     * @param type    支付方式
     * @param payId   花呗支付时：使用的花呗期数
     * @param payType 支付子类型，如pcredit
     */
    private void createPayOrder(final String type, final String payId, final String payType) {
        // Loading UI is shown only when hosted by a BaseActivity; startPayment, showErrorToast or
        // the ToastMsgException path hides it again.
        if (getActivity() instanceof  BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
        // Cancels any earlier request, such as a pay-type load still in flight, so only the order
        // request's callbacks run.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Sends both the chosen pay method and this dialog's purchase type; success goes to
        // startPayment and failure to handlePayError.
        subscription = SneakerApiProvider.payOrder(saleId, saleIds, type, this.type, payId, payType, apiParams)
                .subscribe(payOrderData ->
                                startPayment(type, payOrderData),
                        (Throwable throwable) -> handlePayError(throwable));
    }

    /**
     * 调用支付
     */
    private void startPayment(String type, PayOrderData data) throws Exception {
        // Does nothing once the fragment is detached, so a late response opens no payment.
        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
            FragmentActivity activity = getActivity();
            successMessage = data.tips;

            // price must parse as a number. The amount is sent in hundredths as decimal text:
            // "12.34" is rounded to 1234 and written as "1234.0".
            double amount = Double.parseDouble(this.price);
            JSONObject params = new JSONObject();
            try {
                params.putOpt("amount", String.valueOf((double) Math.round(amount * 100)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The pay type key selects the PayActor, which receives the order's payStr, the amount
            // JSON and the activity.
            PayActor.PayType.createActorForKey(type).pay(data.payStr, params.toString(), new PayActor.CallbackDispatcher("isCallPayment"), activity);
        }
    }

    /**
     * Acts only while the fragment is attached.
     */
    private void handlePayError(Throwable throwable) throws Exception {
        if (getActivity() != null) {
            throwable.printStackTrace();
            // Three server codes map to specific messages and every other code to the generic
            // failure. A ToastMsgException gets no toast here and only has the progress dialog
            // hidden. Any other throwable shows the generic failure.
            if (throwable instanceof ApiRequestException) {
                int code = ((ApiRequestException) throwable).code;
                int errorResId = R.string.operate_failed;
                switch (code) {
                    case 206304:
                        errorResId = R.string.error_tip_sell_timeout;
                        break;
                    case 206305:
                        errorResId = R.string.error_tip_sell_paid;
                        break;
                    case 206205:
                        errorResId = R.string.error_tip_sell_null;
                        break;
                    default:
                        break;
                }
                showErrorToast(errorResId);
            } else if (!(throwable instanceof ToastMsgException)) {
                showErrorToast(R.string.operate_failed);
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        }
    }

    /**
     * Returns without action when the list is empty or nothing is selected.
     */
    private void confirmPayment() {
        PayTypeItem selectedItem = null;
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        // Takes the first selected method; the scan also stops at the first null or
        // non-PayTypeItem entry.
        for (IndexedItem indexedItem : adapter.getItems()) {
            if (indexedItem == null || !(indexedItem.getItem() instanceof PayTypeItem)) {
                break;
            }
            PayTypeItem item = (PayTypeItem) indexedItem.getItem();
            if (item.selected) {
                selectedItem = item;
                break;
            }
        }
        if (selectedItem == null) {
            return;
        }

        String selectCredit = null;
        String payType = null;
        // Among selected credit options, id 0 sets the sub type "pcredit", and any other id
        // becomes the instalment text (id 6 gives "6"). With several selected, later ones
        // overwrite earlier values.
        if (selectedItem.detail != null && !selectedItem.detail.isEmpty()) {
            for (PayTypeItem.Pcredit credit : selectedItem.detail) {
                if (credit.selected) {
                    if (credit.id == 0) {
                        payType = "pcredit";
                    } else {
                        selectCredit = credit.id + "";
                    }
                }
            }
        }

        // Ant pay goes out as "alipay" with sub type "pcredit". jdbt keeps its own type but also
        // forces "pcredit". Other types use the sub type found above, which may be null.
        if (ANT_PAY_TYPE.equals(selectedItem.type)) {
            payType = "alipay";
            createPayOrder(payType, selectCredit, "pcredit");
        } else {
            if (JDBT_PAY_TYPE.equals(selectedItem.type)) {
                createPayOrder(selectedItem.type, selectCredit, "pcredit");
            } else {
                createPayOrder(selectedItem.type, selectCredit, payType);
            }
        }
    }

    private void adjustContainerHeight(int itemCount) {
        // Example: 5 methods are capped at 3, giving 240 + 3*70 - 5 = 445dp, which is then limited
        // to the screen height minus the status bar and a 48dp gap.
        itemCount = itemCount > 3 ? 3 : itemCount;
        int height = (240 + itemCount * 70) - 5;

        // 240表示标题以及下面的距离，70表示每一项条目的高度，单位都是dp
        int height1 = ScreenUtils.dp2px(height);
        int screenHeight = ScreenUtils.getScreenHeightPx();
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        int bottomGap = ScreenUtils.dp2px(48.0F);// 与状态栏之间保留48dp的间距
        int height2 = screenHeight - statusBarHeight - bottomGap;// 计算顶着状态栏显示应有的高度
        int finalHeight = Math.min(height1, height2);
        LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = finalHeight;
    }

    /**
     * Hides the progress dialog first when hosted by a BaseActivity, then shows the string
     * resource.
     */
    private void showErrorToast(int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
        ToastUtils.showToast(resId);
    }

    /**
     * Runs after the views are bound; the adapter must exist and isBidType must be set before
     * loadPayTypes starts the request.
     */
    @AfterViews
    protected void initViews() {
        TypefaceHelper.setDinText(price, priceText, false);
        setupRecyclerView();
        isBidType = "all".equals(type) || "nor".equals(type);
        loadPayTypes();
    }

    /**
     * Confirm starts the order flow; close dismisses without waiting for a pending request, which
     * onDestroy then cancels.
     */
    @Click({R.id.btn_confirm, R.id.iv_close})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmPayment();
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate from registering twice; registering here, before any
        // order is created, lets the result event reach this dialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels a still-running pay-type or pay-order request so its callbacks do not reach a
        // destroyed fragment.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each DepositPayResult posted while this dialog is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DepositPayResult result) {
        // Only a verified order and token show the tip, post an ImageHolder for this saleId and
        // report the payment.
        if (PaymentVerifier.isPaySuccess(result.orderId, result.token)) {
            if (!TextUtils.isEmpty(successMessage)) {
                ToastUtils.showMessage(successMessage);
            }

            EventBus.getDefault().post(new ImageHolder(saleId));

            String statDesc = null;
            // Maps the purchase type to a stats label. Most labels repeat the type, "delivery"
            // becomes "postage", "pre", "nor" and "all" get deposit, bid and purchase names, and
            // unknown types leave it null.
            switch (type) {
                case "auto":
                    statDesc = "auto";
                    break;
                case "batch_revewal": // 批量续期
                    statDesc = "batch_revewal";
                    break;
                case "storage_renewal": // 寄存续期
                    statDesc = "storage_renewal";
                    break;
                case "storage_back":
                    statDesc = "storage_back";
                    break;
                case "delivery": // 发货服务费
                    statDesc = "postage";
                    break;
                case "pre": // 保证金
                    statDesc = "bid_deposit";
                    break;
                case "nor": // 求购
                    statDesc = "bid_purchase";
                    break;
                case "all": // 购买
                    statDesc = "purchase";
                    break;
                default:
                    break;
            }
            ShopSkuApi.notifyPay(statDesc, result.orderId, "h5", saleId);
            if ((TextUtils.equals(statDesc, "purchase") || TextUtils.equals(statDesc, "bid_purchase")) && !TextUtils.isEmpty(result.extraJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(result.extraJson);
                    jsonObject.optString("amount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The dialog closes after any result, verified or not.
        dismissAllowingStateLoss();
    }
}
