/*
 * Holds a WeChat open SDK BaseResp carrying the outcome of a share request.
 */
package com.quaronia.main.helpers.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信分享回包事件
 *
 */
public class WXShareResultEvent {
    public BaseResp resp;

    public WXShareResultEvent(BaseResp resp) {
        this.resp = resp;
    }
}
