package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 预估快递费用返回结果
 */

@JsonObject
public class GuessExpressPriceBean {

    /**
     * 预估价格
     */
    @JsonField(name = "price")
    public String price;

    /**
     * 价格提示
     */
    @JsonField(name = "price_tips")
    public String priceTips;

}
