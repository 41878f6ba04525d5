/*
 * Describes a page of order messages read from JSON. It adds a "list" of Good entries to what
 * BaseNextKeyListPojo holds, and each Good carries text fields and an optional GoodInfo. Its
 * mappers read and write the public fields directly, without getters.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class OrderMessageListData extends BaseNextKeyListPojo{

    @JsonField(name = "list")
    public List<Good> list;

    @JsonObject
    public static class Good{
        @JsonField(name = "id")
        public String goodId;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        /**
         * Kept as a string, so a JSON boolean or number arrives in text form, such as "true" or
         * "1".
         */
        @JsonField(name = "is_read")
        public String isRead;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "detail_h5")
        public String detailH5;

        @JsonObject
        public static class GoodInfo{
            @JsonField(name = "id")
            public String infoId;

            @JsonField(name = "name")
            public String name;

            @JsonField(name = "cover")
            public String cover;

            @JsonField(name = "size")
            public String size;
        }

        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;

        @JsonField(name = "price")
        public String price;


    }
}
