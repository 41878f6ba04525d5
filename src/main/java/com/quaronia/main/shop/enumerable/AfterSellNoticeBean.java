/*
 * Holds a list of notice entries. Each entry has a type, title, description, link, count,
 * countdown flag, countdown time and optional goods summary, and LoganSquare maps all of these
 * from JSON through the JsonField names.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * 通知bean类
 */
@JsonObject
public class AfterSellNoticeBean {
    @JsonField(name = "list")
    public List<ListBean> list;

    /**
     * Adds up count over all entries; a null or empty list gives 0, and counts of 2 and 3 give 5.
     */
    public int getTotalCount() {
        int totalCount = 0;
        if (list != null && !list.isEmpty()) {
            for (ListBean listBean : list) {
                totalCount += listBean.count;
            }
        }
        return totalCount;
    }

    @JsonObject
    public static class ListBean {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "goods_info")
        public GoodsInfoBean goodsInfo;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "count")
        public int count;
        /**
         * Mapped through YesNoConverter instead of as a plain JSON boolean.
         */
        @JsonField(name = "show_countdown", typeConverter = YesNoConverter.class)
        public boolean showCountdown;
        /**
         * 倒计时时间
         */
        @JsonField(name = "count_down")
        public long countDown;

        @JsonObject
        public static class GoodsInfoBean {
            @JsonField(name = "id")
            public int id;
            @JsonField(name = "cover")
            public String cover;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "name_prefix")
            public String namePrefix;
            @JsonField(name = "sku")
            public String sku;
            @JsonField(name = "size")
            public String size;

        }
    }

}
