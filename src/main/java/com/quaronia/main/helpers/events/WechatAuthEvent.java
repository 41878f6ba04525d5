/*
 * Wraps the WeChat SDK BaseResp as given, so subscribers read its result fields directly.
 */
package com.quaronia.main.helpers.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat auth answer (WXEntryActivity).
 */
public class WechatAuthEvent {
    public BaseResp resp;

    public WechatAuthEvent(BaseResp resp) {
        this.resp = resp;
    }
}
