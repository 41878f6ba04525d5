/*
 * Performs a WeChat payment by building a PayReq from the JSON request and sending it through the
 * WeChat SDK, then waits for the outcome as a sticky WechatPayEvent on EventBus. The constructor
 * registers the instance, and pay stores the request, extra and callback. onEvent reports errCode
 * in the error slot, clears the callback and unregisters. finishPay is the fallback used on setup
 * errors and from finalize, and it reports the request with an empty error. Because registration
 * happens only in the constructor, an instance handles a single payment.
 */
package com.quaronia.main.pay.actors;

import android.app.Activity;

import com.quaronia.main.helpers.events.WechatPayEvent;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WechatActor implements PayActor {

    private static final String PAY_TYPE = "wechat";

    private static final String TAG = "WechatPay";

    /**
     * These fields are kept between pay and onEvent or finishPay.
     */
    private String request = "";
    private String extra = "";
    private PayCallback callback;

    /**
     * Registration happens at construction, before pay, so an event posted between creation and
     * pay is still delivered.
     */
    public WechatActor() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters first, so no event reaches this instance afterwards. A callback exception,
     * including one from a null callback, is printed and ignored.
     */
    private void finishPay() {
        unregisterEvents();
        try {
            callback.onResult(PAY_TYPE, request, "", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback = null;
    }

    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void pay(String request, String extra, PayCallback callback, Activity payActivity) {
        // Without WeChat installed, the result is "noapp" with an empty request; the instance
        // unregisters and stores nothing.
        if (!SysUtilsNew.isAppInstalled(payActivity, "com.tencent.mm")) {
            Log.e(TAG, "no wechat pay");
            try {
                callback.onResult(PAY_TYPE, "", "noapp", extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            unregisterEvents();
            return;
        }
        try {
            // Fields are stored before parsing, so finishPay can report the request if any JSON
            // key below is missing.
            this.request = request;
            this.extra = extra;
            this.callback = callback;
            JSONObject json = new JSONObject(request);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");

            // The extra and the original request are packed into the transaction string sent with
            // the request.
            JSONObject transaction = new JSONObject();
            transaction.put("extra", extra);
            transaction.put("request", request);
            req.transaction = transaction.toString();

            @SuppressWarnings("all")
            IWXAPI wxapi = WXAPIFactory.createWXAPI(payActivity, null);
            // 将该app注册到微信
            wxapi.registerApp("<WECHAT_APP_ID>");
            wxapi.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
            finishPay();
        }
    }

    /**
     * Reports a pending payment only when no result has arrived before the object is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        if (callback != null) {
            finishPay();
        }
        super.finalize();
    }

    @Override
    public boolean matches(String payType) {
        return payType.equals(PAY_TYPE);
    }

    /**
     * 处理微信支付的结果
     *
     * @param event 支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WechatPayEvent event) {
        Log.e(TAG, "onEvent WXPayResultEvent " + event.resp.errCode);

        // Removed right away so the same sticky event is not delivered again to an actor
        // registered later. If callback is null the event is still consumed, but this instance
        // stays registered.
        EventBus.getDefault().removeStickyEvent(event);

        if (callback == null) {
            return;
        }
        try {
            // errCode is sent as a string in the error slot.
            callback.onResult(PAY_TYPE, "", String.valueOf(event.resp.errCode), extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback = null;
        unregisterEvents();
    }
}
