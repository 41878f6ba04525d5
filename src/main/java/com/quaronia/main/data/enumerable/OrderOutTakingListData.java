/*
 * Holds a response carrying a list of ListItem entries plus "nextkey" and "num". Each ListItem can
 * hold a list of ButtonInfo entries and a GoodInfo. The annotations name the JSON keys that the
 * matching mappers read and write.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

@JsonObject
public class OrderOutTakingListData extends BaseRespData {

    @JsonField(name = "list")
    public List<ListItem> list;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "num")
    public int num;


    @JsonObject
    public static class ListItem {
        @JsonField(name = "button_info")
        public List<ButtonInfo> buttonInfo;

        @JsonField(name = "click_url")
        public String clickUrl;

        /**
         * Starts at -1, and parsing overwrites it only when count_down is present, so -1 remains
         * when the key is absent.
         */
        @JsonField(name = "count_down")
        public long countDown = -1;

        /**
         * Has no JsonField annotation, so JSON mapping leaves it untouched. It stays 0 unless
         * other code sets it.
         */
        public long endTime;

        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;

        @JsonField(name = "id")
        public int id;

        @JsonField(name = "left_text")
        public String leftText;

        @JsonField(name = "right_text")
        public String rightText;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "tips_color")
        public String tipsColor;
    }

    @JsonObject
    public static class ButtonInfo {
        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "jump_url")
        public String jumpUrl;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "type")
        public String type;
    }
}
