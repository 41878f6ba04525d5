/*
 * Withdrawal account info: income amounts kept as strings, bind and permission flags read through
 * YesNoConverter, the real-name auth status, tip texts, helper URLs, coupon ids and a list of link
 * items. The mapper writes the keys in its own fixed order, not in the order the fields appear
 * here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.coin.data.ProfitInfo;

import java.util.List;

@JsonObject
public class GrowthWithdrawInfo {

    @JsonField(name = "available_income")
    public String availableIncome;

    @JsonField(name = "current_available_income")
    public String currentAvailableIncome;

    @JsonField(name = "read_available_income")
    public String readAvailableIncome;

    @JsonField(name = "items")
    public List<Item> items;

    @JsonField(name = "tips")
    public String tips;

    /**
     * Stays false when "weichat_binded" is missing, because the mapper assigns flags only for keys
     * it sees; the same holds for the other boolean flags.
     */
    @JsonField(name = "weichat_binded", typeConverter = YesNoConverter.class)
    public boolean weichatBinded;

    @JsonField(name = "weichat")
    public String weichat;

    @JsonField(name = "alipay_binded", typeConverter = YesNoConverter.class)
    public boolean alipayBinded;

    @JsonField(name = "help_url")
    public String helpUrl;

    @JsonField(name = "alipay_current_available_income")
    public String alipayCurrentAvailableIncome;

    @JsonField(name = "alipay_nick_name")
    public String alipayNickName;

    @JsonField(name = "withdraw_tips")
    public String withdrawTips;

    @JsonField(name = "income_tips")
    public String incomeTips;

    @JsonField(name = "realname_auth", typeConverter = ProfitInfo.RealnameAuthConverter.class)
    public ProfitInfo.AuthStatus realnameAuth;

    /**
     * Filled from the JSON key "name", not from a key named after the field.
     */
    @JsonField(name = "name")
    public String accountName;

    @JsonField(name = "phone")
    public String phone;

    @JsonField(name = "withdraw_record_url")
    public String withdrawRecordUrl;

    @JsonField(name = "allow_edit_withdraw", typeConverter = YesNoConverter.class)
    public boolean allowEditWithdraw;

    @JsonField(name = "can_withdraw", typeConverter = YesNoConverter.class)
    public boolean canWithdraw;

    @JsonField(name = "enable_withdraw_tips")
    public String enableWithdrawTips;

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField(name = "coupon_ids")
    public List<String> couponIds;

    @JsonField(name = "wx_withdraw_tips")
    public String wxWithdrawTips;

    /**
     * One entry of the items list; each of its fields is null unless its key is present.
     */
    @JsonObject
    public static class Item {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "click_url")
        public String clickUrl;
    }
}
