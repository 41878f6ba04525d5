/*
 * Wraps the WeChat SDK BaseResp of a payment; the constructor stores it as given.
 */
package com.quaronia.main.helpers.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat pay answer (WXPayEntryActivity).
 */
public class WechatPayEvent {
    public BaseResp resp;

    public WechatPayEvent(BaseResp resp) {
        this.resp = resp;
    }
}
