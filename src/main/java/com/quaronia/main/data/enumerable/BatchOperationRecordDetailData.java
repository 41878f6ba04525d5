/*
 * Holds a batch-operation record detail: a text and link pair, a detail header, and a list of item
 * records carrying goods info, a link, an icon and a price. It extends BaseNextKeyListPojo, whose
 * fields are read and written in the same JSON object. The LoganSquare mappers fill the public
 * fields by the annotated keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

/**
 * 批量操作记录详情
 */
@JsonObject
public class BatchOperationRecordDetailData extends BaseNextKeyListPojo {

    /**
     * h5链接
     */
    @JsonField(name = "link")
    public String bottomBtnLink;

    /**
     * 文字
     */
    @JsonField(name = "title")
    public String bottomBtnName;

    @JsonField(name = "detail")
    public DetailInfoBean detailInfoBean;

    /**
     * Null when the key is absent or its value is not an array. Elements can be null if the array
     * held non-objects.
     */
    @JsonField(name = "list")
    public List<RecordDetailItemBean> list;

    @JsonObject
    public static class RecordDetailItemBean{
        /**
         * 商品信息
         */
        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;
        /**
         * 跳转h5
         */
        @JsonField(name = "h5_url")
        public String h5Url;

        @JsonField(name = "icon")
        public IconBean iconBean;

        /**
         * Unlike DetailInfoBean.id this is an int, so it defaults to 0 and is always serialized.
         */
        @JsonField(name = "id")
        public int id;

        @JsonField(name = "price")
        public String price;
    }

    @JsonObject
    public static class DetailInfoBean{
        //時間
        @JsonField(name = "add_time")
        public String addTime;
        // 說明
        @JsonField(name = "desc")
        public String desc;
        //id
        @JsonField(name = "id")
        public String id;
        //文字
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class IconBean{
        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;
    }

}
