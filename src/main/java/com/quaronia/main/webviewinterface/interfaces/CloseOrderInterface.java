/*
 * Handles the closeOrder web call by posting the saleId parameter, wrapped in a UrlHolder, on the
 * default EventBus; missing params or an empty saleId post nothing.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import app.events.UrlHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 关闭订单
 */
public class CloseOrderInterface extends BaseWebViewInterface {

    public CloseOrderInterface() {
        this.action = "closeOrder";
    }

    @Override
    public void execute() {
        String saleId = params == null ? null : params.optString("saleId");
        if (!TextUtils.isEmpty(saleId)) {
            EventBus.getDefault().post(new UrlHolder(saleId));
        }
    }
}
