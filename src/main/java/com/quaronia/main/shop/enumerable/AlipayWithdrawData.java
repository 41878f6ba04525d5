/*
 * Holds the code string from a withdrawal response, mapped from the JSON key "code".
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 支付宝提现返回数据
 *
 */
@JsonObject
public class AlipayWithdrawData{
    @JsonField(name = "code")
    public String code;

}
