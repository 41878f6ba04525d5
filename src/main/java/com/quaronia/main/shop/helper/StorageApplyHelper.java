/*
 * Runs a storage application with deposit payment through one shared singleton. The caller fills
 * StorageApplyInfo. apply() then checks that a request can be built, sets submitting, and opens a
 * deposit sheet showing the summed deposit of all size items. Picking a pay type stores it and
 * posts the apply request. On code 0, the request's enabled flag chooses between opening the
 * success URL with an ApplyResultEvent and starting payment with the stored pay type. submitting
 * is cleared when the sheet is cancelled, when no activity can show it, or when the request
 * finishes.
 */
package com.quaronia.main.shop.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.shop.enumerable.SkuStorageApplyResult;
import com.quaronia.main.shop.enumerable.StorageApplyRequest;
import com.quaronia.utils.Worker;

import app.events.ApplyResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请入仓收银台UI显示和数据提交
 */
public class StorageApplyHelper {
    /**
     * Apply state read by StorageApplyRequest.fromInfo; reset() replaces it with a fresh object.
     */
    private StorageApplyInfo buyInfo;
    /**
     * Set in apply() before the sheet opens, so a second apply() is ignored while the sheet is
     * showing or the request is pending.
     */
    private boolean submitting;

    private StorageApplyHelper() {
        buyInfo = new StorageApplyInfo();
    }

    private static final StorageApplyHelper instance = new StorageApplyHelper();

    /**
     * Runs on success when the request's enabled flag is false. Routing happens before the event
     * is posted, so an exception from parsing or routing the URL also skips ApplyResultEvent;
     * exceptions are only logged.
     */
    private void handleSuccessResult(SkuStorageApplyResult result) {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Router.handleUrlWithContext(Uri.parse(result.successUrl), activity);
            }
            EventBus.getDefault().post(new ApplyResultEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDepositDialog(Activity activity, StorageApplyCallback callback) {
        // Shows getTotalPrice() with one decimal in the default locale; for example, deposits of
        // 99.0 and 50.5 display as "149.5".
        BuyPayDialog.showForType(activity, BuyPayDialog.DialogType.STORAGE_APPLY_DEPOSIT,
                String.format("%.1f", getApplyInfo().getTotalPrice()), new BuyPayDialog.PayResultListener() {
                    @Override
                    public void onPayTypeSelected(PayActor.PayType payType, String pcredit, String channel) {
                        // The pay type is stored before submitApply because payOrder reads it back
                        // to choose the PayActor.
                        getApplyInfo().setPayInfo(payType);
                        submitApply(callback);
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                        // On this path, cancelling the sheet is what clears the flag set in
                        // apply().
                        submitting = false;
                    }
                });
    }

    /**
     * 唤起支付收银台
     */
    private void payOrder(SkuStorageApplyResult result) {
        // Without an activity in front, payment is not started and nothing is reported.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) return;
        JSONObject extraData = new JSONObject();
        try {
            extraData.putOpt("success_url", result.successUrl);
            extraData.putOpt("order_id", result.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayActor.PayType type = getApplyInfo().getPayInfo();
        PayActor.PayType.createActor(type).pay(result.payStr, extraData.toString(),
                new PayActor.CallbackDispatcher("sneakerStorageApplyPay"), activity);
    }

    /**
     * 提交入仓请求
     */
    private void submitApply(StorageApplyCallback callback) {
        // Rebuilt from the apply info as it is after the pay type was chosen, not from the copy
        // that apply() checked.
        StorageApplyRequest request = StorageApplyRequest.fromInfo(getApplyInfo());
        if (request == null) return;
        JSONObject jsonData = StorageApplyRequest.toJson(request);
        if (jsonData == null) {
            return;
        }

        RxApiTaskListener<SkuStorageApplyResult, TypedResponsePojo<SkuStorageApplyResult>> listener =
                new RxApiTaskListener<SkuStorageApplyResult, TypedResponsePojo<SkuStorageApplyResult>>(
                        new ParameterizedType<TypedResponsePojo<SkuStorageApplyResult>>() {
                        }) {
                    @Override
                    public SkuStorageApplyResult onTransform(TypedResponsePojo<SkuStorageApplyResult> data) {
                        final int code = data.code;
                        Worker.postMain(() -> {
                            if (code == 0) {
                                // The request's enabled flag picks the path: false finishes
                                // through the success URL, and true starts the payment SDK with
                                // the returned pay string.
                                if (!request.enabled) {
                                    handleSuccessResult(data.data);
                                } else {
                                    payOrder(data.data); // 处理支付请求
                                }
                                if (callback != null) {
                                    callback.onSuccess(data.data);
                                }
                            } else {
                                // Non-zero codes take the same path as network errors, through
                                // onError below.
                                onError(new ApiRequestException(code, data.alertMsg));
                            }
                            // Cleared after both outcomes; for a non-zero code, onError has
                            // already cleared it.
                            submitting = false;
                        });

                        return data.data;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Without an ApiRequestException the callback gets -1 and the exception's
                        // message. No toast is shown here, unlike the buy flow.
                        int errorCode = -1;
                        String errorMsg = e.getMessage();
                        if (e instanceof ApiRequestException) {
                            int code = ((ApiRequestException) e).code;
                            errorCode = code;
                            errorMsg = ((ApiRequestException) e).msg;

                        }
                        submitting = false;
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                };

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerstorage/applyPub")
                .data(jsonData).get(), listener).load();
    }

    // 在uiThread上显示支付框
    @SuppressLint("DefaultLocale")
    private void showDepositDialogOnUi(StorageApplyCallback callback) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        // Without a usable activity the flow ends as a cancel and the flag is released, so a later
        // apply() can run.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> showDepositDialog(activity, callback));
        } else {
            if (callback != null) {
                callback.onCancel();
            }
            submitting = false;
        }
    }

    /**
     * The request is built here only to check that it can be built; the JSON is discarded and
     * rebuilt in submitApply.
     */
    public void apply(StorageApplyCallback callback) {
        if (submitting) return;
        if (buyInfo == null) return;
        StorageApplyRequest request = StorageApplyRequest.fromInfo(getApplyInfo());
        if (request == null) return;
        JSONObject jsonData = StorageApplyRequest.toJson(request);
        if (jsonData == null) return;
        // Set before the sheet opens rather than at submit time, so an open sheet also blocks
        // repeat calls.
        submitting = true;
        showDepositDialogOnUi(callback);
    }

    public static StorageApplyHelper getInstance() {
        return instance;
    }

    public StorageApplyHelper reset() {
        buyInfo = new StorageApplyInfo();
        return this;
    }

    public StorageApplyInfo getApplyInfo() {
        return buyInfo;
    }

    public static class StorageApplyInfo {
        private String skuId;
        private String sizeText;
        private PayActor.PayType payInfo;
        private List<SkuStorageApplyInfo.SizeItem> sizeItems;
        private double deposit;
        private boolean agreed;
        private String messageId;
        private boolean showTotal;

        /**
         * Sums getTotalDeposit over each size item; for example, items with 30 and 20 give 50. A
         * null or empty list gives 0, and the deposit field is not part of the sum.
         */
        public double getTotalPrice() {
            if (sizeItems == null || sizeItems.isEmpty()) {
                return 0;
            }
            double amount = 0;
            for (SkuStorageApplyInfo.SizeItem sizeItem: sizeItems) {
                amount += sizeItem.getTotalDeposit();
            }
            return amount;
        }

        public double getDeposit() {
            return deposit;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSizeText() {
            return sizeText;
        }

        public PayActor.PayType getPayInfo() {
            return payInfo;
        }

        public List<SkuStorageApplyInfo.SizeItem> getSizeItems() {
            return sizeItems;
        }

        public boolean isAgreed() {
            return agreed;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }


        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSizeText(String sizeText) {
            this.sizeText = sizeText;
        }

        public void setAgreed(boolean agreed) {
            this.agreed = agreed;
        }

        public void setPayInfo(PayActor.PayType payInfo) {
            this.payInfo = payInfo;
        }

        public void setSizeItems(List<SkuStorageApplyInfo.SizeItem> sizeItems) {
            this.sizeItems = sizeItems;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        /** Whether the apply config shows the total, kept with the rest of the apply state. */
        public void setShowTotal(boolean showTotal) {
            this.showTotal = showTotal;
        }

        /** The message id that getApplyConfig sends with the sku id. */
        public String getRequestParams() {
            return messageId;
        }
    }

    /**
     * onError receives the server code and alert message, or -1 with the exception message for
     * other failures.
     */
    public interface StorageApplyCallback {
        void onSuccess(SkuStorageApplyResult result);

        void onCancel();

        void onError(int code, String msg);
    }

}
