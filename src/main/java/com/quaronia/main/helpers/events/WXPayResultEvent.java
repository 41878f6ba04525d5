/*
 * Holds a WeChat open SDK BaseResp so subscribers can read the payment outcome from it.
 */
package com.quaronia.main.helpers.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回包事件
 *
 */
public class WXPayResultEvent {
    public BaseResp resp;

    public WXPayResultEvent(BaseResp resp) {
        this.resp = resp;
    }
}
