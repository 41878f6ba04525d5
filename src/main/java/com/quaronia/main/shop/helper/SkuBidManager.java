/*
 * Drives a two-step bid through one process-wide instance. bidV1 or bidV3 records the version and
 * posts a prepub request built from the shared SkuBidRawData. On success, handlePayment either
 * opens the deposit pay dialog or goes straight to submitBid, which posts the pub request. Prepub
 * error codes lead to server-described dialogs (price check, recheck, stock shortage, deposit
 * limit); their buttons re-enter handlePayment, showPayDialog or submitBid, or end the flow
 * through the callback. bidVersion picks the request paths and how BidRequest serializes the body,
 * and every dialog is shown on the current activity's UI thread.
 */
package com.quaronia.main.shop.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.buy.BuyDetailV2Activity_;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.BidRequest;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.views.SkuDepositLimitChecks;
import com.quaronia.main.shop.views.SkuDepositLimitDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;

import app.events.BidResultEvent;
import app.events.EnabledHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购职责收拢辅助类
 */
public class SkuBidManager {

    public static final String TAG = "SkuBidManager";

    /**
     * The prepub paths serve the first request; getPrePubPath picks the V3 one only when
     * bidVersion is "v3".
     */
    public static final String PREPUB_PATH = "sneakerbid/prepub";
    public static final String PREPUB_V3_PATH = "sneakerbid/prepubV3";
    /**
     * The pub paths serve the second request and are chosen by version in the same way by
     * getPubPath.
     */
    public static final String PUB_PATH = "sneakerbid/pub";
    public static final String PUB_V3_PATH = "sneakerbid/pubV3";

    /**
     * These are the values bidVersion takes; every switch below treats any other non-empty value
     * like v1.
     */
    public static final String VERSION_V3 = "v3";
    public static final String VERSION_V1 = "v1";

    /**
     * True only from the start of the pub request in submitBid until its onFailed or onSuccess
     * runs. While it is set, bidV1, bidV3 and submitBid return without doing anything. The prepub
     * stage never sets it.
     */
    private boolean submitting;
    /**
     * The single mutable bid state read by every step; reset() replaces it with a new empty object
     * rather than clearing it.
     */
    private SkuBidRawData rawData;
    //求购版本号
    private String bidVersion = "v1";

    /**
     * Reports progress to the caller. onStart fires once per prepub request and onFinish when that
     * request returns or fails. After that come onSuccess, onError, onCancel or onRetry, depending
     * on the path taken. Early returns for a missing or finishing activity call none of them.
     */
    public interface SkuBidCallback {
        void onStart();

        void onSuccess(SkuBuyResult data);

        void onError(int code, String msg);

        void onCancel();

        /**
         * Sent from the negative button of the price dialog and the recheck dialog, so the caller
         * can restart the bid itself.
         */
        void onRetry();

        void onFinish();
    }


    private SkuBidManager() {
        this.rawData = new SkuBidRawData();
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking; every screen that
     * bids shares the state it holds.
     */
    private static SkuBidManager INSTANCE = new SkuBidManager();

    /**
     * 获取单例
     */
    public static SkuBidManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a fresh bid by swapping in empty raw data. It returns this so calls can chain, e.g.
     * getInstance().reset().getRawData().
     */
    public SkuBidManager reset() {
        this.rawData = new SkuBidRawData();
        return this;
    }

    public SkuBidRawData getRawData() {
        return rawData;
    }

    /**
     * v1版本接口求购
     */
    public void bidV1(Context context, SkuBidCallback callback) {
        // Ignored while a pub request is in flight, so a repeated tap cannot start a second bid on
        // top of it.
        if (submitting) {
            return;
        }
        SkuBidRawData data = this.getRawData();
        if (data == null) {
            return;
        }
        // Must be set before requestBid, because buildPrePubParams and getPrePubPath both read it,
        // and the later pub step reads it again.
        bidVersion = VERSION_V1;
        requestBid(callback);
    }

    /**
     * v3版本接口求购
     */
    public void bidV3(Context context, SkuBidCallback callback) {
        if (submitting) {
            return;
        }
        SkuBidRawData data = this.getRawData();
        if (data == null) {
            return;
        }
        // Switches the prepub body to BidRequest.toJsonSimple and the path to prepubV3, and later
        // the pub body to toJsonWithToken.
        bidVersion = VERSION_V3;
        requestBid(callback);
    }

    private void requestBid(SkuBidCallback callback) {
        // Null when the raw data yields no BidRequest or serialization throws. The flow then stops
        // silently, with no callback at all.
        final JSONObject params = buildPrePubParams();
        if (params == null) {
            return;
        }
        // onStart is sent only after the params exist, so a null-params call produces neither
        // onStart nor onFinish.
        notifyStart(callback);
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {

            @Override
            public Integer onTransform(JSONObject originJson) throws Throwable {
                // onFinish fires before the response is inspected, so the caller's loading state
                // ends even when a dialog or pay sheet follows.
                notifyFinished(callback);
                // A response without "code" returns -1 and triggers no further handling.
                int code = -1;
                if (originJson.has("code")) {
                    code = originJson.optInt("code");
                    JSONObject data = originJson.optJSONObject("data");
                    if (code == 0) {
                        // -1 marks an absent payed_money, and handlePayment then falls back to the
                        // stored deposit. E.g. data {"payed_money": 12.5} passes 12.5, while no
                        // data passes -1.
                        double payedMoney = -1;
                        if (data != null) {
                            payedMoney = data.optDouble("payed_money", -1);
                        }
                        handlePayment(payedMoney, callback);
                    } else {
                        // Any non-zero code goes to handleBidError with the whole response,
                        // including its msg and data.
                        handleBidError(originJson, callback);
                    }
                }
                return code;
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A network or parse failure ends with onFinish, then a generic onError(-1, null).
                notifyFinished(callback);
                notifyError(callback);
            }
        };

        ApiTaskFactory.get(getPrePubPath(), params, listener).load();
    }

    /**
     * This is the second stage after an accepted prepub. When a deposit is required, a negative
     * payedMoney means the server sent none, so the stored deposit is shown instead. E.g. deposit
     * 50.0 with payedMoney -1 shows 50.0, and payedMoney 30 shows 30.0. Without a deposit, the pub
     * request goes out at once.
     */
    private void handlePayment(double payedMoney, SkuBidCallback callback) {
        if (rawData.isNeedPayDeposit()) {
            if (payedMoney < 0) {
                showPayDialog(callback, rawData.getDeposit());
            } else {
                showPayDialog(callback, payedMoney);
            }
        } else {
            submitBid(callback);
        }
    }

    //把求购数据写入SkuBuyHelper
    private void prepareSkuBid(long stockId) {
        SkuBidRawData data = SkuBidManager.getInstance().getRawData();
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(data.getSkuDetail());
        // The price is forced to "0" on the raw data's own SizePrice. That same object is handed
        // to SkuBuyHelper below, so the raw data changes too. sizePrice must already be set.
        data.getSizePrice().price = "0";
        // A stock_id from the server wins. -1 means none came back, so the stock id comes from the
        // bid type's code instead, which must parse as an int.
        if (stockId != -1) {
            data.getSizePrice().stockId = stockId;
        } else {
            data.getSizePrice().stockId = Integer.parseInt(BidRequest.bidTypeToCode(data.bidType));
        }
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(data.getSizePrice());

        SkuBuyHelper.getInstance().getBuyInfo().setShSkuDetail(data.getShSkuDetail());
    }

    /**
     * Maps a non-zero prepub code either to a dialog or, for any other code, to a toast plus
     * onError(code, msg). A missing "data" still lets payed_money and stock_id default to -1.
     */
    private void handleBidError(JSONObject response, SkuBidCallback callback) throws Exception {
        int code = response.optInt("code");
        String msg = response.optString("msg");
        // A missing "data" reads as empty, so the code and the server message are still handled.
        JSONObject data = response.optJSONObject("data");
        if (data == null) data = new JSONObject();
        double payedMoney = data.optDouble("payed_money", -1);
        long stockId = data.optLong("stock_id", -1);

        switch (code) {
            // 206310 and 206311 carry this response's payedMoney forward so the follow-up pay
            // dialog can show it.
            case 206310:
                checkPriceDialog(callback, data.optJSONObject("dialog"), payedMoney);
                break;
            case 206314:
                showRecheckDialog(callback, code, msg, payedMoney);
                break;
            case 206307:
                showStockShortageDialog(callback, data.optJSONObject("dialog"), stockId);
                break;
            case 206311:
                showDepositLimitDialog(callback, data, payedMoney);
                break;
            // 206308 has no break: it replaces the server message and falls through to the default
            // toast and onError with that text.
            case 206308:
                msg = "求购地址有误，请修改后重试";
            default:
                // An empty msg shows the generic failure text, but onError still receives the
                // empty msg.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(R.string.operate_failed);
                } else {
                    ToastUtils.showToast(msg);
                }
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
        }
    }

    /**
     * The response may arrive off the UI thread, so the dialog is posted to it. With no live
     * activity the flow ends with no callback.
     */
    private void showStockShortageDialog(SkuBidCallback callback, JSONObject dialogJson, long stockId) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> showStockDialogOnUi(activity, dialogJson, callback, stockId));
    }

    /**
     * The local defaults apply only when the server sent no dialog object. Once one is present,
     * every field comes from it, and a missing key becomes an empty string.
     */
    private void showStockDialogOnUi(Activity activity, JSONObject argJson, SkuBidCallback callback, long stockId) {
        String title = "";
        String content = activity.getString(R.string.tip_error_bid_price);
        String negText = activity.getString(R.string.cancel);
        String posText = activity.getString(R.string.size_buy_now);

        if (argJson != null) {
            title = argJson.optString("title");
            content = argJson.optString("content");
            negText = argJson.optString("cancel");
            posText = argJson.optString("confirm");
        }

        // Not cancelable, so the flow continues only through a button: cancel ends with onCancel,
        // and confirm moves the user to the buy-detail screen.
        AlertDialogHelper.builder(activity)
                .setTitle(title)
                .setContent(content)
                .setNegativeText(negText)
                .setPositiveText(posText)
                .setNegativeListener(v -> {
                    onCancelClick(callback, v);
                })
                .setPositiveListener(v -> {
                    gotoBuyDetail(stockId, activity, callback, v);
                })
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .show();
    }

    /**
     * Parses the whole data object into SkuDepositLimitData; a parse failure ends the flow with
     * onCancel.
     */
    @SuppressLint("CheckResult")
    private void showDepositLimitDialog(SkuBidCallback callback, JSONObject dataJson, double payedMoney) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null || activity.isFinishing() || dataJson == null) {
            return;
        }
        try {
            SkuDepositLimitData data = LoganSquare.parse(dataJson.toString(), SkuDepositLimitData.class);
            activity.runOnUiThread(() -> showDepositLimitPopup(activity, data, callback, payedMoney));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * Each outcome ends differently. Confirm turns the deposit on and opens the pay dialog. Close
     * stores the chosen count and submits without paying. A link opens the route and cancels.
     */
    private void showDepositLimitPopup(Activity activity, SkuDepositLimitData data, SkuBidCallback callback, double payedMoney) {
        SkuDepositLimitDialog.show(activity, data, new SkuDepositLimitDialog.DepositLimitListener() {
            @Override
            public boolean onItemAction(SkuDepositLimitData.ButtonItem item, SkuDepositLimitData skuDepositLimitData) {
                // SkuDepositLimitChecks decides whether an item's action may go ahead; the result
                // is returned to the dialog.
                return SkuDepositLimitChecks.canProceed(this, item, skuDepositLimitData);
            }

            @Override
            public void onConfirm() {
                // needPayDeposit is set so that submitBid's success path launches payment rather
                // than posting a BidResultEvent.
                getRawData().needPayDeposit = true;
                showPayDialog(callback, payedMoney < 0 ? getRawData().getDeposit() : payedMoney);
            }

            @Override
            public void onClose(int times) {
                // The count from the dialog becomes bidNum before buildPubParams reads the raw
                // data for the pub body.
                getRawData().setBidNum(times);
                submitBid(callback);
            }

            @Override
            public void onLink(String link) {
                if (!TextUtils.isEmpty(link)) {
                    Router.handleUrlWithContext(Uri.parse(link), activity);
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * With no dialog object there is nothing to ask, so it reports onError(-1, null) and shows the
     * generic failure toast.
     */
    private void checkPriceDialog(SkuBidCallback callback, JSONObject dialogJson, double payedMoney) {
        try {
            if (dialogJson == null) {
                if (callback != null) {
                    callback.onError(-1, null);
                }
                ToastUtils.showToast(R.string.operate_failed);
                return;
            }
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(() -> showPriceDialog(activity, dialogJson, callback, payedMoney));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every label comes from the server. The negative button asks the caller to retry through
     * onRetry, and the positive one continues through retryPay. The dialog is not cancelable.
     */
    private void showPriceDialog(Activity activity, JSONObject dialogJson, SkuBidCallback callback, double payedMoney) {
        AlertDialogHelper.builder(activity)
                .setTitle(dialogJson.optString("title"))
                .setContent(dialogJson.optString("content"))
                .setNegativeText(dialogJson.optString("cancel"))
                .setPositiveText(dialogJson.optString("confirm"))
                .setNegativeListener((v) -> {
                    onRetryClick(callback, v);
                })
                .setPositiveListener((v) -> {
                    retryPay(callback, payedMoney, v);
                })
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .show();
    }

    /**
     * Posts the recheck dialog to the UI thread, passing the server msg as its body and keeping
     * the code for the dismiss report.
     */
    private void showRecheckDialog(SkuBidCallback callback, int code, String msg, double payedMoney) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> showRecheckPriceDialog(activity, msg, payedMoney, callback, code));
    }

    /**
     * Reads needPayDeposit directly, which showDepositLimitPopup may have set; a negative
     * payedMoney again falls back to the stored deposit.
     */
    private void retryPay(SkuBidCallback callback, double payedMoney, View v) {
        if (getRawData().needPayDeposit) {
            showPayDialog(callback, payedMoney < 0 ? getRawData().getDeposit() : payedMoney);
        } else {
            submitBid(callback);
        }
    }

    /**
     * The body is the server msg. The dialog is cancelable, and its dismiss listener reports
     * onError with the original code and message.
     */
    private void showRecheckPriceDialog(Activity activity, String priceText, double payedMoney, SkuBidCallback callback, int code) {
        AlertDialogHelper.builder(activity)
                .setContent(priceText)
                .setNegativeText(activity.getString(R.string.recheck_price_alert_reset))
                .setPositiveText(activity.getString(R.string.recheck_price_alert_continue_bid))
                .setNegativeListener((v) -> {
                    onResetPriceClick(callback, v);
                })
                .setPositiveListener((v) -> {
                    onContinueBidClick(payedMoney, callback, v);
                })
                .setDismissListener((v) -> {
                    onDepositErrorClick(callback, code, priceText, v);
                })
                .show();
    }

    /**
     * Continuing re-enters the normal payment stage with the payedMoney from the recheck response.
     */
    private void onContinueBidClick(double payedMoney, SkuBidCallback callback, View v) {
        handlePayment(payedMoney, callback);
    }

    private static void onResetPriceClick(SkuBidCallback callback, View v) {
        if (callback != null) {
            callback.onRetry();
        }
    }

    private static void onDepositErrorClick(SkuBidCallback callback, int code, String msg, View v) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    private static void onRetryClick(SkuBidCallback callback, View v) {
        if (callback != null) {
            callback.onRetry();
        }
    }

    private static void onCancelClick(SkuBidCallback callback, View v) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * A generic failure with no code or message, so callers must accept a null msg.
     */
    private void notifyError(SkuBidCallback callback) {
        if (callback != null) {
            callback.onError(-1, null);
        }
    }

    private void notifyStart(SkuBidCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    private void notifyFinished(SkuBidCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Builds the prepub body. v3 uses BidRequest.toJsonSimple; v1 and any unknown version use
     * toJson. An empty bidVersion or a null request yields null, and a thrown exception is logged
     * and also yields null.
     */
    private JSONObject buildPrePubParams() {
        JSONObject ret = null;
        try {
            SkuBidRawData data = getRawData();
            if (data == null) {
                return null;
            }
            BidRequest request = BidRequest.fromRawData(data);
            if (TextUtils.isEmpty(bidVersion) || request == null) {
                return null;
            }
            switch (bidVersion) {
                case VERSION_V3:
                    ret = BidRequest.toJsonSimple(request);
                    break;
                case VERSION_V1:
                default:
                    ret = BidRequest.toJson(request);
                    break;
            }

        } catch (Exception e) {
            Log.e("SkuBidManager", "求购接口参数获取:" + e.toString());
        }
        return ret;
    }

    /**
     * An empty version falls back to the v1 path. E.g. "v3" gives sneakerbid/prepubV3, while "v1"
     * or any other value gives sneakerbid/prepub.
     */
    private String getPrePubPath() {
        String ret = PREPUB_PATH;
        if (TextUtils.isEmpty(bidVersion)) {
            return ret;
        }
        switch (bidVersion) {
            case VERSION_V3:
                ret = PREPUB_V3_PATH;
                break;
            case VERSION_V1:
            default:
                ret = PREPUB_PATH;
                break;
        }
        return ret;
    }

    /**
     * Same as buildPrePubParams, except v3 serializes the pub body with toJsonWithToken.
     */
    private JSONObject buildPubParams() {
        JSONObject ret = null;
        try {
            SkuBidRawData data = getRawData();
            if (data == null) {
                return null;
            }
            BidRequest request = BidRequest.fromRawData(data);
            if (TextUtils.isEmpty(bidVersion) || request == null) {
                return null;
            }
            switch (bidVersion) {
                case VERSION_V3:
                    ret = BidRequest.toJsonWithToken(request);
                    break;
                case VERSION_V1:
                default:
                    ret = BidRequest.toJson(request);
                    break;
            }

        } catch (Exception e) {
            Log.e("SkuBidManager", "求购接口参数获取:" + e.toString());
        }
        return ret;
    }

    /**
     * The key handed to ShopRepository.postJsonWithId for the pub request: "pubV3" for v3, "pub"
     * otherwise.
     */
    private String getPubType() {
        String ret = "pub";
        if (TextUtils.isEmpty(bidVersion)) {
            return ret;
        }
        switch (bidVersion) {
            case VERSION_V3:
                ret = "pubV3";
                break;
            case VERSION_V1:
            default:
                ret = "pub";
                break;
        }
        return ret;
    }

    /**
     * Makes the same version choice as getPubType, but returns the full pub path.
     */
    private String getPubPath() {
        String ret = PUB_PATH;
        if (TextUtils.isEmpty(bidVersion)) {
            return ret;
        }
        switch (bidVersion) {
            case VERSION_V3:
                ret = PUB_V3_PATH;
                break;
            case VERSION_V1:
            default:
                ret = PUB_PATH;
                break;
        }
        return ret;
    }

    /**
     * Posts the pay sheet to the UI thread; with no live activity there is no dialog and no
     * callback.
     */
    @SuppressLint("DefaultLocale")
    private void showPayDialog(SkuBidCallback callback, double payMoney) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> showPayDialogOnUi(activity, payMoney, callback));
    }

    private void showPayDialogOnUi(Activity activity, double payMoney, SkuBidCallback callback) {
        // The amount is formatted to one decimal in the default locale, e.g. 12.34 becomes "12.3",
        // so the decimal separator follows the device locale.
        BuyPayDialog.showForType(activity, BuyPayDialog.DialogType.BID_DEPOSIT, String.format("%.1f", payMoney), new BuyPayDialog.PayResultListener() {
            @Override
            public void onPayTypeSelected(PayActor.PayType payType, String channel, String couponIds) {
                // Stores the chosen pay type, which launchPay reads after the pub request
                // succeeds, then submits.
                SkuBidManager.getInstance().getRawData().setPayType(payType);
                submitBid(callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Posts the pub request once. The submitting guard and the loading overlay are set before the
     * call and cleared in both outcomes.
     */
    private void submitBid(SkuBidCallback callback) {
        if (submitting) {
            return;
        }
        JSONObject params = buildPubParams();
        // Null params stop here before submitting is set, so nothing stays locked.
        if (params == null) {
            return;
        }
        // Captured now so that the same activity's loading overlay is dismissed later, whichever
        // activity is in front by then.
        final Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
        submitting = true;

        ShopRepository.getInstance().postJsonWithId(getPubType(), params).subscribe(new StringObserver() {

            @Override
            public void onFailed(@NonNull ApiException e) {
                submitting = false;
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialogOnUi();
                }
                int code = e.getCode();
                JSONObject json = null;
                // The error's data string is parsed for stock info. If it is not JSON, json stays
                // null and the stock dialog is skipped.
                try {
                    json = new JSONObject(e.getDataStr());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // For the pub step, stock_id and dialog are read from the top level of the error
                // data.
                if (code == 206307) {
                    if (json != null) {
                        long stockId = json.optLong("stock_id", -1);
                        JSONObject dialog = json.optJSONObject("dialog");
                        showStockShortageDialog(callback, dialog, stockId);
                    }
                } else if (code == 206306) {
                    ToastUtils.showToast(R.string.error_tip_buy_no_stock);
                } else if (e.isNotToastAlertEx()) {
                    ToastUtils.showToast(R.string.operate_failed);
                }

                // onError runs for every pub failure, including 206307, whose stock dialog may
                // still be pending on the UI thread.
                if (callback != null) {
                    callback.onError(code, e.getMsg());
                }
                EventBus.getDefault().post(new EnabledHolder(false));
            }

            @Override
            public void onSuccess(@NonNull String jsonStr) {
                submitting = false;
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialogOnUi();
                }
                try {
                    // Goes through JSONObject first, so a body that is not a JSON object throws
                    // and is only logged, and no onSuccess is sent.
                    SkuBuyResult data = LoganSquare.parse(new JSONObject(jsonStr).toString(), SkuBuyResult.class);
                    // With a deposit, the server's payStr goes to the chosen pay channel.
                    // Otherwise a BidResultEvent carries the order's detail page and id as JSON
                    // extras.
                    if (rawData.needPayDeposit) {
                        launchPayOnUi(data);
                    } else {
                        JSONObject extras = new JSONObject();
                        try {
                            extras.putOpt("detail_h5", data.orderDetailH5);
                            extras.putOpt("order_id", data.purchaseId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new BidResultEvent("", "", "", extras.toString(), ""));
                    }
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts launchPay to the UI thread of the current activity; with no live activity, payment is
     * not started.
     */
    private void launchPayOnUi(SkuBuyResult data) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> launchPay(data, activity));
    }

    private void launchPay(SkuBuyResult result, Activity activity) {
        JSONObject extras = new JSONObject();
        try {
            extras.putOpt("detail_h5", result.orderDetailH5);
            extras.putOpt("order_id", result.purchaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The actor is created from the pay type that onPayTypeSelected stored before submitBid
        // ran.
        PayActor.PayType.createActor(getRawData().payType)
                .pay(result.payStr, extras.toString(), new PayActor.CallbackDispatcher("sneakerBidPay"), activity);
    }


    /**
     * Holds everything one bid needs. The bidding screens fill it, and BidRequest.fromRawData and
     * the helpers here read it. The singleton keeps a single live instance.
     */
    public static class SkuBidRawData {
        /**
         * Set when the user picks a channel in the pay dialog.
         */
        private PayActor.PayType payType;
        /**
         * The amount the pay dialog falls back to when the server returns no payed_money.
         */
        private double deposit;
        private String uniqueToken;
        /**
         * Decides between paying a deposit and submitting directly, and whether a successful pub
         * launches payment. Several places read it directly rather than through the getter.
         */
        private boolean needPayDeposit;
        /**
         * Its code becomes the fallback stock id in prepareSkuBid when the server sends no
         * stock_id.
         */
        private BidType bidType;
        /**
         * Overwritten by the count the deposit limit dialog passes to onClose.
         */
        private int bidNum;
        private String platformId;
        private boolean needStorage;
        public int tabIndex;


        private SkuDetail skuDetail;
        private SHSkuDetail shSkuDetail;
        /**
         * Shared by reference with SkuBuyHelper in prepareSkuBid, which also rewrites its price
         * and stockId.
         */
        private SkuBuySize.SizePrice sizePrice;
        private SkuBuySize.PriceItem priceItem;
        private int selectedPosition;
        private float price;
        private SkuBidInfo.TimeItem timeItem;
        private AddressItemData addressInfo;
        private List<String> selectedTags;
        private String expressType;
        private SkuBidInfo.PriceInfo priceInfo;
        private String extraData;

        public PayActor.PayType getPayType() {
            return payType;
        }

        public void setPayType(PayActor.PayType payType) {
            this.payType = payType;
        }

        public AddressItemData getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressItemData addressInfo) {
            this.addressInfo = addressInfo;
        }

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        public String getExpressType() {
            return expressType;
        }

        public BidType getBidType() {
            return bidType;
        }

        public void setBidType(BidType bidType) {
            this.bidType = bidType;
        }

        public SkuDetail getSkuDetail() {
            return skuDetail;
        }

        public void setSkuDetail(SkuDetail skuDetail) {
            this.skuDetail = skuDetail;
        }

        public SkuBuySize.SizePrice getSizePrice() {
            return sizePrice;
        }

        public void setSizePrice(SkuBuySize.SizePrice sizePrice) {
            this.sizePrice = sizePrice;
        }

        public SkuBuySize.PriceItem getPriceItem() {
            return priceItem;
        }

        public void setPriceItem(SkuBuySize.PriceItem priceItem) {
            this.priceItem = priceItem;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getUniqueToken() {
            return uniqueToken;
        }

        public void setUniqueToken(String uniqueToken) {
            this.uniqueToken = uniqueToken;
        }

        public void setShSkuDetail(SHSkuDetail shSkuDetail) {
            this.shSkuDetail = shSkuDetail;
        }

        public boolean hasShSkuDetail() {
            return null != shSkuDetail;
        }

        public SHSkuDetail getShSkuDetail() {
            return shSkuDetail;
        }

        public boolean isNeedPayDeposit() {
            return needPayDeposit;
        }

        public void setNeedPayDeposit(boolean needPayDeposit) {
            this.needPayDeposit = needPayDeposit;
        }


        public int getBidNum() {
            return bidNum;
        }

        public void setBidNum(int bidNum) {
            this.bidNum = bidNum;
        }

        public void setSelectedTags(List<String> tags) {
            this.selectedTags = tags;
        }

        public List<String> getSelectedTags() {
            return this.selectedTags;
        }

        public void setNeedStorage(boolean needStorage) {
            this.needStorage = needStorage;
        }

        public boolean isNeedStorage() {
            return needStorage;
        }

        public void setTabIndex(int index) {
            this.tabIndex = index;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public String getPlatformId() {
            return this.platformId;
        }

        public void setTimeItem(SkuBidInfo.TimeItem timeItem) {
            this.timeItem = timeItem;
        }

        public SkuBidInfo.TimeItem getTimeItem() {
            return timeItem;
        }

        public void setPriceInfo(SkuBidInfo.PriceInfo priceInfo) {
            this.priceInfo = priceInfo;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getDeposit() {
            return deposit;
        }

        /**
         * The output leaves out priceItem, selectedPosition, selectedTags, priceInfo and
         * extraData.
         */
        @Override
        public String toString() {
            return "SkuBidRawData{" +
                    "skuDetail=" + skuDetail +
                    ", shSkuDetail=" + shSkuDetail +
                    ", sizePrice=" + sizePrice +
                    ", price=" + price +
                    ", timeItem=" + timeItem +
                    ", addressInfo=" + addressInfo +
                    ", payType=" + payType +
                    ", deposit=" + deposit +
                    ", uniqueToken='" + uniqueToken + '\'' +
                    ", needPayDeposit=" + needPayDeposit +
                    ", bidType=" + bidType +
                    ", needStorage=" + needStorage +
                    ", tabIndex=" + tabIndex +
                    ", bidNum=" + bidNum +
                    ", platformId='" + platformId + '\'' +
                    ", expressType='" + expressType + '\'' +
                    '}';
        }
    }

    /**
     * Leaves bidding for a direct purchase. It copies the bid into SkuBuyHelper, sets the tracking
     * extras, opens a buy-detail screen and ends the bid flow.
     */
    private void gotoBuyDetail(long stockId, Activity activity, SkuBidCallback callback, View v) {

        prepareSkuBid(stockId);

        SceneModuleConfig.setEnterExtras(buildTrackParams(getInstance().getRawData()));

        // A prepub body with no sale_id, or no body at all, opens BuyDetailV2Activity_ under v3
        // and BuyDetailActivity otherwise. A non-empty sale_id always opens BuyDetailActivity.
        if (buildPrePubParams() == null || TextUtils.isEmpty(buildPrePubParams().optString("sale_id"))) {
            if (VERSION_V3.equals(bidVersion)) {
                BuyDetailV2Activity_.intentBuilder(activity).start();
            } else {
                activity.startActivity(new Intent(activity, BuyDetailActivity.class));
            }
        } else {
            activity.startActivity(new Intent(activity, BuyDetailActivity.class));
        }


        // From the caller's view the bid itself is over, so it receives onCancel rather than
        // onSuccess.
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * A null skuDetail or sizePrice throws inside the try, leaving only the keys already put. E.g.
     * a null sizePrice yields just goods_id and category_id.
     */
    private static Map<String, String> buildTrackParams(SkuBidRawData data) {
        Map<String, String> ret = new HashMap<>();
        try {
            if (data != null) {
                ret.put("goods_id", data.getSkuDetail().id + "");
                ret.put("category_id", data.getSkuDetail().categoryId + "");
                ret.put("size_id", data.getSizePrice().sizeId + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
