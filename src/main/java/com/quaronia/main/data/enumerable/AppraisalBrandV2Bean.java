/*
 * Holds the brand listing as tabs, each with display strings, a type and a list of brand items.
 * LoganSquare annotations name the JSON keys that the mapper classes read and write.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AppraisalBrandV2Bean {

    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_TAG = "tag";

    /**
     * Compares with the constant on the left, so a null type returns false instead of throwing.
     */
    public static boolean isDefault(String type) {
        return TYPE_DEFAULT.equals(type);
    }

    public static boolean isTag(String type) {
        return TYPE_TAG.equals(type);
    }

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField(name = "tab_list")
    public List<TabListBean> tabList;

    @JsonObject
    public static class TabListBean {
        @JsonField(name = "index_icon")
        public String indexIcon;

        @JsonField(name = "index_title")
        public String indexTitle;

        @JsonField(name = "list")
        public List<AppraisalBrandBean.BrandItemBean> list;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;
    }
}
