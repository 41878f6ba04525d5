/*
 * Declares the JSON shape that the mappers in this package read and write. It nests three levels
 * of lists: SkuSetting holds SettingCards, each card holds SettingSecondCards, and each of those
 * holds SettingCardItems. A card may also carry one SettingTip. Each @JsonField name is the exact
 * JSON key, and the fields using YesNoConverter are booleans whose JSON form comes from that
 * converter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SkuSetting {
    // 卡片信息列表
    @JsonField(name = "list")
    public List<SettingCard> cardList;
    // 一键开启开关状态
    @JsonField(name = "one_click_notice_witch", typeConverter = YesNoConverter.class)
    public boolean oneClickNoticeWitch;

    @JsonObject
    public static class SettingTip {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "button_desc")
        public String btnDesc;
        @JsonField(name = "url")
        public String url;
    }

    @JsonObject
    public static class SettingCardItem {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sub_title")
        public String subTitle;
        /**
         * A primitive boolean, so a missing "value" key leaves it false and it is always written
         * out.
         */
        @JsonField(name = "value", typeConverter = YesNoConverter.class)
        public boolean value;
        /**
         * The Java name differs from the JSON key: this field is read and written as "name".
         */
        @JsonField(name = "name")
        public String key;
        @JsonField(name = "source")
        public String source;
        @JsonField(name = "url")
        public String url;
    }

    @JsonObject
    public static class SettingSecondCard {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "color")
        public String color;
        @JsonField(name = "list")
        public List<SettingCardItem> itemList;
    }

    /**
     * Inheriting BaseRespData makes the card mapper route unknown keys to that class's mapper and
     * write its fields into the same object.
     */
    @JsonObject
    public static class SettingCard extends BaseRespData {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "tip")
        public SettingTip tip;
        @JsonField(name = "list")
        public List<SettingSecondCard> secondCardList;
    }
}
