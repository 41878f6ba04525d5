/*
 * Model for a page of orders. "list" holds Order entries, each with a GoodInfo goods summary, and
 * the remaining fields come from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class QyOrderListData extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<Order> orderList;

    /**
     * Every Order property is a string, price included, so no number parsing happens on read and a
     * numeric price is kept as its text.
     */
    @JsonObject
    public static class Order {
        @JsonField(name = "id")
        public String orderId;

        @JsonField(name = "price")
        public String orderPrice;

        @JsonField(name = "status_text")
        public String statusText;

        @JsonField(name = "detail_h5")
        public String detailH5;

        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;
    }

    @JsonObject
    public static class GoodInfo {
        @JsonField(name = "id")
        public String goodId;

        @JsonField(name = "name")
        public String goodName;

        @JsonField(name = "size")
        public String goodSize;

        @JsonField(name = "sku")
        public String goodSku;

        @JsonField(name = "cover")
        public String goodCover;
    }
}
