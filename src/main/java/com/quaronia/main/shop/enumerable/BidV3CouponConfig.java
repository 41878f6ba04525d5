/*
 * Plain data holder for a coupon configuration, with control entries, coupon items and a tips
 * block. The JsonField names give the JSON keys that the mappers use for this class and each
 * nested class.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class BidV3CouponConfig {
    @JsonField(name = "control_list")
    public List<ControlListBean> controlList;

    @JsonField(name = "format_list")
    public List<CouponItem> formatList;

    @JsonObject
    public static class ControlListBean {

        /**
         * Primitive int, so a missing key leaves it at 0 rather than null.
         */
        @JsonField(name = "amount_limit")
        public int amountLimit;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "icon")
        public String icon;

    }

    @JsonField(name = "desc_item")
    public CouponTipsConfig descItem;

    @JsonObject
    public static class CouponTipsConfig {

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "list")
        public List<CouponTipsBean> list;


    }

    @JsonObject
    public static class CouponTipsBean {

        /**
         * Held as text, so numeric JSON values arrive here after string conversion.
         */
        @JsonField(name = "amount")
        public String amount;

        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;
    }


}
