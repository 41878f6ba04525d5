/*
 * Drives one bid price adjustment from a server recheck, through an optional pay-type dialog, to
 * the adjust-price request and, in deposit mode, a payment whose result comes back over the event
 * bus. startAdjust stores all its inputs in fields of the shared singleton and calls
 * queryBidStatus. A successful recheck leads to retryAdjust, which either opens the pay dialog
 * (deposit mode) or sends the adjustment at once. Recheck errors are routed by code in
 * onAdjustFailure to a retry, a confirm alert or a deposit-limit dialog, and confirming that
 * dialog switches the run to deposit mode. The adjusting flag blocks a second start until success,
 * cancel, failure or a missing activity clears it.
 */
package com.quaronia.main.shop.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentVerifier;

public class BidPriceAdjuster {
    /**
     * Eager singleton holding all per-run state below, so the stored values belong to whichever
     * caller started the current run.
     */
    private static BidPriceAdjuster instance = new BidPriceAdjuster();
    private double price;
    /**
     * Shown in the pay dialog with one decimal, e.g. 88.26 is shown as "88.3".
     */
    private double suggestedPrice;
    /**
     * JSON text of the base request; sendAdjustPrice parses it fresh on each send and adds its own
     * keys, so this string itself is never changed.
     */
    private String requestJson;
    /**
     * When true the adjustment goes through the pay dialog and a payment. It is set by the caller
     * or by confirming the deposit-limit dialog.
     */
    private boolean depositMode;
    /**
     * When true, error code 206318 re-sends the adjustment instead of reporting failure to the
     * listener.
     */
    private boolean autoRetry;
    private Context context;
    private BidPriceListener listener;
    /**
     * Sent as auto_adjust_type only when non-empty.
     */
    private String autoAdjustType;

    /**
     * Set in startAdjust and cleared by success, cancel, failure or the lack of a current activity
     * for the pay dialog.
     */
    private boolean adjusting;

    public static BidPriceAdjuster getInstance() {
        return instance;
    }

    /**
     * onPriceAdjusted gets the order id, the detail page URL and a success flag; the flag is
     * always true on the non-deposit path and comes from payment verification on the deposit path.
     */
    public interface BidPriceListener {
        void onPriceAdjusted(String orderId, String h5Url, boolean success);

        void onFailure(String msg);

        void onCancel();
    }

    private BidPriceAdjuster() {
    }

    /**
     * An empty receive type means no auto_adjust_type key is sent.
     */
    public void startAdjustDefault(boolean autoRetry, Context context, double price, double suggestPrice, boolean depositMode,
                                   String requestJson, BidPriceListener listener) {
        this.startAdjust(autoRetry, context, price, suggestPrice, depositMode, requestJson, "", listener);
    }

    public void startAdjust(boolean autoRetry, Context context, double price, double suggestPrice, boolean depositMode,
                            String requestJson, String receiveType, BidPriceListener listener) {
        // A call during an active run is dropped silently, and its listener is never called.
        if (adjusting) {
            return;
        }
        adjusting = true;
        this.context = context;
        this.autoRetry = autoRetry;
        this.price = price;
        this.suggestedPrice = suggestPrice;
        this.requestJson = requestJson;
        this.depositMode = depositMode;
        this.listener = listener;
        this.autoAdjustType = receiveType;
        // The stored context is later used to build alert dialogs and read strings, so it must be
        // able to show a dialog.
        queryBidStatus();
    }

    /**
     * Negative button of the recheck alert; adjusting was already cleared in onAdjustFailure, so
     * only the listener is told.
     */
    private void onDialogCancel(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Positive button of the recheck alert: sends again by the same path as a successful recheck,
     * without a new recheck.
     */
    private void onRecheckReset(View v) {
        retryAdjust();
    }

    /**
     * Starts the payment for a deposit-mode adjustment on the current activity, or does nothing if
     * there is none. The order id and detail URL go along as the extra JSON, and the
     * "sku_bid_price_adjust" source is what onEvent matches when the result arrives.
     */
    private void payForAdjustment(PayActor.PayType payType, SkuPriceAdjustResult result) {
        Activity a = NiceApplication.getApplication().getCurrentActivity();
        if (a != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.putOpt("detail_h5", result.orderDetailH5Url);
                obj.putOpt("order_id", result.saleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Registered before paying so that the PayResultEvent2 posted on completion reaches
            // onEvent.
            registerBus();
            PayActor.PayType.createActor(payType).pay(result.payStr,
                    obj.toString(), new PayActor.CallbackDispatcher("sku_bid_price_adjust", "sku_price_adjust"), a);
        }
    }

    /**
     * Sends the current price and request for a recheck; any error goes to onAdjustFailure for
     * dispatch by code.
     */
    private void queryBidStatus() {
        ShopSkuApi.recheckBidPrice(price, requestJson).compose(RxHelper.singleTransformer())
                .subscribe(this::onStatusQueried, this::onAdjustFailure);
    }

    /**
     * The returned status is not inspected; any successful response moves on.
     */
    private void onStatusQueried(Integer status) throws Exception {
        retryAdjust();
    }

    private void registerBus() {
        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Parses the limit data with LoganSquare on an io thread, then shows the dialog on the main
     * thread. A parse error is only printed, so no listener method is called.
     */
    private void showDepositLimit(Context context, JSONObject jo) {
        if (jo == null) {
            return;
        }

        Single.<SkuDepositLimitData>create(t -> parseDepositLimit(jo, t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> showDepositLimitDialog(context, data), Throwable::printStackTrace);

    }

    private void showRecheckPriceAlert(String msg) {
        AlertDialogHelper.builder(context).setContent(msg)
                .setCancelable(true)
                .setNegativeText(context.getString(R.string.recheck_price_alert_reset))
                .setPositiveText(context.getString(R.string.recheck_price_alert_continue_bid))
                .setPositiveListener(this::onRecheckReset)
                .setNegativeListener(this::onDialogCancel)
                .show();
    }

    /**
     * Shared next step after a recheck or a retry. Deposit mode waits for the user to pick a pay
     * type; otherwise the adjustment is sent at once with no pay type.
     */
    private void retryAdjust() {
        if (depositMode) {
            // adjustOne is false here, so the dialog shows the suggested price.
            showBuyPayDialogDelayed(false, "");
        } else {
            sendAdjustPrice(null, false);
        }
    }

    /**
     * In non-deposit mode the adjustment response ends the flow: the listener is told (or the
     * detail URL is opened) and the server is notified with an empty channel. In deposit mode the
     * response carries the pay string, and the listener hears later through onEvent.
     */
    private void onAdjustSuccess(PayActor.PayType payType, SkuPriceAdjustResult result) throws Exception {
        if (!depositMode) {
            if (this.listener != null) {
                this.listener.onPriceAdjusted(result.saleId, result.orderDetailH5Url, true);
            } else {
                if (!TextUtils.isEmpty(result.orderDetailH5Url)) {
                    Router.handleUrlWithContext(Uri.parse(result.orderDetailH5Url), NiceApplication.getApplication().getCurrentActivity());
                }
            }
            if (!TextUtils.isEmpty(result.saleId)) {
                ShopSkuApi.notifyPay("bid_deposit", "",
                        "app", result.saleId);
            }
        } else {
            payForAdjustment(payType, result);
        }
        // Also cleared in deposit mode before the payment finishes, so a new run can start while a
        // payment is still pending.
        adjusting = false;
    }

    /**
     * Error handler of the adjust-price request, so any error there reaches the listener as a
     * cancel, not as a failure.
     */
    private void onAdjustCancel(Throwable e) throws Exception {
        if (this.listener != null) {
            this.listener.onCancel();
        }
        adjusting = false;
    }

    private void onAdjustFailure(Throwable e) throws Exception {
        // Cleared before dispatch, so startAdjust accepts a new run while the alert or limit
        // dialog is open.
        adjusting = false;
        if (e instanceof ApiRequestException) {
            ApiRequestException apiE = (ApiRequestException) e;
            int code = apiE.code;
            String msg = apiE.msg;
            // 206318 retries or fails depending on autoRetry, 206314 shows the message as an
            // alert, and 206311 treats the message as limit JSON. Any other API code ends here
            // with no listener call.
            if (code == 206318) {
                if (autoRetry) {
                    retryAdjust();
                } else {
                    notifyFailure(msg);
                }
            } else if (code == 206314) {
                showRecheckPriceAlert(msg);
            } else if (code == 206311) {
                try{
                    // For this code the error message is itself a JSON object; if it does not
                    // parse, failure is reported with an empty message.
                    JSONObject obj = new JSONObject(msg);
                    showDepositLimit(context, obj);
                } catch (Exception ex) {
                    notifyFailure("");
                    Log.e("Error",ex.getMessage());
                }
            }
        } else {
            // Errors that are not API errors report an empty message.
            notifyFailure("");
        }
    }

    private void notifyFailure(String msg) {
        if (listener != null) {
            listener.onFailure(msg);
        }
    }

    /**
     * Builds the request body from requestJson. It adds the price as a string (199.0 becomes
     * "199.0"), pay_type when a type was picked, adjust_one "yes" on the deposit-limit confirm
     * path, and auto_adjust_type when set.
     */
    private void sendAdjustPrice(PayActor.PayType payType, boolean adjustOne) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(requestJson);
            if (adjustOne) {
                obj.put("adjust_one", "yes");
            }
            obj.putOpt("price", String.valueOf(price));
            if(payType != null) {
                obj.putOpt("pay_type", PayActor.PayType.toKey(payType));
            }
            if (!TextUtils.isEmpty(autoAdjustType)) {
                obj.put("auto_adjust_type", autoAdjustType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShopSkuApi
                .adjustPrice("Sneakerbid/adjustPrice", obj.toString())
                .compose(RxHelper.singleTransformer())
                .subscribe(result -> onAdjustSuccess(payType, result), this::onAdjustCancel);

    }

    /**
     * A null parse result becomes an error, so the subscriber's error path prints it instead of
     * showing an empty dialog.
     */
    private static void parseDepositLimit(JSONObject object, SingleEmitter<SkuDepositLimitData> t) throws Exception {
        SkuDepositLimitData data = LoganSquare.parse(object.toString(), SkuDepositLimitData.class);
        if (data != null) {
            t.onSuccess(data);
        } else {
            t.onError(new Exception("null data"));
        }
    }

    /**
     * Link targets are routed with the passed context, while the dialog itself uses the current
     * activity. Closing the dialog calls no listener method.
     */
    private void showDepositLimitDialog(Context context, SkuDepositLimitData data) throws Exception {
        SkuDepositLimitDialog.show(NiceApplication.getApplication().getCurrentActivity(),
                data, new SkuDepositLimitDialog.DepositLimitListener() {
                    @Override
                    public void onLink(String targetUrl) {
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Router.handleUrlWithContext(Uri.parse(targetUrl), context);
                        }
                    }

                    @Override
                    public void onClose(int confirmCount) {

                    }

                    @Override
                    public void onConfirm() {
                        // Switches the run to deposit mode so onAdjustSuccess pays, and opens the
                        // pay dialog with the paid amount from the limit data.
                        depositMode = true;
                        showBuyPayDialogDelayed(true, data.payedMoney);
                    }

                    @Override
                    public boolean onItemAction(SkuDepositLimitData.ButtonItem item, SkuDepositLimitData limitData) {
                        // Whether a button action may proceed is decided by SkuDepositLimitChecks.
                        return SkuDepositLimitChecks.canProceed(this, item, limitData);
                    }

                });
    }

    /**
     * Hands showBuyPayDialog to Worker.postMain instead of calling it inline.
     */
    private void showBuyPayDialogDelayed(boolean adjustOne, String deposit) {
        Worker.postMain(() -> showBuyPayDialog(adjustOne, deposit));
    }

    private void showBuyPayDialog(boolean adjustOne, String deposit) {
        Activity a = NiceApplication.getApplication().getCurrentActivity();
        if (a == null) {
            adjusting = false;
            return;
        }
        // Amount shown is the deposit string when adjustOne, else the suggested price with one
        // decimal.
        BuyPayDialog.showForType(a, BuyPayDialog.DialogType.BID_ADJUST_PRICE
                , adjustOne ? deposit : String.format("%.1f", suggestedPrice), new BuyPayDialog.PayResultListener() {
                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                        adjusting = false;
                    }

                    @Override
                    public void onPayTypeSelected(PayActor.PayType payType, String deposit, String cardInfo) {
                        // The dialog's deposit and card arguments are not used; adjustOne is the
                        // value captured when the dialog was opened.
                        sendAdjustPrice(payType, adjustOne);
                    }

                });
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Unregisters first, so each payment is handled once; an event from another source still
     * unregisters this helper and is then ignored.
     */
    @Subscribe
    public void onEvent(PayResultEvent2 payResultEvent2) {
        unregisterBus();

        if (payResultEvent2 != null && TextUtils
                .equals(payResultEvent2.source, "sku_bid_price_adjust")) {
            try {
                if (!TextUtils.isEmpty(payResultEvent2.extra)) {
                    JSONObject obj = new JSONObject(payResultEvent2.extra);
                    String h5Url = obj.optString("detail_h5");
                    String orderId = obj.optString("order_id");
                    if (this.listener != null) {
                        // The success flag comes from PaymentVerifier for the reported channel and
                        // result.
                        this.listener.onPriceAdjusted(orderId, h5Url, PaymentVerifier.isPaySuccess(payResultEvent2.payChannel, payResultEvent2.payResult));
                    } else {
                        if (!TextUtils.isEmpty(h5Url)) {
                            Router.handleUrlWithContext(Uri.parse(h5Url), NiceApplication.getApplication().getCurrentActivity());
                        }
                    }

                    // The server is notified only when the payment succeeded and an order id is
                    // present, with the actual pay channel.
                    if (!TextUtils.isEmpty(orderId) && PaymentVerifier.isPaySuccess(payResultEvent2.payChannel, payResultEvent2.payResult)) {
                        ShopSkuApi.notifyPay("bid_deposit", payResultEvent2.payChannel,
                                "app", orderId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
