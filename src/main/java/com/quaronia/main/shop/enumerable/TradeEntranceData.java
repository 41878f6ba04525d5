/*
 * Declares the shape of the trade-entrance response: a list of entries, each with flat text and
 * count fields, an optional right-side block, and a list of sub-blocks. The @JsonObject and
 * @JsonField annotations tie each public field to its JSON key. The matching $$JsonObjectMapper
 * classes read and write those keys directly through these public fields.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TradeEntranceData {
    /**
     * Null after parsing when the key is missing, null or not an array.
     */
    @JsonField(name = "items")
    public List<TradeEntranceItem> items;

    @JsonObject
    public static class TradeEntranceItem {
    @JsonField(name = "hide_on_click")
    public String hideOnClick;

    /**
     * Stays 0 when the key is absent, and is always written back out.
     */
    @JsonField(name = "notice_count")
    public int noticeCount;

        @JsonField(name = "type")
        public String type;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "order_num")
        public int orderNum;
        @JsonField(name = "not_send_num")
        public int notSendNum;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "right_infos")
        public RightInfos rightInfos;
        @JsonField(name = "sub_infos")
        public List<SubInfos> subInfos;
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "isOrderNoti")
        public String isOrderNoti;

        /**
         * TextUtils.equals treats two nulls as equal, so a null type compares against the non-null
         * literal and simply gives false. Only the exact text "sneaker_config" returns true.
         */
        public boolean isSneakerConfig() {
            return TextUtils.equals("sneaker_config", type);
        }
    }

    @JsonObject
    public static class RightInfos {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "click_url")
        public String clickUrl;
    }

    @JsonObject
    public static class SubInfos {

        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "num")
        public int num;
    }
}
