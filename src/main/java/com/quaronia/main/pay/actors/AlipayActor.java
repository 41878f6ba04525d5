/*
 * Performs an Alipay payment for a JSON request whose "pay" field holds the order string. pay
 * stores the host activity weakly, extracts that field and builds a Single that runs runPay on the
 * Worker executor and delivers on the main thread. On success the SDK's resultStatus is passed to
 * the callback in the error slot with an empty request. Every failure, whether parsing, SDK or
 * delivery, passes the full request back with an empty error string.
 */
package com.quaronia.main.pay.actors;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 阿里支付宝
 */
public class AlipayActor implements PayActor {

    private static final String PAY_TYPE = "alipay";

    private static final String TAG = "Alipay";

    /**
     * Held weakly so a pending payment does not keep the activity alive; it is overwritten on
     * every pay call, so one actor serves only the latest activity.
     */
    private WeakReference<Activity> activityRef;


    /**
     * Runs on an executor thread because payV2 blocks; if payV2 returns null, logResult skips it
     * but result.get throws, and the catch routes that to onError.
     */
    private void runPay(String request, SingleEmitter<String> emitter) throws Exception {
        try {
            Log.e(TAG, "pay " + request);
            //支付宝支付核心类
            PayTask aliPay = new PayTask(this.activityRef.get());
            Map<String, String> result = aliPay.payV2(request, true);
            logResult(result);
            String resultStatus = result.get("resultStatus");
            emitter.onSuccess(resultStatus);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Exceptions thrown by the callback are printed and swallowed here, so they never reach the
     * RxJava error path or trigger notifyFailure.
     */
    private static void notifySuccess(PayCallback callback, String extra, String resultStatus) throws Exception {
        try {
            callback.onResult(PAY_TYPE, "", resultStatus, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike notifySuccess, an exception from the callback is not caught here.
     */
    private static void notifyFailure(PayCallback callback, String request, String extra, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        callback.onResult(PAY_TYPE, request, "", extra);
    }

    private void logResult(Map<String, String> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : result.entrySet()) {
            Log.i(TAG, "result key : " + entry.getKey() + " , result value : " + entry.getValue());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void pay(String request, String extra, PayCallback callback, Activity payActivity) {
        // Reassigned before parsing, so runPay sees this call's activity.
        this.activityRef = new WeakReference<>(payActivity);
        try {
            JSONObject requestJson = new JSONObject(request);
            final String payInfo = requestJson.getString("pay");
            // The disposable returned by subscribe is dropped, which the CheckResult suppression
            // allows; once started, the payment cannot be cancelled from here.
            Single.<String>create(emitter -> runPay(payInfo, emitter))
                    .subscribeOn(Schedulers.from(Worker.getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> notifySuccess(callback, extra, result),
                            err -> notifyFailure(callback, request, extra, err));
        } catch (Exception e) {
            e.printStackTrace();
            // Invalid JSON or a missing "pay" key is reported synchronously on the caller's
            // thread, with the same shape as notifyFailure.
            callback.onResult(PAY_TYPE, request, "", extra);
        }
    }

    @Override
    public boolean matches(String payType) {
        return payType.equals(PAY_TYPE);
    }
}
