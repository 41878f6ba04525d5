/*
 * Holds the LoganSquare bindings for a list payload. Each @JsonField names the JSON key that a
 * public field is read from and written to, and the class-level @JsonObject lets the library find
 * a mapper for the type. The three nested classes describe the list entries, their labels and the
 * sub title. The outer class adds its own fields on top of BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class PromiseSellApplyListData extends BaseNextKeyListPojo {

    @JsonObject
    public static class PromiseSellApplyItemData {

        @JsonField(name = "id")
        public String id;
        @JsonField(name = "goods_id")
        public String goodsId;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;

        @JsonField(name = "gather_activity_list")
        public List<LabelBean> activityLabels;

    }

    @JsonObject
    public static class LabelBean {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "text_color")
        public String textColor;
        @JsonField(name = "bg_color")
        public String bgColor;
    }

    @JsonObject
    public static class SubTitle {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;

    }

    /**
     * Bound to the key list, not items. Entries may be null when the array holds non-object
     * values.
     */
    @JsonField(name = "list")
    public List<PromiseSellApplyItemData> items;

    /**
     * Read and written through YesNoConverter rather than as a plain JSON boolean; it stays false
     * when the key is missing.
     */
    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean show;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sub_title")
    public SubTitle subTitle;

}
