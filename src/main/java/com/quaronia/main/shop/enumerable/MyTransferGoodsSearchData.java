/*
 * Response model extending BaseNextKeyListPojo with a text string, an empty_tips string and a list
 * of Goods; LoganSquare annotations bind each field to its JSON key for the generated mappers.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class MyTransferGoodsSearchData extends BaseNextKeyListPojo {
    @JsonField(name = "text")
    public String text;

    @JsonObject
    public static class Goods {
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "cover_320")
        public String cover320;
        @JsonField(name = "id")
        public String id;
        /**
         * Both keys fill this field on input; the mapper always writes it back as link.
         */
        @JsonField(name = {"link", "link_url"})
        public String link;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "sku")
        public String sku;
    }

    @JsonField(name = "empty_tips")
    public String emptyTips;

    @JsonField(name = "list")
    public List<Goods> list;
}
