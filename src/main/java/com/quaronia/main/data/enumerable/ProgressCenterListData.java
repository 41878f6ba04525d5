/*
 * Model classes for LoganSquare JSON mapping: a top-level object extending BaseNextKeyListPojo,
 * with a tip string and a list of ItemData entries, each holding strings plus nested step, goods
 * and tip objects. The @JsonObject and @JsonField annotations pair each type with its mapper class
 * and tie each field to the JSON key it uses.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

/**
 * 进度中心列表数据
 */
@JsonObject
public class ProgressCenterListData extends BaseNextKeyListPojo {


    /**
     * Filled from the JSON key "tip", not "emptyTips"; the mapper writes it back under "tip".
     */
    @JsonField(name = "tip")
    public String emptyTips;
    /**
     * Null when the "list" value is absent or not an array; elements may be null when an array
     * item is not an object.
     */
    @JsonField(name = "list")
    public List<ItemData> list;

    @JsonObject
    public static class ItemData {
        @JsonField(name = "step")
        public StepBean step;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "id_desc")
        public String idDesc;

        @JsonField(name = "order_id")
        public String orderId;
        @JsonField(name = "order_id_desc")
        public String orderIdDesc;

        @JsonField(name = "size")
        public String size;
        @JsonField(name = "add_time")
        public String addTime;
        @JsonField(name = "price")
        public String price;

        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "link")
        public String link;
        /**
         * Typed as GoodInfo, so its JSON goes through the GoodInfo mapper.
         */
        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;
        @JsonField(name = "tip_info")
        public TipInfoBean tipInfo;

        @JsonField(name = "type")
        public String type;

        @JsonObject
        public static class StepBean {
            /**
             * Stays 0 when "step_count" is missing or not numeric.
             */
            @JsonField(name = "step_count")
            public int stepCount;
            @JsonField(name = "step_index")
            public int stepIndex;


            @JsonField(name = "list")
            public List<ListBean> list;

            @JsonObject
            public static class ListBean {
                @JsonField(name = "title")
                public String title;
                @JsonField(name = "type")
                public String type;
            }
        }


        @JsonObject
        public static class GoodsInfoBean {
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "cover")
            public String cover;
            @JsonField(name = "id")
            public String id;
            @JsonField(name = "sku")
            public String sku;
        }

        @JsonObject
        public static class TipInfoBean {
            @JsonField(name = "link")
            public String link;
            @JsonField(name = "desc")
            public String desc;
            @JsonField(name = "head_title")
            public String headTitle;

        }
    }
}
