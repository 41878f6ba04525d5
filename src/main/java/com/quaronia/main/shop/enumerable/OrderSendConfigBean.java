/*
 * Holds the order-submission settings received as JSON: flags, a count, addresses, price and rule
 * strings, and the express list. Each field is bound to a key by @JsonField and is read or written
 * by OrderSendConfigBean$$JsonObjectMapper. The two boolean flags go through YesNoConverter
 * instead of plain JSON booleans. EnableOrderBean is a nested object of three strings with its own
 * mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * Describe:下单的配置模型,包括寄件地址、退货地址、邮费及快递信息
 */
@JsonObject
public class OrderSendConfigBean {

    /**
     * unique_token
     */
    @JsonField(name = "unique_token")
    public String uniqueToken;

    /**
     * 未付款数量
     */
    @JsonField(name = "unpayed_num")
    public int unpayedNum;

    /**
     * 是否是立即付款
     */
    @JsonField(name = "is_pay_now", typeConverter = YesNoConverter.class)
    public boolean isPayNow;

    /**
     * 可否提单
     */
    @JsonField(name = "enable_order_switch", typeConverter = YesNoConverter.class)
    public boolean enableOrderSwitch;

    /**
     * 不可提单配置
     */
    @JsonField(name = "enable_order")
    public EnableOrderBean enableOrder;

    /**
     * msg 内容
     */
    @JsonObject
    public static class EnableOrderBean {
        /**
         * text 显示文案
         */
        @JsonField(name = "text")
        public String text;

        /**
         * content 内容
         */
        @JsonField(name = "content")
        public String content;

        /**
         * jump url
         */
        @JsonField(name = "jump_url")
        public String jumpUrl;
    }

    /**
     * 发货地址
     */
    @JsonField(name = "send_address")
    public AddressItemData sendAddress;

    /**
     * 退货地址
     */
    @JsonField(name = "back_address")
    public AddressItemData backAddress;

    /**
     * price
     */
    @JsonField(name = "price")
    public String price;

    /**
     * price tips
     */
    @JsonField(name = "price_tips")
    public String priceTips;

    /**
     * rule_name
     */
    @JsonField(name = "rule_name")
    public String ruleName;

    /**
     * rule h5
     */
    @JsonField(name = "rule_h5")
    public String ruleH5;

    /**
     * tips
     */
    @JsonField(name = "tips")
    public String tips;


    /**
     * 快递信息
     */
    @JsonField(name = "express_list")
    public List<SkuSellInfo.Fee> expressList;


    /**
     * Styled attention text under attention_tips, parsed and written through the StringWithStyle
     * mapper and left out of the output when null.
     */
    @JsonField(name = "attention_tips")
    public StringWithStyle attentionTips;

    /**
     * Returns uniqueToken passed through NullSafeText.nullToEmpty. The serializer reads the token
     * through this method rather than the field.
     */
    public String getUniqueToken() {
        return NullSafeText.nullToEmpty(uniqueToken);
    }
}
