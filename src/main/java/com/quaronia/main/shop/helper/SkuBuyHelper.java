/*
 * Runs a product purchase in two server steps through one shared singleton. A caller fills the
 * BuyInfo held by getInstance() and then calls buy(), which posts a pre-purchase (prepub) request.
 * Depending on the result code, the helper opens the pay sheet, shows a confirm dialog whose ok
 * leads to the pay sheet, shows an alert described by the server, or reports the error. Choosing a
 * pay type in the sheet stores it in BuyInfo and posts the real purchase. A success response hands
 * the returned pay string to the PayActor for the stored pay type. The submitting flag makes buy()
 * and submitBuy() ignore calls while a purchase request is pending, and results reach the caller
 * through its BuyCallback.
 */
package com.quaronia.main.shop.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.utils.FormatUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.MultiFuncAlertInfo;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.OrderRequest;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.Worker;

import app.events.EnabledHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理商品购买业务
 *
 */
public class SkuBuyHelper {

    /**
     * Passed as the msg of BuyCallback.onError when the single button of a server alert is tapped,
     * so a caller can tell that tap apart from a real error message.
     */
    public final static String GUIDE_STORAGE_KEY = "clickGuideStorage";

    /**
     * Purchase state that OrderRequest.fromBuyInfo reads for both requests. reset() replaces the
     * whole object, so a reference fetched before reset() points at a detached BuyInfo.
     */
    private BuyInfo buyInfo;
    /**
     * True from the moment submitBuy fires the pub request until its success or error handler
     * runs. buy() and submitBuy() return without doing anything while it is set.
     */
    private boolean submitting;

    private SkuBuyHelper() {
        buyInfo = new BuyInfo();
    }

    /**
     * Built eagerly at class load; every buy flow shares this object's BuyInfo and submitting
     * flag.
     */
    private static final SkuBuyHelper instance = new SkuBuyHelper();

    /**
     * 唤起支付收银台
     */
    private void payOrder(SkuBuyResult result) {
        // Payment needs an activity. If none is in front, payment is not started and nothing is
        // reported.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) return;
        // putOpt skips null values, so any result field that is null is left out of the extra JSON
        // rather than written as null.
        JSONObject extraData = new JSONObject();
        try {
            extraData.putOpt("detail_h5", result.orderDetailH5);
            extraData.putOpt("order_id", result.purchaseId);
            extraData.putOpt("amount", result.amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onPayTypeSelected stored this pay type just before submitBuy ran, so the actor created
        // here matches the user's choice in the sheet.
        PayActor.PayType type = getBuyInfo().getPayInfo();
        PayActor.PayType.createActor(type).pay(result.payStr, extraData.toString(),
                new PayActor.CallbackDispatcher("sneakerBuyPay"), activity);
    }

    /**
     * 预购买
     */
    private void requestPrepub(double realLowest, String pcredit, String batchId, String params,
                               BuyCallback callback) {
        // The request is built from BuyInfo as it is now. A null result from fromBuyInfo or toJson
        // ends the flow silently, with no callback.
        OrderRequest request = OrderRequest.fromBuyInfo(getBuyInfo());
        if (request == null) return;
        JSONObject jsonData = OrderRequest.toJson(request);
        if (jsonData == null) return;
        try {
            if (!TextUtils.isEmpty(batchId)) {
                jsonData.put("batch", batchId);
            }
            // params must be a JSON object string. If it fails to parse, the exception is logged
            // and prepub is still sent without params, keeping batch if that was already added.
            if (!TextUtils.isEmpty(params)) {
                jsonData.put("params", new JSONObject(params));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw JSON is read so the handler can branch on code and use msg and data itself, not
        // only on success.
        ApiTaskFactory.get("Sneakerpurchase/prepub", jsonData, new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject jsonPojo) {
                final int code = jsonPojo.optInt("code");
                final String msg = jsonPojo.optString("msg");
                final String data = jsonPojo.optString("data");
                // The branch is posted to the main thread because it opens dialogs and calls the
                // callback; onTransform returns the code at once.
                Worker.postMain(() -> {
                    // With no callback nothing happens at all, not even the pay sheet, so callers
                    // must pass one to continue the purchase.
                    if (callback == null) {
                        return;
                    }
                    // Code 0 opens the pay sheet. 206322 shows msg in a cancel/ok dialog whose ok
                    // opens the same sheet. 206325 parses data as an alert. Any other code, for
                    // example 5, goes straight to callback.onError(5, msg).
                    switch (code) {
                        case 0: // 无错误 显示支付框
                            // Only display values travel on to the sheet; the later pub request is
                            // rebuilt from BuyInfo, not from these strings.
                            showPayDialogOnUi(String.valueOf(request.getId()), realLowest, pcredit,
                                    String.valueOf(request.getStockId()), batchId, params, callback);
                            break;
                        case 206322: // 错误提示
                            showErrorOnUi(code, msg, String.valueOf(request.getId()), realLowest,
                                    pcredit, String.valueOf(request.getStockId()), batchId, params, callback);
                            break;
                        case 206325:
                            handleAlertResult(code, data, callback);
                            break;
                        default:
                            callback.onError(code, msg);
                            break;
                    }
                });
                return code;
            }


            @Override
            public void onError(@NonNull Throwable e) {
                // Network or parse failures reach the callback as code -1 with a null msg.
                super.onError(e);
                if (callback != null) {
                    callback.onError(-1, null);
                }
            }
        }).load();
    }

    // 显示错误文案 弹窗
    private void showErrorOnUi(int code, String msg, String id, double realLowest, String pcredit,
                               String stockId, String batchId, String params, BuyCallback callback) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        // A missing or finishing activity cannot host the dialog; in that case nothing is shown
        // and the callback is not called.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(
                    () -> showBuyErrorDialog(activity, msg, id, realLowest, pcredit, stockId,
                            batchId, params, callback, code));
        }
    }


    /**
     * Turns a 206325 response into a dialog described by the server. data must be JSON that
     * LoganSquare can map onto MultiFuncAlertInfo.
     */
    private void handleAlertResult(int code, String data, BuyCallback callback) {
        try {
            FragmentActivity activity =
                    (FragmentActivity) NiceApplication.getApplication().getCurrentActivity();
            // A missing activity or empty data is reported as the same code with msg "error"
            // instead of a dialog.
            if (activity == null || TextUtils.isEmpty(data)) {
                callback.onError(code, "error");
                return;
            }
            MultiFuncAlertInfo multiFuncAlertInfo =
                    LoganSquare.parse(data, MultiFuncAlertInfo.class);
            activity.runOnUiThread(
                    () -> showMultiFuncAlert(activity, multiFuncAlertInfo, callback, code)
            );
        } catch (IOException e) {
            // A parse failure is reported the same way as missing data.
            e.printStackTrace();
            callback.onError(code, "error");
        }
    }

    // 在uiThread上显示支付框
    private void showPayDialogOnUi(String id, double realLowest, String pcredit, String stockId, String batchId, String params, BuyCallback callback) {
        // Same activity check as showErrorOnUi; without a live activity the pay sheet is skipped
        // and no callback fires.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> showPayDialog(activity, id, realLowest, pcredit, stockId, batchId, params, callback));
        }
    }

    /**
     * 提交购买请求
     *
     */
    private void submitBuy(String pcredit, String channel, String batchId, String params, BuyCallback callback) {
        // Ignores a second pay-type selection while the first pub request is pending.
        if (submitting) return;
        if (buyInfo == null) return;
        // Rebuilt from the current BuyInfo, which now includes the pay type picked in the sheet
        // and any edits made since prepub.
        OrderRequest request = OrderRequest.fromBuyInfo(getBuyInfo());
        if (request == null) return;
        JSONObject jsonData = OrderRequest.toJson(request);
        try {
            if (!TextUtils.isEmpty(pcredit)) {
                jsonData.put("pcredit", pcredit);
            }
            if (!TextUtils.isEmpty(channel)) {
                jsonData.put("specified_channel", channel);
            }
            if (!TextUtils.isEmpty(batchId)) {
                jsonData.put("batch", batchId);
            }
            if (!TextUtils.isEmpty(params)) {
                jsonData.put("params", new JSONObject(params));
            }
        } catch (JSONException e) {
            // Unlike requestPrepub, a bad params string aborts the purchase here. This happens
            // before submitting is set and without a callback.
            e.printStackTrace();
            return;
        }
        if (jsonData == null) return;
        final Activity activity = NiceApplication.getApplication().getCurrentActivity();
        // The loading indicator appears only for BaseActivity subclasses; the same check guards
        // each dismiss below.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
        // Set only after all early returns above, so an aborted request build leaves the flag as
        // it was.
        submitting = true;

        RxApiTaskListener<SkuBuyResult, TypedResponsePojo<SkuBuyResult>> listener =
                new RxApiTaskListener<SkuBuyResult, TypedResponsePojo<SkuBuyResult>>(
                        new ParameterizedType<TypedResponsePojo<SkuBuyResult>>() {
                        }) {
                    @Override
                    public SkuBuyResult onTransform(TypedResponsePojo<SkuBuyResult> data) {
                        final int code = data.code;
                        // On code 0, the payment SDK starts before onSuccess is called. Then
                        // loading is dismissed and the flag is cleared on the main thread.
                        Worker.postMain(() -> {
                            if (code == 0) {
                                payOrder(data.data);
                                if (callback != null) {
                                    callback.onSuccess(data.data);
                                }
                            } else {
                                // A non-zero code is wrapped in an ApiRequestException and passed
                                // into onError below, so server errors and network errors share
                                // one path.
                                onError(new ApiRequestException(code, data.alertMsg));
                            }
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).dismissProgressDialogOnUi();
                            }
                            submitting = false;
                        });

                        return data.data;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Failures that are not ApiRequestException report -1 with the exception's
                        // own message.
                        int errorCode = -1;
                        String errorMsg = e.getMessage();
                        if (e instanceof ApiRequestException) {
                            int code = ((ApiRequestException) e).code;
                            errorCode = code;
                            errorMsg = ((ApiRequestException) e).msg;

                            // Code 206315 gets no toast, 206306 selects the error_tip_buy_no_stock
                            // string, and any other API code shows operate_failed. The callback
                            // still receives the server message.
                            if (206315 != code) {
                                int errorStr = R.string.operate_failed;
                                if (code == 206306) {
                                    errorStr = R.string.error_tip_buy_no_stock;
                                }
                                showToast(errorStr);
                            }

                        }
                        submitting = false;
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                        // EnabledHolder(false) is posted after every pub failure, whether the
                        // failure came from the network or from a non-zero code.
                        EventBus.getDefault().post(new EnabledHolder(false));
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgressDialogOnUi();
                        }
                    }
                };
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerpurchase/pub")
                .data(jsonData).get(), listener).load();
    }

    private void showBuyErrorDialog(Activity activity, String msg, String id, double realLowest,
                                    String pcredit, String stockId, String batchId, String params,
                                    BuyCallback callback, int code) {
        // Ok continues to the pay sheet with the original arguments. Cancel and dismiss each
        // report the same code and msg to the callback.
        AlertDialogHelper.builder(activity)
                .setContent(msg)
                .setNegativeText(activity.getString(R.string.cancel))
                .setPositiveText(activity.getString(R.string.ok))
                .setPositiveListener(
                        (view) -> onGuideOk(id, realLowest, pcredit, stockId, batchId, params,
                                callback, view))
                .setNegativeListener((view) -> notifyErrorOnCancel(callback, code, msg, view))
                .setDismissListener((view) -> notifyErrorOnNeutral(callback, code, msg, view))
                .show();
    }


    /**
     * Resumes the normal path as if prepub had returned 0.
     */
    private void onGuideOk(String id, double realLowest, String pcredit, String stockId,
                           String batchId, String params, BuyCallback callback, View v) {
        showPayDialogOnUi(id, realLowest, pcredit, stockId, batchId, params, callback);
    }

    private static void notifyErrorOnCancel(BuyCallback callback, int code, String msg, View v) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    /**
     * Bound to the dialog's dismiss listener and has the same effect as cancel.
     */
    private static void notifyErrorOnNeutral(BuyCallback callback, int code, String msg, View v) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    /**
     * 显示多功能弹窗
     */
    private static void showMultiFuncAlert(FragmentActivity activity, MultiFuncAlertInfo info, BuyCallback callback,
                                           int code) {

        // Any exception while building or showing the dialog is reported to the callback with msg
        // "error".
        try {
            AlertDialogHelper.AlertDialogBuilder builder =
                    new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager());
            if (!TextUtils.isEmpty(info.title)) {
                builder.setTitle(info.title);
            }
            if (info.content != null) {
                builder.setContentStyle(info.content);
            }
            //最简弹窗样式
            if (info.buttonList == null || info.buttonList.isEmpty()) {
                // With no button info, the positive button gets an EmptyClickListener, and this
                // dialog never calls the callback.
                builder.setPositiveListener(new AlertDialogHelper.EmptyClickListener());
            }
            //一个按钮
            else {
                // Only the first button is used; later entries are ignored. A null first entry
                // leaves the builder's default button.
                MultiFuncAlertInfo.ButtonInfo button = info.buttonList.get(0);
                if (button != null) {
                    builder.setPositiveText(button.text)
                            .setPositiveTextColor(button.textColor)
                            .setPositiveColor(button.backgroundColor)
                            .setPositiveListener(
                                    (view) -> notifyGuideClick(callback, code, view));
                }
            }
            builder.show();
        } catch (Exception e) {
            callback.onError(code, "error");
        }

    }

    private static void notifyGuideClick(BuyCallback callback, int code, View view) {
        // The guide-button tap is reported through onError, with GUIDE_STORAGE_KEY in place of a
        // message.
        callback.onError(code, GUIDE_STORAGE_KEY);
    }

    // 显示支付收银台
    private void showPayDialog(Activity activity, String id, double realLowest, String pcredit, String stockId, String batchId, String params, BuyCallback callback) {
        // The agreed flag is read through the singleton and passed to the sheet as the string
        // "yes" or "no".
        String isAgree = getInstance().getBuyInfo().isAgreed() ? "yes" : "no";
        BuyPayDialog.showWithGoods(
                activity,
                id,
                BuyPayDialog.DialogType.BUY,
                FormatUtils.double2Str(realLowest),
                pcredit,
                isAgree, stockId,
                new BuyPayDialog.PayResultListener() {
                    @Override
                    public void onPayTypeSelected(PayActor.PayType payInfo, String pcredit, String channel) {
                        // The pay type is stored first because payOrder later reads it from
                        // BuyInfo to choose the PayActor.
                        getInstance().getBuyInfo().setPayInfo(payInfo);
                        submitBuy(pcredit, channel, batchId, params, callback);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the sheet only notifies the callback; submitting is never set
                        // on this path, so there is nothing to clear.
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * Entry point. realLowest only feeds the price text of the pay sheet, and the pcredit sent
     * with pub is the one the sheet returns. batchId and params go into both prepub and pub.
     */
    public void buy(double realLowest, String pcredit, String batchId, String params, BuyCallback callback) {
        // Returns at once while a pub request is pending.
        if (submitting) return;
        if (buyInfo == null) return;
        requestPrepub(realLowest, pcredit, batchId, params, callback);
    }

    private void showToast(@StringRes int errorStr) {
        Toaster.show(errorStr);
    }

    public static SkuBuyHelper getInstance() {
        return instance;
    }

    /**
     * Call before filling in a new purchase; it returns this so that getBuyInfo() can be chained.
     */
    public SkuBuyHelper reset() {
        buyInfo = new BuyInfo();
        return this;
    }

    public BuyInfo getBuyInfo() {
        return buyInfo;
    }

    /**
     * Mutable holder for everything the order request and pay step read; the setters store values
     * without checks.
     */
    public static class BuyInfo {
        private SkuDetail skuDetail;
        private SHSkuDetail shSkuDetail;
        private SkuBuySize.SizePrice sizePrice;
        private AddressItemData address;
        private PayActor.PayType payInfo;
        private String pcredit;
        private String channel;
        private String batch;
        private String params;
        private String title;
        private String orderId;
        private String payDetail;
        private String amount;
        private String remark;
        private boolean agreed;
        private String contentText;
        private SkuBuySize.PriceItem priceItem;

        public SkuBuySize.PriceItem getPriceItem() {
            return priceItem;
        }

        public void setPriceItem(SkuBuySize.PriceItem priceItem) {
            this.priceItem = priceItem;
        }

        public void setPayInfo(PayActor.PayType payInfo) {
            this.payInfo = payInfo;
        }

        public void setPayDetail(String payDetail) {
            this.payDetail = payDetail;
        }

        public void setShSkuDetail(SHSkuDetail shSkuDetail) {
            this.shSkuDetail = shSkuDetail;
        }

        public void setSizePrice(SkuBuySize.SizePrice sizePrice) {
            this.sizePrice = sizePrice;
        }

        public void setSkuDetail(SkuDetail skuDetail) {
            this.skuDetail = skuDetail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPcredit(String pcredit) {
            this.pcredit = pcredit;
        }

        public AddressItemData getAddress() {
            return address;
        }

        public String getChannel() {
            return channel;
        }

        public String getBatch() {
            return batch;
        }

        public String getParams() {
            return params;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public PayActor.PayType getPayInfo() {
            return payInfo;
        }

        public String getPayDetail() {
            return payDetail;
        }

        public SHSkuDetail getShSkuDetail() {
            return shSkuDetail;
        }

        public SkuBuySize.SizePrice getSizePrice() {
            // Returns a new empty SizePrice when none was set, so callers never get null. That new
            // object is not stored, so changes made to it are lost.
            return this.sizePrice == null ? new SkuBuySize.SizePrice() : sizePrice;
        }

        public SkuDetail getSkuDetail() {
            return skuDetail;
        }

        public String getTitle() {
            return title;
        }

        public String getPcredit() {
            return pcredit;
        }

        public boolean isAgreed() {
            return agreed;
        }

        public String getContentText() {
            return contentText;
        }

        public void setAddress(AddressItemData address) {
            this.address = address;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAgreed(boolean agreed) {
            this.agreed = agreed;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        /**
         * Buy-page state of the buy detail screen: the tip switch and the pre-sale auto check.
         */
        private String switchOn;

        public String getSwitchOn() {
            return switchOn;
        }

        public void setSwitchOn(String switchOn) {
            this.switchOn = switchOn;
        }

        private boolean ordersAutoCheck;

        public boolean isOrdersAutoCheck() {
            return ordersAutoCheck;
        }

        public void setOrdersAutoCheck(boolean ordersAutoCheck) {
            this.ordersAutoCheck = ordersAutoCheck;
        }
    }

    /**
     * onError carries a server code, -1 for transport failures, or GUIDE_STORAGE_KEY as msg after
     * the alert button.
     */
    public interface BuyCallback {
        void onSuccess(SkuBuyResult result);

        void onCancel();

        void onError(int code, String msg);
    }

}
