/*
 * Models one account as parsed from JSON, with income strings, a title, a description and its
 * withdrawal channels. WithdrawChannel holds an alipay and a wechat WithdrawChannelItem. Each item
 * carries Boolean flags that YesNoConverter produces. The four helper methods walk this chain and
 * return false whenever any link is missing, so callers need no null checks of their own.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class AccountDetail {
    @JsonField(name = "available_income")
    public String availableIncome;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "withdraw_channel")
    public WithdrawChannel withdrawChannel;
    @JsonField(name = "read_available_income")
    public String readAvailableIncome;

    public boolean isAlipayEnabled() {
        // This evaluates left to right and stops at the first null. For example, if
        // withdrawChannel is present but alipay is null, it returns false without reading enabled.
        // The Boolean is unboxed only after the null check.
        return withdrawChannel != null && withdrawChannel.alipay != null && withdrawChannel.alipay.enabled != null && withdrawChannel.alipay.enabled;
    }

    public boolean isAlipayBinded() {
        // This is written as a negated OR of the null checks, but for every input it gives the
        // same result as the enabled form.
        return !(withdrawChannel == null || withdrawChannel.alipay == null || withdrawChannel.alipay.binded == null) && withdrawChannel.alipay.binded;
    }

    public boolean isWechatEnabled() {
        return withdrawChannel != null && withdrawChannel.wechat != null && withdrawChannel.wechat.enabled != null && withdrawChannel.wechat.enabled;
    }

    public boolean isWechatBinded() {
        // If wechat.binded is null, the result is false, the same as an explicit false from the
        // server.
        return !(withdrawChannel == null || withdrawChannel.wechat == null || withdrawChannel.wechat.binded == null) && withdrawChannel.wechat.binded;
    }

    @JsonObject
    public static class WithdrawChannel {
        @JsonField(name = "wechat")
        public WithdrawChannelItem wechat;
        @JsonField(name = "alipay")
        public WithdrawChannelItem alipay;
    }

    @JsonObject
    public static class WithdrawChannelItem {
        @JsonField(name = "wechat_name")
        public String wechatName;
        /**
         * This uses the Boolean wrapper so that a missing value stays null instead of becoming
         * false, and the helper methods check for that null.
         */
        @JsonField(name = "is_enable", typeConverter = YesNoConverter.class)
        public Boolean enabled;
        @JsonField(name = "nick_name")
        public String nickName;
        @JsonField(name = "phone")
        public String phone;
        @JsonField(name = "binded", typeConverter = YesNoConverter.class)
        public Boolean binded;
        @JsonField(name = "current_available_income")
        public String currentAvailableIncome;
        @JsonField(name = "withdraw_tips")
        public String withdrawTips;
    }
}
