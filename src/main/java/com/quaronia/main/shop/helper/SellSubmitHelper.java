/*
 * Runs a two-step sell submission through one shared instance. Callers fill the SellParams
 * returned by getParams, then call sell. sell posts the payload to the prepublish API and, only on
 * code 0, posts it again to the publish API. A non-zero prepublish code becomes a toast, a
 * warning, or a dialog that can resubmit, and each is reported through SellCallback. A successful
 * publish either opens the order detail page or, for noLimit payloads, shows a deposit payment
 * dialog. The submitting flag, params and weak context are shared by all callers. Call reset
 * before filling params for a new sale, because fields such as depositEnabled, extraParams, fee
 * and stockCount otherwise carry over from the previous one.
 */
package com.quaronia.main.shop.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellResult;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.enumerable.StockPayload;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.sell.views.SellPayDepositDialog;
import com.quaronia.main.shop.views.SkuDepositLimitChecks;
import com.quaronia.main.shop.views.SkuDepositLimitDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;

import app.events.DepositPayResult;
import events.SellFinishEvent;
import events.SellSubmitStartEvent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import payment.PaymentVerifier;

public class SellSubmitHelper {
    /**
     * Created when the class loads and never replaced, so every caller shares the params,
     * submitting flag and context reference below.
     */
    private static SellSubmitHelper INSTANCE = new SellSubmitHelper();

    /**
     * Held weakly so the singleton does not keep a closed screen alive. It is set on each publish
     * attempt and read later by the response, payment and toast handlers, by which time it may
     * already be cleared.
     */
    private WeakReference<Context> contextRef;

    /**
     * True only between the start of a publish request and its response or error handling.
     * Prepublish does not set it. Both sell and submitSell return early while it is set, so a
     * repeated tap cannot send a second publish.
     */
    private boolean submitting;
    private SellParams params = new SellParams();

    private SellSubmitHelper() {
    }

    public static SellSubmitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param context  上下文
     * @param callback 提交结果回调
     */
    public void sell(Context context, SellCallback callback) {
        // While a publish is in flight the call is dropped, and no callback method is invoked.
        if (submitting) {
            return;
        }
        if (params == null) {
            return;
        }
        prepublishSell(context, callback);
    }

    /**
     * 重置sell parm
     */
    public SellSubmitHelper reset() {
        params = new SellParams();
        return this;
    }

    public SellParams getParams() {
        return params;
    }

    /**
     * Checks the current params with the prepublish API before the real publish. If the payload or
     * its JSON cannot be built, it returns without notifying the callback.
     */
    private void prepublishSell(final Context context, final SellCallback callback) {
        StockPayload payload = StockPayload.fromStockItem(getParams());
        if (payload == null) {
            return;
        }

        JSONObject jsonObject = StockPayload.toJson(payload);
        if (jsonObject == null) {
            return;
        }

        // Each response reaching onTransform is handed to handlePrepublishResponse, whatever its
        // code. The onError path reports code -1 with a null message.
        ApiTaskFactory.get(
                        "Sneakersale/prepub",
                        jsonObject,
                        new RxJsonTaskListener<Integer>() {
                            @Override
                            public Integer onTransform(JSONObject json) throws Throwable {
                                int code = json.optInt("code");

                                // The code is read here, and the response, context and callback
                                // are passed on through Worker.postMain, since the handler shows
                                // toasts and dialogs. The code itself is returned at once.
                                Worker.postMain(() -> handlePrepublishResponse(json, code, context, callback));

                                return code;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                if (callback != null) {
                                    callback.onError(-1, null);
                                }
                            }
                        }
                )
                .load();
    }

    /**
     * Maps a prepublish code to a reaction. Code 0 continues to submitSell, and most known codes
     * show a fixed toast. Codes 206311, 206314 and 206317 open dialogs that can resubmit. Code
     * 206323 shows the server toast and raises a warning, and any other code shows the generic
     * failure toast.
     */
    private void handlePrepublishResponse(@NonNull JSONObject json,
                                          int code,
                                          Context context,
                                          SellCallback callback
    ) {
        String message = json.optString("msg");
        JSONObject data = json.optJSONObject("data");
        switch (code) {
            case 0:
                submitSell(context, callback);
                break;
            case 206205:
                showToastRes(context, R.string.error_tip_sell_null);
                break;
            // Codes 206300 and 206309 share the certify toast here, while the publish error path
            // gives 206309 no tip resource.
            case 206300:
                showToastRes(context, R.string.error_tip_sell_auth_certify);

                break;
            case 206309:
                showToastRes(context, R.string.error_tip_sell_auth_certify);
                break;
            case 206301:
                showToastRes(context, R.string.error_tip_sell_auth_deny);
                break;
            case 206302:
                showToastRes(context, R.string.error_tip_sell_size);
                break;
            case 206303:
                showToastRes(context, R.string.error_tip_sell_price);
                break;
            case 206304:
                showToastRes(context, R.string.error_tip_sell_timeout);
                break;
            case 206305:
                showToastRes(context, R.string.error_tip_sell_paid);
                break;
            case 206311:
                showDepositLimit(context, callback, data);
                break;
            case 206314:
                showRecheckPriceError(context, callback, code, message);
                break;
            case 206317:
                showAuthCertifyError(context, callback, code, message);
                break;
            case 206323:
                handleSellAlert(callback, code, data);
                break;
            default:
                showToastRes(context, R.string.operate_failed);
                break;
        }
        // Every non-zero code reports onError right away, including the dialog cases whose buttons
        // may later resubmit or report again. A caller can therefore see onError and then
        // onSuccess or a second onError for the same sell.
        if (code != 0) {
            if (callback != null) {
                callback.onError(code, message);
            }
        }
    }

    /**
     * Parses the response data into SkuDepositLimitData on an RxJava io thread and shows the limit
     * dialog on the Android main thread. A missing data object skips the dialog, and parse
     * failures are only printed.
     */
    @SuppressLint("CheckResult")
    private void showDepositLimit(Context context, SellCallback callback, @Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        Single.create(
                        (SingleOnSubscribe<SkuDepositLimitData>) emitter ->
                                parseDepositLimit(data, emitter)
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        depositLimit -> {
                            showDepositLimitDialog(
                                    context,
                                    data,
                                    callback,
                                    depositLimit
                            );
                        },
                        Throwable::printStackTrace
                );
    }

    /**
     * LoganSquare parses the whole data object. A null result is turned into an error, so the
     * error consumer prints it instead of the success path receiving null.
     */
    private static void parseDepositLimit(JSONObject json, SingleEmitter emitter) throws Exception {
        SkuDepositLimitData data = LoganSquare.parse(json.toString(), SkuDepositLimitData.class);
        if (data != null) {
            emitter.onSuccess(data);
        } else {
            emitter.onError(new Exception("null data"));
        }
    }

    private void showDepositLimitDialog(Context context,
                                        @NonNull JSONObject data,
                                        SellCallback callback,
                                        SkuDepositLimitData depositLimit
    ) throws Exception {
        // The dialog appears over the activity the application reports as current. The passed
        // context is still used for link routing and resubmission.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        SkuDepositLimitDialog.show(
                activity,
                depositLimit,
                new SkuDepositLimitDialog.DepositLimitListener() {
                    @Override
                    public boolean onItemAction(SkuDepositLimitData.ButtonItem item,
                                                SkuDepositLimitData depositLimitData) {
                        // Whether a button may proceed is decided by SkuDepositLimitChecks, which
                        // receives this listener, the pressed item and the limit data.
                        return SkuDepositLimitChecks.canProceed(
                                this,
                                item,
                                depositLimitData
                        );
                    }

                    @Override
                    public void onLink(String link) {
                        // An empty or null link is ignored, and anything else is parsed as a Uri
                        // and routed with the original context.
                        if (!TextUtils.isEmpty(link)) {
                            Router.handleUrlWithContext(Uri.parse(link), context);
                        }
                    }

                    // Turns the deposit on and copies the server's params object into extraParams.
                    // The fee is replaced only when the dialog price is positive, so a price of 0
                    // keeps the earlier fee. It then calls submitSell directly, so prepublish is
                    // not repeated.
                    @Override
                    public void onConfirm() {
                        //重新发送请求
                        getParams().setDepositEnabled(true);
                        JSONObject params = data.optJSONObject("params");
                        if (params != null) {
                            getParams().setExtraParams(params);
                        }
                        if (depositLimit.price > 0) {
                            getParams().setFee(depositLimit.price);
                        }
                        submitSell(context, callback);
                    }

                    // Resubmits the same way but with the deposit turned off. The stock count is
                    // set to the number chosen in the dialog, so selecting 2 makes the rebuilt
                    // payload read a stock count of 2.
                    @Override
                    public void onClose(int selectedCount) {
                        //重新发送
                        getParams().setDepositEnabled(false);
                        getParams().setStockCount(selectedCount);
                        JSONObject params = data.optJSONObject("params");
                        if (params != null) {
                            getParams().setExtraParams(params);
                        }
                        if (depositLimit.price > 0) {
                            getParams().setFee(depositLimit.price);
                        }
                        submitSell(context, callback);
                    }
                }
        );
    }

    /**
     * Shows the certify dialog only when a current activity exists and is not finishing, posting
     * it with runOnUiThread. Otherwise nothing is shown, and the onError already sent is the only
     * result.
     */
    private void showAuthCertifyError(Context context, SellCallback callback, int code, String message) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> showSkuErrorPopup(context, message, callback, code));
        }
    }

    /**
     * The positive button resubmits through submitSell with the current params and skips
     * prepublish. The negative button and the dismiss listener each report the original code and
     * server message.
     */
    private void showSkuErrorPopup(Context context, String message, SellCallback callback, int code) {
        AlertDialogHelper.builder(context)
                .setContent(message)
                .setNegativeText(context.getString(R.string.cancel))
                .setPositiveText(context.getString(R.string.ok))
                .setPositiveListener(v -> retrySubmit(context, callback, v))
                .setNegativeListener(v -> notifyErrorOnDismiss(callback, code, message, v))
                .setDismissListener(
                        v -> notifyErrorOnRetry(
                                callback,
                                code,
                                message,
                                v
                        )
                )
                .show();
    }

    private void retrySubmit(Context context,
                             SellCallback callback,
                             View v) {
        submitSell(context, callback);
    }

    /**
     * Bound to the negative button of the certify dialog.
     */
    private static void notifyErrorOnDismiss(SellCallback callback, int code, String message, View v) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Bound to the certify dialog's dismiss listener, so it also fires after either button closes
     * the dialog.
     */
    private static void notifyErrorOnRetry(SellCallback callback, int code, String message, View v) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Uses the same activity guard as showAuthCertifyError, but here the dialog is built on that
     * activity rather than on the passed context.
     */
    private void showRecheckPriceError(Context context, SellCallback callback, int code, String message) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> showRecheckPricePopup(activity, message, callback, code));
        }
    }

    /**
     * The continue-sell button resubmits with the unchanged params. The reset button and any
     * dismissal report the code and server message to the callback.
     */
    private void showRecheckPricePopup(Activity activity, String message, SellCallback callback, int code) {
        AlertDialogHelper.builder(activity)
                .setContent(message)
                .setNegativeText(activity.getString(R.string.recheck_price_alert_reset))
                .setPositiveText(activity.getString(R.string.recheck_price_alert_continue_sell))
                .setPositiveListener(v -> retrySubmitFromActivity(activity, callback, v))
                .setNegativeListener(v -> notifyErrorOnCancelPopup(callback, code, message, v))
                .setDismissListener(
                        v -> notifyErrorOnContinuePopup(
                                callback,
                                code,
                                message,
                                v
                        )
                )
                .show();
    }

    /**
     * Resubmits with the activity as the context, so contextRef will point to that activity for
     * the publish response.
     */
    private void retrySubmitFromActivity(Activity activity,
                                         SellCallback callback,
                                         View v) {
        submitSell(activity, callback);
    }

    private static void notifyErrorOnCancelPopup(SellCallback callback, int code, String message, View v) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    private static void notifyErrorOnContinuePopup(SellCallback callback, int code, String message, View v) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Shows the server's toast text, which is empty when the key is absent, and passes the full
     * data to onWarning. It is used for code 206323 on both the prepublish and publish error
     * paths. Null data skips both the toast and the warning.
     */
    private void handleSellAlert(SellCallback callback, int code, @Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        String toast = data.optString("toast", "");
        ToastUtils.show(toast);
        if (callback != null) {
            callback.onWarning(code, data);
        }
    }

    /**
     * Rebuilds the payload from the current params, since the dialogs may have changed deposit,
     * fee, stock count or extra params after prepublish. If the payload cannot be built, it
     * returns without notifying the callback and without setting submitting.
     */
    private void submitSell(final Context context, final SellCallback callback) {
        if (submitting) {
            return;
        }
        if (params == null) {
            return;
        }

        final StockPayload payload = StockPayload.fromStockItem(getParams());
        if (payload == null) {
            return;
        }

        final JSONObject jsonObject = StockPayload.toJson(payload);
        if (jsonObject == null) {
            return;
        }

        // Logged once for each publish attempt that passes the guards and has a buildable payload.
        SkuSellLogHelper.logSaleType(context, "submit", false, getParams().getSellCondition());

        // Set before SellSubmitStartEvent is posted and the request starts. It is cleared in
        // onError or at the end of handleSellResponse.
        submitting = true;
        // Replaces the context from any earlier attempt, and every later handler in this flow
        // reads this one.
        contextRef = new WeakReference<>(context);

        EventBus.getDefault().post(new SellSubmitStartEvent());
        RxJsonTaskListener listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject json) throws Throwable {
                int code = json.optInt("code");

                // The listener itself is passed along, so a non-zero code can be routed back into
                // onError below and share its toasts, flag reset and callback.
                Worker.postMain(() -> handleSellResponse(json, code, payload, callback, this));

                return code;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();

                String error = e.getMessage();
                // A value of -1 means no tip resource. A throwable that is not an
                // ApiRequestException keeps code -1, shows no toast and reports its own message.
                int errorTipId = -1;
                int code = -1;
                if (e instanceof ApiRequestException) {
                    ApiRequestException requestException = (ApiRequestException) e;
                    code = requestException.code;
                    error = requestException.msg;
                    switch (code) {
                        case 206205:
                            errorTipId = R.string.error_tip_sell_null;
                            break;
                        case 206309:
                            // no tip resource; the server message is shown instead
                            break;
                        case 206300:
                            errorTipId = R.string.error_tip_sell_auth_certify;
                            break;
                        case 206301:
                            errorTipId = R.string.error_tip_sell_auth_deny;
                            break;
                        case 206302:
                            errorTipId = R.string.error_tip_sell_size;
                            break;
                        case 206303:
                            errorTipId = R.string.error_tip_sell_price;
                            break;
                        case 206304:
                            errorTipId = R.string.error_tip_sell_timeout;
                            break;
                        case 206305:
                            errorTipId = R.string.error_tip_sell_paid;
                            break;
                        case 206323:
                            // The alert toast and onWarning are followed by the server message
                            // toast, when non-empty, and by onError.
                            handleSellAlert(callback, code, requestException.data);
                            break;
                        default:
                            errorTipId = R.string.operate_failed;
                            break;
                    }
                    // A tip resource takes priority over the server message. For example, 206302
                    // shows the size tip, while 206309 and 206323 show the server message only
                    // when it is non-empty.
                    if (errorTipId > 0) {
                        showErrorTip(errorTipId);
                    } else if (!TextUtils.isEmpty(error)) {
                        showErrorMessage(error);
                    }
                }

                // Cleared before the callback runs, so the callback can start a new sell.
                submitting = false;
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

        };

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                        .api("Sneakersale/pub")
                        .data(jsonObject)
                        .get()
                , listener)
                .load();
    }

    /**
     * On code 0, parses data into SkuSellResult. Otherwise it wraps the code, message and data in
     * an ApiRequestException and calls the listener's onError, so server-side failures end the
     * same way as thrown errors.
     */
    private void handleSellResponse(@NonNull JSONObject json,
                                    int code,
                                    StockPayload payload,
                                    SellCallback callback,
                                    RxJsonTaskListener<Integer> listener
    ) {
        String message = json.optString("msg");
        JSONObject data = json.optJSONObject("data");
        if (code == 0) {
            try {
                SkuSellResult result = LoganSquare.parse(data.toString(), SkuSellResult.class);
                // A payload without noLimit opens the order detail page and posts SellFinishEvent,
                // but only while the context is still held. A noLimit payload first offers the
                // deposit payment dialog.
                if (!payload.noLimit) {
                    Context ctx = contextRef.get();
                    if (ctx != null) {
                        Router.handleUrlWithContext(Uri.parse(result.orderDetailH5), ctx);
                        EventBus.getDefault().post(new SellFinishEvent());
                    }
                } else {
                    onSellResult(result);
                }
                // onSuccess runs in both branches, even when the context is gone. If parsing
                // throws, the exception is printed and onSuccess is skipped.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ApiRequestException error = new ApiRequestException(code, message, data);
            listener.onError(error);
        }
        // Cleared after both branches. On the error branch, onError has already cleared it.
        submitting = false;
    }

    /**
     * 添加入库成功埋点
     */
    private void onSellResult(SkuSellResult result) {
        // Logs the payment step with whatever context is still held, then defers the deposit
        // dialog through Worker.postMain.
        SkuSellLogHelper.logSaleType(contextRef.get(), "confirm_payment", false, getParams().getSellCondition());
        Worker.postMain(() -> showDepositDialog(result));
    }

    /**
     * Shown over the current activity. If there is none, or it is finishing, nothing is shown, the
     * order page is not opened and no SellFinishEvent is posted.
     */
    private void showDepositDialog(SkuSellResult result) {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                SellPayDepositDialog.show(activity, result, new SellPayDepositDialog.PayDepositListener() {
                    @Override
                    public void onPaySuccess(DepositPayResult payment) {
                        // The order detail page opens and SellFinishEvent is posted whenever the
                        // context is held, whether or not PaymentVerifier accepts the payment.
                        // Only a verified payment is logged as a success and reported through
                        // notifyPay. logSellStatus runs even without a context.
                        try {
                            Context context = contextRef.get();
                            boolean verifyed = PaymentVerifier.isSuccess(payment.payType, payment.result);
                            if (context != null) {
                                Router.handleUrlWithContext(Uri.parse(result.orderDetailH5), context);
                                EventBus.getDefault().post(new SellFinishEvent());

                                if (verifyed) {
                                    SkuSellLogHelper.logSaleType(context, "confirm_payment_success", false, getParams().getSellCondition());
                                    ShopSkuApi.notifyPay("deposit", payment.payType, "app", result.saleId);
                                }
                            }
                            logSellStatus(result.saleId, verifyed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling still opens the order detail page and posts SellFinishEvent,
                        // but skips the payment log and notifyPay.
                        try {
                            Context context = contextRef.get();
                            if (context != null) {
                                Router.handleUrlWithContext(Uri.parse(result.orderDetailH5), context);
                                EventBus.getDefault().post(new SellFinishEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the event map from the current params, turning numbers into strings by concatenation,
     * so an id of 42 becomes "42". If skuDetail or sizePrice is null, the exception is printed and
     * no event is sent.
     */
    private void logSellStatus(String saleId, boolean success) {
        SellParams params = getParams();
        try {
            Map<String, String> map = new HashMap<>();
            map.put("goods_id", "" + params.getSkuDetail().id);
            map.put("category_id", "" + params.getSkuDetail().categoryId);
            map.put("size_id", "" + params.getSizePrice().sizeId);
            map.put("stock_id", params.getStockId());
            map.put("sale_id", saleId);
            map.put("status", success ? "success" : "fail");
            NiceLogAgent.onXLogEvent("clickSaleConfirmPayment", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the context held at call time and shows the toast later through Worker.postMain. Any
     * exception while scheduling is only printed.
     */
    private void showErrorTip(final int messageRes) {
        try {
            final Context context = contextRef.get();
            Worker.postMain(() -> showToastRes(context, messageRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorMessage(final String message) {
        try {
            final Context context = contextRef.get();
            Worker.postMain(() -> showToast(context, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToastRes(Context context, int resId) {
        ToastUtils.showRes(context, resId);
    }

    private static void showToast(Context context, String message) {
        ToastUtils.showText(context, message);
    }

    /**
     * onSuccess follows a publish with code 0, and onWarning comes only from code 206323. onError
     * covers every other failure and uses code -1 when no server code exists.
     */
    public interface SellCallback {
        void onSuccess(@Nullable SkuSellResult data);

        void onWarning(int code, @Nullable JSONObject data);

        void onError(int code, @Nullable String message);
    }

    /**
     * Mutable request state read by StockPayload.fromStockItem on each prepublish and publish. The
     * deposit-limit dialog changes depositEnabled, extraParams, fee and stockCount here before
     * resubmitting.
     */
    public static class SellParams {
        private SkuDetail skuDetail;
        private SkuSellSize.SizePrice sizePrice;
        private SkuSellSize.SizePrice lowestPrice;
        private String remark;
        private String stockId;
        private String sizeCode;
        private String categoryName;
        private String saleType;
        /**
         * This is the shop enumerable SellType, separate from the nested SellParams.SellType
         * below, which is derived from stockId.
         */
        private com.quaronia.main.shop.enumerable.SellType sellCondition;
        private List<String> images;
        /**
         * Overwritten from the deposit-limit dialog only when that dialog's price is positive.
         */
        private float fee;
        private String productId;

        private String sourceId;
        private int deliveryType;
        /**
         * Set from the count chosen when the deposit-limit dialog is closed.
         */
        private int stockCount;
        private String bizType;
        private boolean depositEnabled;
        /**
         * Replaced by the server's params object whenever the deposit-limit dialog resubmits and
         * that object is present.
         */
        private JSONObject extraParams;
        /**
         * The size tab chosen on the sell-size screen (from its sale type) and the storage the chosen price is held in.
         */
        private String sizeId;
        private String storageId;

        public String getSizeId() {
            return sizeId;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public String getStorageId() {
            return storageId;
        }

        public void setStorageId(String storageId) {
            this.storageId = storageId;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setLowestPrice(SkuSellSize.SizePrice lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public void setSellCondition(com.quaronia.main.shop.enumerable.SellType sellCondition) {
            this.sellCondition = sellCondition;
        }

        public void setSizePrice(SkuSellSize.SizePrice sizePrice) {
            this.sizePrice = sizePrice;
        }

        public void setSkuDetail(SkuDetail skuDetail) {
            this.skuDetail = skuDetail;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setSizeCode(String sizeCode) {
            this.sizeCode = sizeCode;
        }

        public String getBizType() {
            return bizType;
        }

        public JSONObject getExtraParams() {
            return extraParams;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getSaleType() {
            return saleType;
        }

        public List<String> getImages() {
            return images;
        }

        public float getFee() {
            return fee;
        }

        public String getProductId() {
            return productId;
        }

        public SkuSellSize.SizePrice getLowestPrice() {
            return lowestPrice;
        }

        // resolved from this instance's stock id
        public SellType getSellType() {
            return SellType.fromCode(stockId);
        }

        public int getStockCount() {
            return stockCount;
        }

        public com.quaronia.main.shop.enumerable.SellType getSellCondition() {
            return sellCondition;
        }

        /**
         * The sell tab to open on, as the /sneaker_sell route asks for it.
         */
        private int tabIndex;

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public SkuSellSize.SizePrice getSizePrice() {
            return sizePrice;
        }

        public SkuDetail getSkuDetail() {
            return skuDetail;
        }

        public String getRemark() {
            return remark;
        }

        public String getStockId() {
            return stockId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public String getSizeCode() {
            return sizeCode;
        }

        public boolean isDepositEnabled() {
            return depositEnabled;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setExtraParams(JSONObject extraParams) {
            this.extraParams = extraParams;
        }

        public void setDepositEnabled(boolean depositEnabled) {
            this.depositEnabled = depositEnabled;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Mirrors the TYPE_ string codes at the end of the outer class. NONE covers both unknown
         * and missing codes.
         */
        public enum SellType {
            RESELL,
            STOCK,
            FUTURES,
            STORAGE,
            DIRECT,
            DIRECT_FUTURE,
            NONE;

            /**
             * A null type gives the same code as NONE.
             */
            public static String toCode(SellType sellType) {
                if (sellType == null) {
                    return TYPE_NONE;
                }
                switch (sellType) {
                    case RESELL:
                        return TYPE_RESELL;
                    case STOCK:
                        return TYPE_STOCK;
                    case FUTURES:
                        return TYPE_FUTURES;
                    case STORAGE:
                        return TYPE_STORAGE;
                    case DIRECT:
                        return TYPE_DIRECT;
                    case DIRECT_FUTURE:
                        return TYPE_DIRECT_FUTURE;
                    case NONE:
                    default:
                        return TYPE_NONE;
                }
            }

            /**
             * Null, empty and unrecognised codes all return NONE. For example, "16" returns
             * FUTURES and "17" returns NONE.
             */
            public static SellType fromCode(String code) {
                if (TextUtils.isEmpty(code)) {
                    return NONE;
                }
                switch (code) {
                    case TYPE_RESELL:
                        return RESELL;
                    case TYPE_STOCK:
                        return STOCK;
                    case TYPE_FUTURES:
                        return FUTURES;
                    case TYPE_STORAGE:
                        return STORAGE;
                    case TYPE_DIRECT:
                        return DIRECT;
                    case TYPE_DIRECT_FUTURE:
                        return DIRECT_FUTURE;
                    default:
                        return NONE;
                }
            }
        }
    }

    /**
     * Matched exactly by SellType.fromCode, because a string switch compares with equals, so a
     * code with extra spaces maps to NONE.
     */
    public static final String TYPE_STOCK = "1";
    public static final String TYPE_FUTURES = "16";
    public static final String TYPE_STORAGE = "128";
    public static final String TYPE_RESELL = "256";
    public static final String TYPE_DIRECT = "512";
    public static final String TYPE_DIRECT_FUTURE = "528";
    public static final String TYPE_NONE = "";
}
