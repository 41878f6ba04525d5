/*
 * Runs the flow for changing the price of an existing bid through one shared singleton.
 * adjustPrice stores the caller's context, BidParams and listener, then asks the server to recheck
 * the bid before anything is submitted. A passing recheck leads either to a pay-type dialog or
 * straight to the submit request, while each server error code picks its own dialog, popup or
 * error callback. The submit response either reports success at once or starts a payment, whose
 * result comes back as a PayResultEvent2 on the EventBus. Most steps read the same shared fields,
 * so each new adjustPrice call replaces the state that pending dialogs and callbacks will see.
 */
package com.quaronia.main.shop.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.buy.BuyDetailV2Activity_;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuPriceAdjustResult;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SkuDepositLimitChecks;
import com.quaronia.main.shop.views.SkuDepositLimitDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;

import app.events.PayResultEvent2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentVerifier;

public class SkuBidAdjustManager {

    public static final String TAG = "SkuBidAdjustManagerV3";

    /**
     * Single shared instance. Its fields hold per-flow state, so only one adjustment flow can be
     * tracked at a time.
     */
    private static final SkuBidAdjustManager INSTANCE = new SkuBidAdjustManager();

    /**
     * Context from the latest adjustPrice call. It is used for the recheck-price dialog and to
     * route deposit-popup links, while the other dialogs use the application's current activity.
     */
    private Context context;
    private BidAdjustListener listener;
    private BidParams bidParams;
    /**
     * Guards adjustPrice against a second start. It is set there and cleared only when the recheck
     * request succeeds or fails, so calls made while the recheck is pending are ignored; the later
     * submit and payment steps do not touch it.
     */
    private boolean started;

    private SkuBidAdjustManager() {
    }

    public static SkuBidAdjustManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the listener captured when the adjust dialog was built instead of reading the field,
     * so the cancel goes to that dialog's caller.
     */
    private static void onDialogCancel(BidAdjustListener listener, View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onRetryClick(View v) {
        retrySubmit();
    }

    /**
     * Posting through Worker.postMain lets network callbacks, such as onTransform and the recheck
     * handlers, drive the listener's loading UI.
     */
    private void postShowLoading() {
        Worker.postMain(this::showLoading);
    }

    private void showLoading() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    private void postHideLoading() {
        Worker.postMain(this::hideLoading);
    }

    private void hideLoading() {
        if (this.listener != null) {
            this.listener.hideLoading();
        }
    }

    private void postShowPayDialog(boolean adjustOne, String title) {
        Worker.postMain(() -> showPayDialog(adjustOne, title));
    }

    /**
     * Does nothing when there is no current activity or it is finishing. With adjustOne the
     * caller's title is shown; otherwise adjustedPrice is formatted to one decimal, e.g. 88
     * becomes "88.0" and 1299.5 stays "1299.5". Picking a pay type submits the bid with that type
     * and the same adjustOne flag.
     */
    private void showPayDialog(boolean adjustOne, String title) {
        NiceApplication application = NiceApplication.getApplication();
        Activity activity = application.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            BuyPayDialog.showForType(activity, BuyPayDialog.DialogType.BID_ADJUST_PRICE,
                    adjustOne ? title : String.format(Locale.CHINA, "%.1f",
                            bidParams.adjustedPrice),
                    new BuyPayDialog.PayResultListener() {
                        @Override
                        public void onCancel() {
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }

                        @Override
                        public void onPayTypeSelected(PayActor.PayType payType, String payStr, String extra) {
                            SkuBidAdjustManager.this.submitBid(payType, adjustOne);
                        }
                    });
        }
    }

    /**
     * Offered for error code 206314, with the server message as content. Continue calls
     * retrySubmit with the unchanged BidParams, and reset reports onCancel.
     */
    private void showRecheckPriceDialog(String msg) {
        AlertDialogHelper.builder(context)
                .setContent(msg)
                .setCancelable(true)
                .setNegativeText(context.getString(R.string
                        .recheck_price_alert_reset))
                .setPositiveText(context.getString(R.string
                        .recheck_price_alert_continue_bid))
                .setPositiveListener(this::onRetryClick)
                .setNegativeListener(this::onCancelClick)
                .show();
    }

    /**
     * Built for code 206307 from either the recheck or the submit. The resource strings are used
     * only when data is null; a present but partial dialog object replaces all four texts, so
     * missing keys become empty strings. The dialog cannot be dismissed by back or an outside
     * touch, so the user must choose cancel or go to the buy page with the given stockId.
     */
    private void showAdjustDialog(BidAdjustListener listener, JSONObject data, long stockId) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return;
        }

        String title = "";
        String content = activity.getString(R.string.tip_error_bid_price);
        String cancel = activity.getString(R.string.cancel);
        String confirm = activity.getString(R.string.size_buy_now);
        if (data != null) {
            title = data.optString("title");
            content = data.optString("content");
            cancel = data.optString("cancel");
            confirm = data.optString("confirm");
        }

        AlertDialogHelper.builder(activity)
                .setTitle(title)
                .setContent(content)
                .setNegativeText(cancel)
                .setPositiveText(confirm)
                .setNegativeListener(v -> SkuBidAdjustManager.onDialogCancel(listener, v))
                .setPositiveListener(v -> openBuyDetail(stockId, activity, listener, v))
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .show();
    }

    /**
     * Fills the shared buy info first so the buy page opens with this bid's SKU. A non-null
     * productId picks BuyDetailActivity, otherwise BuyDetailV2Activity_. The listener then gets
     * onCancel because the adjustment ends here.
     */
    private void openBuyDetail(long stockId, Activity activity, BidAdjustListener listener, View v) {
        applyOrderInfo(stockId);
        if (bidParams != null && bidParams.productId != null) {
            activity.startActivity(new Intent(activity, BuyDetailActivity.class));
        } else {
            BuyDetailV2Activity_.intentBuilder(activity).start();
        }
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Resets the SkuBuyHelper singleton's buy info and fills it from bidParams. All of this is
     * skipped when there is no SkuDetail.
     */
    private void applyOrderInfo(long stockId) {
        if (bidParams == null || bidParams.skuDetail == null) {
            return;
        }
        SkuBuyHelper.BuyInfo buyInfo = SkuBuyHelper.getInstance().reset().getBuyInfo();
        buyInfo.setSkuDetail(bidParams.skuDetail);
        // The bid's unique token doubles as the pcredit value of the buy info.
        buyInfo.setPcredit(bidParams.uniqueToken);
        SkuBuySize.SizePrice defaultPrice = new SkuBuySize.SizePrice();
        buyInfo.setSizePrice(bidParams.sizePrice != null ? bidParams.sizePrice : defaultPrice);
        // The price is forced to "0" whether the size price came from bidParams or is the new
        // default.
        buyInfo.getSizePrice().price = "0";
        // -1 is the default both callers pass when the server gave no stock_id, and it leaves the
        // existing stockId untouched.
        if (stockId != -1) {
            buyInfo.getSizePrice().stockId = stockId;
        }

        SkuBuyHelper.getInstance().getBuyInfo().setSkuDetail(buyInfo.getSkuDetail());
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(buyInfo.getSizePrice());

    }

    /**
     * Parses the 206311 error payload on the io scheduler and shows the dialog on the Android main
     * thread. A null payload shows nothing.
     */
    private void showDepositLimitPopup(Context context, JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Parse failures and a null result end in printStackTrace only. The listener gets no
        // callback, and its loading was already hidden by onSubmitFailed.
        Single.<SkuDepositLimitData>create(emitter -> parseDepositLimit
                (obj, emitter)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            showDepositLimitDialog(context, data);
        }, Throwable::printStackTrace);

    }

    /**
     * Single.create turns any exception LoganSquare throws into an error, the same path a null
     * result takes.
     */
    private static void parseDepositLimit(JSONObject obj, SingleEmitter<SkuDepositLimitData>
            emitter) throws Exception {
        SkuDepositLimitData data = null;
        data = LoganSquare.parse(obj.toString(), SkuDepositLimitData.class);
        if (data != null) {
            emitter.onSuccess(data);
        } else {
            emitter.onError(new Exception("null data"));
        }
    }

    /**
     * Uses the current activity to show the dialog but the stored context for link routing.
     */
    private void showDepositLimitDialog(Context context, SkuDepositLimitData data) {
        SkuDepositLimitDialog.show(NiceApplication.getApplication().getCurrentActivity(), data, new
                SkuDepositLimitDialog.DepositLimitListener() {
                    @Override
                    public void onLink(String link) {
                        if (!TextUtils.isEmpty(link)) {
                            Router.handleUrlWithContext(Uri.parse(link), context);
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming switches this flow to the paid path. The pay dialog opens
                        // with the popup's payedMoney as its title, and any later retrySubmit also
                        // goes through the pay dialog.
                        bidParams.needPay = true;
                        SkuBidAdjustManager.this.postShowPayDialog(true, data.payedMoney);
                    }

                    @Override
                    public void onClose(int code) {

                    }

                    @Override
                    public boolean onItemAction(SkuDepositLimitData.ButtonItem item, SkuDepositLimitData
                            remindInfo) {
                        // SkuDepositLimitChecks decides, from this listener and the popup data,
                        // whether an item's action may go on.
                        return SkuDepositLimitChecks.canProceed(this, item, remindInfo);
                    }
                });
    }

    /**
     * First network step of every adjustPrice call: it sends the bid id, product id, price and
     * stock ids for a recheck. The price is sent as String.valueOf of the double, so 1299 becomes
     * "1299.0".
     */
    private void checkDepositLimit() {
        if (this.bidParams == null) {
            return;
        }
        ShopSkuApi.recheckBidPriceV3(bidParams.bidId, bidParams.productId, String.valueOf
                (bidParams.price), bidParams.stockIds).subscribe(this::onSubmitSucceeded, this
                ::onSubmitFailed);
    }

    /**
     * The returned code is ignored; any success clears started and moves on to retrySubmit.
     */
    private void onSubmitSucceeded(Integer code) throws Exception {
        started = false;
        postHideLoading();
        retrySubmit();
    }

    /**
     * Maps the server error codes of a failed recheck to UI. Codes 206307 and 206311 carry JSON in
     * msg, 206318 passes msg to onAdjustError, and 206314 offers a retry.
     */
    private void onSubmitFailed(Throwable e) throws Exception {
        started = false;
        postHideLoading();
        if (e instanceof ApiRequestException) {
            ApiRequestException requestException = (ApiRequestException) e;
            int errorCode = requestException.code;
            String msg = requestException.msg;
            if (errorCode == 206307) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONObject dialog = jsonObject.optJSONObject("dialog");
                    // -1 marks a missing stock_id, so applyOrderInfo keeps the existing one.
                    long stockId = jsonObject.optLong("stock_id", -1);
                    showAdjustDialog(listener, dialog, stockId);
                } catch (Exception e1) {
                    // A msg that is not valid JSON becomes an empty error for the listener.
                    notifyError("");
                    com.quaronia.utils.Log.e("Error", e1.getMessage());
                }

            } else if (errorCode == 206318) {
                notifyError(msg);
            } else if (errorCode == 206314) {
                showRecheckPriceDialog(msg);
            } else if (errorCode == 206311) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    showDepositLimitPopup(context, jsonObject);
                } catch (Exception e1) {
                    notifyError("");
                    com.quaronia.utils.Log.e("Error", e1.getMessage());
                }
            }
            // Other codes of this exception type end here with only the loading hidden. Only
            // failures of any other type reach notifyError below.
            return;
        }


        notifyError("");

    }

    private void notifyError(String msg) {
        if (listener != null) {
            listener.onAdjustError(msg);
        }
    }

    /**
     * Entry point. It is ignored while a previous call's recheck is pending or when params is
     * null. Otherwise it stores the three values for all later steps, replacing any from an
     * earlier flow.
     */
    public void adjustPrice(Context context, BidParams params, BidAdjustListener listener) {
        if (!started && params != null) {
            started = true;
            this.context = context;
            this.bidParams = params;
            this.listener = listener;
            postShowLoading();
            checkDepositLimit();

        }
    }

    /**
     * Sends the bid to Sneakerbid/pubV3. adjustOne adds adjust_one=yes, and a non-null payType
     * adds its key as pay_type; retrySubmit passes neither when no payment is needed.
     */
    private void submitBid(PayActor.PayType payType, boolean adjustOne) {
        if (this.bidParams == null) {
            return;
        }
        // buildSubmitParams never returns null, so params is non-null past this point. A
        // JSONException here only drops the extra keys.
        JSONObject params = null;
        try {
            params = buildSubmitParams(bidParams);
            if (adjustOne) {
                params.put("adjust_one", "yes");
            }
            if (payType != null) {
                params.putOpt("pay_type", PayActor.PayType.toKey(payType));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postShowLoading();

        ApiTaskFactory.get("Sneakerbid/pubV3", params, new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject object) throws Throwable {
                postHideLoading();
                int errorCode = object.optInt("code");
                String errorMsg = object.optString("msg");
                // A success without "data" still fails here and cancels through onError.
                JSONObject data = errorCode == 0 ? object.getJSONObject("data") : object.optJSONObject("data");

                // -1 stands for no stock_id, as in the recheck path.
                long stockId = data != null ? data.optLong("stock_id", -1) : -1;
                Worker.postMain(() -> handleResult(errorCode, data, payType, stockId, errorMsg));

                return errorCode;
            }

            // Does nothing when no listener is set. Code 0 finishes the submit, and 206307 shows
            // the same adjust dialog as the recheck path. Any other code shows msg as a toast, or
            // the generic failure text when msg is empty, then cancels.
            private void handleResult(int errorCode, JSONObject data, PayActor.PayType payType, long stockId, String errorMsg) {
                if (listener == null) {
                    return;
                }

                switch (errorCode) {
                    case 0:
                        handleSubmitResult(data, listener, payType);
                        break;
                    case 206307:
                        showAdjustDialog(listener, data != null ? data.optJSONObject("dialog") : null, stockId);
                        break;
                    default:
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(R.string.operate_failed);
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                        listener.onCancel();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                postHideLoading();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }).load();
    }

    /**
     * needPay false means the submit completed the change. The listener gets isPayed true, or with
     * no listener the order page opens, and the server is told of the sale with an empty channel.
     * needPay true hands the result's pay string to payment instead. A parse IOException is only
     * printed.
     */
    private void handleSubmitResult(JSONObject resultData, BidAdjustListener listener,
                                    PayActor.PayType payType) {
        try {
            SkuPriceAdjustResult result = LoganSquare.parse(resultData.toString(),
                    SkuPriceAdjustResult.class);
            if (bidParams.needPay == false) {
                if (listener != null) {
                    listener.onAdjustSuccess(result.saleId, result.orderDetailH5Url,
                            true);
                } else {
                    if (!TextUtils.isEmpty(result.orderDetailH5Url)) {
                        Router.handleUrlWithContext(Uri.parse(result.orderDetailH5Url),
                                NiceApplication.getApplication().getCurrentActivity());
                    }
                }
                if (!TextUtils.isEmpty(result.saleId)) {
                    ShopSkuApi.notifyPay("bid_deposit", "", "app", result.saleId);
                }
            } else {
                payAdjustedPrice(payType, result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs detail_h5 and order_id into the extra JSON and registers for the pay result before
     * starting the actor, so onEvent can pick up the event tagged sku_bid_price_adjust. With no
     * current activity nothing is paid and the listener is not called.
     */
    private void payAdjustedPrice(PayActor.PayType payType, SkuPriceAdjustResult result) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            JSONObject extra = new JSONObject();
            try {
                extra.putOpt("detail_h5", result.orderDetailH5Url);
                extra.putOpt("order_id", result.saleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            registerEventBus();
            PayActor.PayType.createActor(payType).pay(result.payStr, extra.toString(), new
                            PayActor.CallbackDispatcher("sku_bid_price_adjust", "sku_price_adjust"),
                    activity);
        }

    }

    /**
     * Guarded so repeated payments do not register twice, which EventBus treats as an error.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called after a passing recheck or from the recheck-price dialog. With needPay it asks for a
     * pay type first; otherwise it submits with no pay type.
     */
    private void retrySubmit() {
        if (bidParams == null) {
            return;
        }
        if (bidParams.needPay == true) {
            postShowPayDialog(false, "");
        } else {
            submitBid(null, false);

        }
    }

    /**
     * Unregistering happens before the tag check, so any PayResultEvent2 ends the subscription.
     * The handler reads the same detail_h5 and order_id keys that payAdjustedPrice writes into its
     * extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent2 event) {
        unregisterEventBus();
        if (event == null || !TextUtils.equals(event.tag, "sku_bid_price_adjust")) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(event.data)) {
                JSONObject json = new JSONObject(event.data);
                String detailH5 = json.optString("detail_h5");
                String orderId = json.optString("order_id");
                if (listener != null) {
                    // isPayed comes from PaymentVerifier for the event's channel and extra.
                    listener.onAdjustSuccess(orderId, detailH5, PaymentVerifier.verify(event
                            .channel, event.extra));
                } else {
                    if (!TextUtils.isEmpty(detailH5)) {
                        Router.handleUrlWithContext(Uri.parse(detailH5),
                                NiceApplication.getApplication().getCurrentActivity());
                    }
                }
                // Unlike the no-pay path, the server is notified only when the payment verifies,
                // and the event's channel is passed along.
                if (!TextUtils.isEmpty(orderId) && PaymentVerifier.verify(event.channel,
                        event.extra)) {
                    ShopSkuApi.notifyPay("bid_deposit", event.channel, "app", orderId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty object for null params. Keys are added in order, and any exception drops
     * all later ones: a NaN or infinite price makes org.json's put throw, leaving only
     * unique_token, id and size_id.
     */
    public JSONObject buildSubmitParams(BidParams adjustParams) {
        JSONObject params = new JSONObject();
        if (adjustParams == null) {
            return params;
        }
        try {
            params.put("unique_token", adjustParams.uniqueToken);
            params.put("id", adjustParams.id);
            params.put("size_id", adjustParams.sizeId);
            params.put("price", adjustParams.price);
            params.put("time_limit_id", adjustParams.timeLimitId);
            // stock_ids is sent only when the list has entries.
            if (adjustParams.stockIds != null && !adjustParams.stockIds.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String stockId : adjustParams.stockIds) {
                    jsonArray.put(stockId);
                }
                params.put("stock_ids", jsonArray);
            }
            params.put("bid_id", adjustParams.bidId);

            params.put("source", adjustParams.source);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Callbacks of one flow. Every call that reaches it checks for null first, so a flow may run
     * without a listener.
     */
    public interface BidAdjustListener {
        void onAdjustSuccess(String orderId, String linkUrl, boolean isPayed);

        void onAdjustError(String msg);

        void hideLoading();

        void showLoading();

        void onCancel();
    }

    /**
     * Input of one adjustment, held by reference in the manager for the whole flow.
     */
    public static class BidParams {
        /**
         * Chooses between the pay dialog and a direct submit in retrySubmit, and between payment
         * and immediate success in handleSubmitResult. Confirming the deposit popup sets it to
         * true.
         */
        private boolean needPay;
        private List<String> stockIds;
        private String sizeId;

        /**
         * price goes to the recheck and submit requests; adjustedPrice is only shown in the pay
         * dialog.
         */
        private double price;
        private double adjustedPrice;

        private String bidId;
        private String id;
        /**
         * Sent with the recheck. When it is non-null, the buy page opens as BuyDetailActivity
         * rather than BuyDetailV2Activity_.
         */
        private String productId;

        private String uniqueToken;
        private String timeLimitId;

        /**
         * Sent as source in the submit; defaults to "adjust".
         */
        private String source = "adjust";

        private SkuBuySize.SizePrice sizePrice;
        private SkuDetail skuDetail;

        public boolean isNeedPay() {
            return needPay;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public void setAdjustedPrice(double adjustedPrice) {
            this.adjustedPrice = adjustedPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNeedPay(boolean needPay) {
            this.needPay = needPay;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public void setSizePrice(SkuBuySize.SizePrice sizePrice) {
            this.sizePrice = sizePrice;
        }

        public void setSkuDetail(SkuDetail skuDetail) {
            this.skuDetail = skuDetail;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStockIds(List<String> stockIds) {
            this.stockIds = stockIds;
        }

        public void setTimeLimitId(String timeLimitId) {
            this.timeLimitId = timeLimitId;
        }

        public void setUniqueToken(String uniqueToken) {
            this.uniqueToken = uniqueToken;
        }

        public String getBidId() {
            return bidId;
        }

        public double getAdjustedPrice() {
            return adjustedPrice;
        }

        public String getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getSizeId() {
            return sizeId;
        }

        public SkuBuySize.SizePrice getSizePrice() {
            return sizePrice;
        }

        public SkuDetail getSkuDetail() {
            return skuDetail;
        }

        public String getSource() {
            return source;
        }

        public List<String> getStockIds() {
            return stockIds;
        }

        public String getTimeLimitId() {
            return timeLimitId;
        }

        public String getUniqueToken() {
            return uniqueToken;
        }
    }
}
