/*
 * Runs one sell-price adjustment at a time through a single shared instance. Each start method
 * stores its inputs in instance fields, sets the adjusting guard and asks the server to recheck
 * the price. Depending on useDialog, a successful recheck or certain error codes lead to a direct
 * submit or to a pay-type dialog. The dialog path submits with the chosen pay type, launches
 * payment and waits for a PayResultEvent2 on EventBus. Results go to PriceAdjustListener; without
 * a listener, the order detail URL is opened instead.
 */
package com.quaronia.main.shop.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;
import com.quaronia.main.shop.enumerable.SkuPriceAdjustResult;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SkuDepositLimitChecks;
import com.quaronia.main.shop.views.SkuDepositLimitDialog;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import app.events.PayResultEvent2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import payment.PaymentVerifier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuPriceAdjustManager {

    /**
     * Sent as new_price with two decimals, or as fixed_price in auto mode.
     */
    private double price;
    /**
     * Shown only in the pay dialog when it is not opened from the deposit-limit path.
     */
    private double suggestedPrice;
    /**
     * Chooses between the pay-type dialog and a direct submit after the recheck.
     */
    private boolean useDialog;
    private PriceAdjustListener callback;
    private Context context;
    /**
     * Decides how the recheck error handled by the first branch is treated.
     */
    private boolean autoMode;
    /**
     * When non-empty, submitAdjust sends fixed_price and an empty new_price instead of a formatted
     * new_price.
     */
    private String autoAdjustType;
    /**
     * Guard that makes every start call a no-op until a success, cancel or error path clears it.
     */
    private boolean adjusting;
    /**
     * JSON text used as the base of every adjust request; each submit parses it again and adds its
     * own fields.
     */
    private String requestJson;
    private final String defaultAdjustApi = "Sneakersale/adjustPrice";
    private final String defaultEventName = "sku_sell_price_adjust";
    /**
     * The current endpoint and event name; every start call overwrites them, so a custom value
     * lasts only for one adjustment.
     */
    private String adjustApi = defaultAdjustApi;
    private String adjustEventName = defaultEventName;

    /**
     * Created eagerly, so all callers share the fields below.
     */
    private static final SkuPriceAdjustManager instance = new SkuPriceAdjustManager();

    private SkuPriceAdjustManager() {
    }

    public static SkuPriceAdjustManager getInstance() {
        return instance;
    }

    /**
     * Resets the endpoint and event name to the defaults so an earlier custom-API run does not
     * leak into this one.
     */
    public void startAdjust(
            Context context,
            double price,
            double suggestedPrice,
            boolean useDialog,
            String requestJson,
            PriceAdjustListener callback) {
        if (adjusting) {
            return;
        }
        adjusting = true;

        adjustApi = defaultAdjustApi;
        adjustEventName = defaultEventName;

        this.price = price;
        this.suggestedPrice = suggestedPrice;
        this.requestJson = requestJson;
        this.callback = callback;
        this.autoAdjustType = null;
        this.useDialog = useDialog;
        this.context = context;
        this.autoMode = false;

        requestAdjustPrice();
    }

    /**
     * 支持自定义发送请求的参数
     */
    public void startAdjustWithApi(
            Context context,
            String adjustApi,
            String adjustEventName,
            double price,
            double suggestedPrice,
            boolean useDialog,
            String requestJson,
            PriceAdjustListener callback) {
        if (adjusting) {
            return;
        }
        adjusting = true;

        // These values replace the defaults only for this run; the next startAdjust or
        // startAutoAdjust restores them.
        this.adjustApi = adjustApi;
        this.adjustEventName = adjustEventName;

        this.price = price;
        this.suggestedPrice = suggestedPrice;
        this.requestJson = requestJson;
        this.callback = callback;
        this.autoAdjustType = null;
        this.useDialog = useDialog;
        this.context = context;
        this.autoMode = false;

        requestAdjustPrice();
    }

    /**
     * 自动降价
     */
    public void startAutoAdjust(
            Context context,
            double price,
            String autoAdjustType,
            String requestJson,
            PriceAdjustListener callback) {
        if (adjusting) {
            return;
        }
        adjusting = true;

        adjustApi = defaultAdjustApi;
        adjustEventName = defaultEventName;

        this.price = price;
        this.autoAdjustType = autoAdjustType;
        // With the dialog forced off, an auto adjust always goes straight to submitAdjust;
        // suggestedPrice is left as it was.
        this.useDialog = false;
        this.requestJson = requestJson;
        this.callback = callback;
        this.context = context;
        this.autoMode = true;

        requestAdjustPrice();
    }

    /**
     * Rechecks the sale price first; the result goes to onAdjustSubmitted and any failure goes to
     * handleAdjustError.
     */
    private void requestAdjustPrice() {
        ShopSkuApi.recheckSalePrice(price, requestJson).compose(RxHelper.singleTransformer())
                .subscribe(this::onAdjustSubmitted, this::handleAdjustError);
    }

    /**
     * The integer result is ignored; reaching this handler is what allows the flow to continue.
     */
    private void onAdjustSubmitted(Integer integer) throws Exception {
        adjustOrShowDialog();
    }

    private void handleAdjustError(Throwable err) throws Exception {
        // The guard is cleared before any branch runs, including the branches that go on with the
        // adjustment. Errors that are not ApiRequestException, and codes not listed here, end the
        // flow with no callback.
        adjusting = false;

        if (err instanceof ApiRequestException) {
            ApiRequestException apiException = ((ApiRequestException) err);
            int errCode = apiException.code;
            String msg = apiException.msg;
            if (errCode == 206318) {
                // In auto mode this code does not stop the adjustment; otherwise the server
                // message is handed to the listener.
                if (autoMode) {
                    adjustOrShowDialog();
                } else {
                    notifyAdjustMessage(msg);
                }
            } else if (errCode == 206314) {
                // 商品价格已重新计算过，请重新确认
                showRecheckPriceAlert(msg);
            } else if (errCode == 206311) {
                // 需要低价保证金的提示
                try {
                    // The message text is expected to be JSON; if parsing fails, the error is only
                    // logged.
                    final JSONObject json = new JSONObject(msg);
                    requestDepositLimit(context, json);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                }
            }
        }
    }

    /**
     * Continuing after the recheck alert resumes at the same point a successful recheck would
     * reach.
     */
    private void onRecheckContinue(View view) {
        adjustOrShowDialog();
    }

    private void onPopupCancel(View view) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * The alert cannot be dismissed by tapping outside it, so it ends only through continue, which
     * resumes the flow, or reset, which cancels it.
     */
    private void showRecheckPriceAlert(String msg) {
        AlertDialogHelper.builder(context)
                .setContent(msg)
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .setNegativeText(context.getString(R.string.recheck_price_alert_reset))
                .setPositiveText(context.getString(R.string.recheck_price_alert_continue_sell))
                .setPositiveListener(this::onRecheckContinue)
                .setNegativeListener(this::onPopupCancel)
                .show();
    }

    private void notifyAdjustMessage(String msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Only the dialog path lets the user pick a pay type; adjustOne false makes the dialog show
     * suggestedPrice.
     */
    private void adjustOrShowDialog() {
        if (useDialog) {
            showDepositDialog(false, "");
        } else {
            submitAdjust();
        }
    }

    /**
     * Example: with autoAdjustType set and price 199.5, the request sends fixed_price "199.5" and
     * new_price "". Without it, new_price is "199.50", with Locale.US keeping the decimal point.
     * pay_type is always empty here.
     */
    private void submitAdjust() {
        JSONObject json = null;
        try {
            json = new JSONObject(requestJson);
            if (!TextUtils.isEmpty(autoAdjustType)) {
                json.putOpt("auto_adjust_type", autoAdjustType);
                json.putOpt("fixed_price", String.valueOf(price));
                json.putOpt("new_price", "");
            } else {
                json.putOpt("new_price", String.format(Locale.US, "%.2f", price));
            }
            json.putOpt("pay_type", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShopSkuApi.adjustPrice(adjustApi, json.toString()).compose(RxHelper.singleTransformer())
                .subscribe(this::onAdjustSuccess, this::onAdjustRequestError);
    }

    /**
     * Shows any server tip first, then reports success through the listener or opens the detail
     * URL, and notifies payment only when a sale id came back.
     */
    private void onAdjustSuccess(SkuPriceAdjustResult result) throws Exception {
        String saleId = result.saleId;
        String orderDetailH5Url = result.orderDetailH5Url;
        if (!TextUtils.isEmpty(result.adjustRetTip)) {
            Toaster.show(result.adjustRetTip);
        }

        if (callback != null) {
            // 调整成功回调
            callback.onAdjusted(saleId, orderDetailH5Url, true);
        } else if (!TextUtils.isEmpty(orderDetailH5Url)) {
            Router.handleUrlWithContext(Uri.parse(orderDetailH5Url), NiceApplication.getApplication().getCurrentActivity());
        }

        if (!TextUtils.isEmpty(saleId)) {
            ShopSkuApi.notifyPay("deposit", "", "app", saleId);
        }

        adjusting = false;
    }

    private void onAdjustRequestError(Throwable err) throws Exception {
        if (callback != null) {
            callback.onCancel();
        }
        adjusting = false;
    }

    /**
     * The dialog is posted to the main thread because this can be reached from a network callback.
     */
    private void showDepositDialog(boolean adjustOne, String deposit) {
        Worker.postMain(() -> {
            showPayDialog(adjustOne, deposit);
        });
    }

    private void showPayDialog(boolean adjustOne, String deposit) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        FragmentActivity fragmentActivity = null;
        // The supplied context is preferred; the current activity is the fallback, and if neither
        // is a FragmentActivity no dialog appears.
        if (context instanceof FragmentActivity) {
            fragmentActivity = ((FragmentActivity) context);
        } else if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        }
        if (fragmentActivity != null) {
            // Example: suggestedPrice 12.34 is shown as "12.3"; on the deposit path, the deposit
            // string is shown unchanged.
            String price = adjustOne ? deposit : String.format("%.1f", suggestedPrice);
            BuyPayDialog.showForType(fragmentActivity, BuyPayDialog.DialogType.SELL_ADJUST_PRICE,
                    price, new BuyPayDialog.PayResultListener() {
                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                            adjusting = false;
                        }

                        @Override
                        public void onPayTypeSelected(PayActor.PayType payType, String priceStr, String priceType) {
                            submitWithPayType(payType, adjustOne);
                        }
                    });
        }
    }

    /**
     * adjust_one is "yes" only when the dialog was opened from the deposit-limit confirm;
     * new_price uses the same two-decimal format as submitAdjust.
     */
    private void submitWithPayType(PayActor.PayType payType, boolean adjustOne) {
        JSONObject json = null;
        try {
            json = new JSONObject(requestJson);
            if (adjustOne) {
                json.put("adjust_one", "yes");
            }
            json.putOpt("new_price", String.format(Locale.US, "%.2f", price));
            json.putOpt("pay_type", PayActor.PayType.toKey(payType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A successful submit leads on to payment; a failure cancels the flow and clears the
        // guard.
        ShopSkuApi.adjustPrice(adjustApi, json.toString()).compose(RxHelper.singleTransformer())
                .subscribe(result -> onPayAdjustResult(payType, result), this::cancelOnError);
    }

    private void cancelOnError(Throwable err) throws Exception {
        if (callback != null) {
            callback.onCancel();
        }
        adjusting = false;
    }

    private void onPayAdjustResult(PayActor.PayType payType, SkuPriceAdjustResult result) throws Exception {
        payAdjustedPrice(payType, result);
    }

    /**
     * Packs the detail URL and sale id under the keys that onEvent reads back from the payment
     * result. The subscriber is registered before payment starts so the result event can reach it.
     * The guard is cleared as soon as payment launches, not when the result event arrives.
     */
    private void payAdjustedPrice(PayActor.PayType payType, SkuPriceAdjustResult result) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            JSONObject payJson = new JSONObject();
            try {
                payJson.putOpt("detail_h5", result.orderDetailH5Url);
                payJson.putOpt("order_id", result.saleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            registerEventBus();
            PayActor.PayType.createActor(payType).pay(result.payStr,
                    payJson.toString(),
                    new PayActor.CallbackDispatcher(adjustEventName, "sku_price_adjust"), activity);
            adjusting = false;
        } else {
            if (callback != null) {
                callback.onCancel();
            }
            adjusting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent2 result) {
        unregisterEventBus();

        if (result != null && TextUtils.equals(result.eventName, adjustEventName)) {
            try {
                if (!TextUtils.isEmpty(result.data)) {
                    JSONObject resultJson = new JSONObject(result.data);
                    String orderDetailH5Url = resultJson.optString("detail_h5");
                    String saleId = resultJson.optString("order_id");

                    if (callback != null) {
                        // Here the success flag comes from PaymentVerifier, unlike the direct
                        // path, where it is always true.
                        callback.onAdjusted(saleId, orderDetailH5Url,
                                PaymentVerifier.verify(result.orderNo, result.channel));
                    } else if (!TextUtils.isEmpty(orderDetailH5Url)) {
                        Router.handleUrlWithContext(Uri.parse(orderDetailH5Url),
                                NiceApplication.getApplication().getCurrentActivity());
                    }

                    // The payment notice carries the order number and is sent only when
                    // verification passes.
                    if (!TextUtils.isEmpty(saleId) && PaymentVerifier.verify(result.orderNo, result.channel)) {
                        ShopSkuApi.notifyPay("deposit", result.orderNo, "app", saleId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Parses the deposit data on an io thread and shows the dialog on the main thread; parse
     * errors are only printed.
     */
    private void requestDepositLimit(Context context, JSONObject json) {
        if (json == null) {
            return;
        }

        Single.create((SingleOnSubscribe<SkuDepositLimitData>) emitter -> {
            parseDepositLimit(json, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> showDepositLimitDialog(context, data),
                        err -> err.printStackTrace());
    }

    /**
     * Confirming reopens the pay dialog with the already-paid amount and adjustOne true, so the
     * next submit adds adjust_one.
     */
    private void showDepositLimitDialog(Context context, SkuDepositLimitData data) throws Exception {
        SkuDepositLimitDialog.show(NiceApplication.getApplication().getCurrentActivity(), data, new SkuDepositLimitDialog.DepositLimitListener() {
            @Override
            public boolean onItemAction(SkuDepositLimitData.ButtonItem item, SkuDepositLimitData limitData) {
                // Whether a button may go ahead is decided by SkuDepositLimitChecks.
                return SkuDepositLimitChecks.canProceed(this, item, limitData);
            }

            @Override
            public void onLink(String targetUri) {
                if (!TextUtils.isEmpty(targetUri)) {
                    Router.handleUrlWithContext(Uri.parse(targetUri), context);
                }
            }

            @Override
            public void onConfirm() {
                showDepositDialog(true, data.payedMoney);
            }

            @Override
            public void onClose(int counter) {

            }
        });
    }

    /**
     * A null result from LoganSquare becomes an error on the Single instead of a success.
     */
    private static void parseDepositLimit(JSONObject json, SingleEmitter<SkuDepositLimitData> emitter) throws Exception {
        SkuDepositLimitData data = LoganSquare.parse(json.toString(), SkuDepositLimitData.class);
        if (data != null) {
            emitter.onSuccess(data);
        } else {
            emitter.onError(new Exception("null data"));
        }
    }

    /**
     * onMessage is used only for the non-auto recheck code. onAdjusted reports true on the direct
     * path and the verifier result on the payment path. onCancel covers dialog dismissal and
     * request errors.
     */
    public interface PriceAdjustListener {
        void onMessage(String message);

        void onAdjusted(String saleId, String detailUrl, boolean successed);

        void onCancel();
    }

}
