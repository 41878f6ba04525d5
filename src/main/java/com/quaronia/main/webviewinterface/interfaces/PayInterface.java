/*
 * Handles the pay web call: params.platform selects a PayActor, which receives params.request and
 * params.extra and reports through a dispatcher built from the page's callback and the "pay"
 * action. The actor runs on the application's current activity, and with no current activity
 * nothing happens.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.pay.actors.PayActor;

/**
 * Description Webview支付接口
 */
public class PayInterface extends BaseWebViewInterface {
    public PayInterface() {
        action = "pay";
    }

    @Override
    public void execute() {
        Activity curActivity = NiceApplication.getApplication().getCurrentActivity();
        if (curActivity != null) {
            PayActor.PayType.createActorForKey(params.optString("platform"))
                    .pay(params.optString("request"),
                            params.optString("extra"),
                            new PayActor.CallbackDispatcher(callback, "pay"),
                            curActivity);
        }
    }
}
