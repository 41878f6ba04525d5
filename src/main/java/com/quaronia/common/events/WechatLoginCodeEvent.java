package com.quaronia.common.events;

/**
 * Posted when WeChat sign-in returns: the authorization code (empty when refused), the state
 * sent with the request, and the request's transaction id.
 */
public class WechatLoginCodeEvent {
    public String code;
    public String state;
    public String transaction;

    public WechatLoginCodeEvent(String code, String state, String transaction) {
        this.code = code;
        this.state = state;
        this.transaction = transaction;
    }
}
