/*
 * A plain data holder that the LoganSquare mappers fill from JSON. Each field maps to the key
 * named in its annotation, and amounts are kept as strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.coin.data.ProfitInfo;

import java.util.List;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class QAWithdraw {

    /**
     * One entry of record_lists or withdraw_lists. time is read as a long, while money stays text.
     */
    @JsonObject
    public static class WithdrawItem {
        @JsonField(name = "money")
        public String money;

        @JsonField(name = "msg")
        public String msg;

        @JsonField(name = "time")
        public long time;
    }



    /**
     * Converted through ProfitInfo.RealnameAuthConverter in both directions instead of being read
     * as a plain string.
     */
    @JsonField(name = "realname_auth", typeConverter = ProfitInfo.RealnameAuthConverter.class)
    public ProfitInfo.AuthStatus realnameAuth;

    @JsonField(name = "available_income")
    public String availableIncome;

    @JsonField(name = "current_available_income")
    public String currentAvailableIncome;

    @JsonField(name = "read_available_income")
    public String readAvailableIncome;

    @JsonField(name = "help_url1")
    public String helpUrl1;
    @JsonField(name = "help_url2")
    public String helpUrl2;
    @JsonField(name = "name")
    public String name;

    /**
     * Null when the key is absent or its value is not an array. It can hold null elements for
     * array items that are not objects.
     */
    @JsonField(name = "record_lists")
    public List<WithdrawItem> recordLists;

    @JsonField(name = "total_income")
    public String totalIncome;

    /**
     * A primitive with a default of false, so a missing weichat_binded key reads as false.
     */
    @JsonField(name = "weichat_binded", typeConverter = YesNoConverter.class)
    public boolean weichatBinded;
    @JsonField(name = "weichat")
    public String weichat;

    @JsonField(name = "withdraw_lists")
    public List<WithdrawItem> withdrawLists;
    @JsonField(name = "min_withdraw_income")
    public String minWithdrawIncome;

    @JsonField(name = "withdraw_poundage_money_limit")
    public String withdrawPoundageMoneyLimit;
    @JsonField(name = "withdraw_poundage_money_ratio")
    public String withdrawPoundageMoneyRatio;


}
