/*
 * Declares the data model for one response and its nested sections, with each field tied by
 * @JsonField to the JSON key it is read from and written to. PreSellHomeData extends BaseRespData,
 * so its mapper also reads and writes the inherited fields. The static nested classes model the
 * head, amount, profit, invite, logo, image list and remind parts, and each has its own mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

@JsonObject
public class PreSellHomeData extends BaseRespData {
    @JsonField(name = "head")
    public Head head;
    @JsonField(name = "amount")
    public Amount amount;
    @JsonField(name = "profit")
    public Profit profit;
    /**
     * Read and written through YesNoConverter rather than as a plain JSON boolean. Being
     * primitive, it is false when the key is absent.
     */
    @JsonField(name = "is_new", typeConverter = YesNoConverter.class)
    public boolean isNew;
    /**
     * Stays null when the key is missing or its value is not an array.
     */
    @JsonField(name = "list")
    public List<GoodInfo> list;
    /**
     * next starts as "" and stays "" if the response has neither key. It becomes null if the key
     * holds null, and takes the later value if both keys appear. Serializing writes it under
     * "nextkey" whenever it is not null, so a default instance yields "nextkey":"".
     */
    @JsonField(name = {"nextkey", "next"})
    public String next = "";

    @JsonField(name = "pack_buy")
    public PackBuy packBuy;

    @JsonField(name = "invite")
    public InviteInfo inviteInfo;

    @JsonField(name = "rule_url")
    public String ruleUrl;

    @JsonField(name = "rule_title")
    public String ruleTitle;

    @JsonField(name = "title")
    public String title;


    @JsonObject
    public static class Amount {
        @JsonField(name = "amount_num")
        public String amountNum;
        @JsonField(name = "amount_unit")
        public String amountUnit;
        @JsonField(name = "amount_desc")
        public String amountDesc;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "logo")
        public Logo logo;
        @JsonField(name = "tips")
        public String tips;
    }

    /**
     * The logo, logo_v1 and slogan fields share the Logo type and so one mapper.
     */
    @JsonObject
    public static class Head {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "slogan")
        public Logo slogan;
        @JsonField(name = "logo")
        public Logo logo;
        @JsonField(name = "logo_v1")
        public Logo logoV1;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "amount_num")
        public String amountNum;
        @JsonField(name = "amount_unit")
        public String amountUnit;
        @JsonField(name = "amount_desc")
        public String amountDesc;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "bind_code")
        public BindCodeInfo bindCodeInfo;
        /**
         * A missing or non-array img_list leaves this null rather than an empty list.
         */
        @JsonField(name = "img_list")
        public List<ImgListItem> imgList;

        @JsonField(name = "remind")
        public RemindInfo remindInfo;
    }

    @JsonObject
    public static class Profit {
        @JsonField(name = "head_title")
        public String headTitle;
        @JsonField(name = "profit_number")
        public String profitNumber;
        @JsonField(name = "detail_desc")
        public String detailDesc;
        @JsonField(name = "foot_title")
        public String footTitle;
        @JsonField(name = "detail_url")
        public String detailUrl;

        @JsonField(name = "item")
        public List<ItemItem> item;
    }

    @JsonObject
    public static class ItemItem {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String desc;
    }

    @JsonObject
    public static class Logo {
        /**
         * height and width default to 0 and are always serialized, even when absent from the
         * input.
         */
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "url")
        public String url;
    }

    @JsonObject
    public static class InviteInfo {
        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "link")
        public String link;
    }

    @JsonObject
    public static class BindCodeInfo {
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class ImgListItem {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "url")
        public String url;
    }

    @JsonObject
    public static class RemindInfo {
        /**
         * Same handling as isNew: converted by YesNoConverter and false when the key is absent.
         */
        @JsonField(name = "value", typeConverter = YesNoConverter.class)
        public boolean remindValue;
        @JsonField(name = "btn")
        public ButtonInfo btnInfo;
        @JsonField(name = "popup_text")
        public String popupText;
    }
}
