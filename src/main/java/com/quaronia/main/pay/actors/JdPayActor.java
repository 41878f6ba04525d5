/*
 * Starts a JD payment from a JSON order carrying "orderId" and "signData" and reports the result
 * through the host BaseActivity's activity-result listener. pay keeps the callback, order and
 * extra in fields, calls JDPayAuthor.author, and then installs a listener. When a result intent
 * arrives, handleResult reports success only if its "jdpay_Result" JSON has payStatus
 * "JDP_PAY_SUCCESS". Otherwise a toast is shown and notifyFailure reports the stored order with an
 * empty error. dispose clears the fields so that no later failure is reported.
 */
package com.quaronia.main.pay.actors;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.jdpaysdk.author.JDPayAuthor;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 京东金融支付
 */
public class JdPayActor implements PayActor {

    private static final String PAY_TYPE = "jdpay";
    private static final String PAY_SUCCESS_STATUS = "JDP_PAY_SUCCESS";

    private static final String TAG = "JDpay";

    /**
     * These three fields are shared between pay and the listener callbacks, and are reset by
     * dispose.
     */
    private String orderInfo;
    private String extra;
    private PayCallback callback;

    /**
     * Returns true only after the success callback has run; every false return leaves failure
     * reporting to the listener. A missing extra, empty JSON, unparsable JSON or any other
     * payStatus all return false.
     */
    private boolean handleResult(Intent data) {
        if (data == null || data.getExtras() == null || !data.hasExtra("jdpay_Result")) {
            return false;
        }


        String jdpayResult = data.getExtras().getString("jdpay_Result");

        if (TextUtils.isEmpty(jdpayResult)) {
            return false;
        }
        try {
            JSONObject result = new JSONObject(jdpayResult);
            // getString throws JSONException when "payStatus" is absent, which is caught below as
            // a failure.
            String payStatus = result.getString("payStatus");
            if ("JDP_PAY_SUCCESS".equals(payStatus)) {
                //支付成功
                callback.onResult(PAY_TYPE, "", payStatus, extra);
            } else {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * After dispose the callback is null and orderInfo is empty, so this does nothing; it also
     * stays silent if pay never stored an order.
     */
    private void notifyFailure() {
        if (callback != null && !TextUtils.isEmpty(orderInfo)) {
            callback.onResult(PAY_TYPE, orderInfo, "", extra);
        }
    }

    @Override
    public void pay(String orderInfo, String extra, PayCallback callback, Activity payActivity) {
        // A host that is not a BaseActivity, or an empty order, fails at once before any field is
        // stored.
        if (!(payActivity instanceof BaseActivity) || TextUtils.isEmpty(orderInfo)) {
            callback.onResult(PAY_TYPE, orderInfo, "", extra);
            return;
        }
        this.callback = callback;
        this.orderInfo = orderInfo;
        this.extra = extra;
        try {
            BaseActivity activity = (BaseActivity) payActivity;
            JDPayAuthor author = new JDPayAuthor();
            JSONObject orderInfoJson = new JSONObject(orderInfo);

            // A missing orderId or signData throws before the listener is installed; the catch
            // then reports failure, which works because the fields were stored first.
            author.author(activity,
                    orderInfoJson.getString("orderId"),
                    "<JDPAY_MERCHANT_ID>",
                    "<JDPAY_APP_ID>",
                    orderInfoJson.getString("signData"),
                    "");
            // Replaces whatever result listener the activity had, so only the latest JD payment on
            // that activity is handled.
            activity.setOnActivityResultListener(new BaseActivity.ActivityResultListener() {
                @Override
                public void onActivityResult2(Intent result) {
                    if (!handleResult(result)) {
                        Toaster.show(R.string.jd_pay_fail);
                        notifyFailure();
                    }
                }

                @Override
                public void dispose() {
                    JdPayActor.this.callback = null;
                    JdPayActor.this.orderInfo = "";
                    JdPayActor.this.extra = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure();
        }


    }

    @Override
    public boolean matches(String payType) {
        return payType.equals(PAY_TYPE);
    }
}
