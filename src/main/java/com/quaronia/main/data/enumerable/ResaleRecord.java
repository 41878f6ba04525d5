/*
 * Holds a resale record response: header title and content, a title, a nextkey string, a list of
 * tabs and a list of grouped records. Each nested class is mapped to a JSON object through
 * LoganSquare annotations. The fields are public and are set directly by the matching mapper, and
 * any field missing from the JSON stays null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class ResaleRecord extends BaseRespData {

    @JsonField(name = "head_content")
    public String headContent;
    @JsonField(name = "head_title")
    public String headTitle;
    /**
     * The mapper compares keys with equals, so the JSON name must match exactly; a key that
     * differs only in case is ignored.
     */
    @JsonField(name = "nextkey")
    public String nextkey;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "tab_list")
    public List<TabListItem> tabList;
    @JsonField(name = "record_list")
    public List<RecordListItem> recordList;

    @JsonObject
    public static class RecordListItem {

        @JsonField(name = "left")
        public StringWithStyle left;

        @JsonField(name = "right")
        public StringWithStyle right;

        @JsonField(name = "list")
        public List<ListItem> list;

        @JsonField(name = "more")
        public More more;

    }

    @JsonObject
    public static class ListItem {

        @JsonField(name = "goods_info")
        public GoodsInfo goodsInfo;
        @JsonField(name = "h5_url")
        public String h5Url;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "price_desc")
        public String priceDesc;
        @JsonField(name = "price_desc_color")
        public String priceDescColor;
        @JsonField(name = "price_text")
        public String priceText;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "tips_color")
        public String tipsColor;

    }

    @JsonObject
    public static class GoodsInfo {

        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "size_content")
        public String sizeContent;
        @JsonField(name = "sku")
        public String sku;

    }


    @JsonObject
    public static class More {

        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "text")
        public String text;

    }

    @JsonObject
    public static class TabListItem {

        @JsonField(name = "key")
        public String key;
        @JsonField(name = "name")
        public String name;

    }

}
