/*
 * Describes the purchase-list response: a set of counters, a list of orders, and inside each order
 * the goods summary, action buttons and receipt notice. Each @JsonField name is the JSON key read
 * and written by the matching mapper, and paging fields come from BaseNextKeyListPojo. Prices,
 * counts, status and countdown are held as strings, so any arithmetic needs explicit parsing
 * first.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.util.List;

/**
 * 我的购买列表
 *
 */
@JsonObject
public class MyPurchaseListData extends BaseNextKeyListPojo {
    @JsonField(name = "num_list")
    public NumListBean numList;
    /**
     * Stored under the key "list" while the field is called orders. The mapper uses both names
     * directly, so a rename on either side must be made in both places.
     */
    @JsonField(name = "list")
    public List<Order> orders;

    @JsonObject
    public static class NumListBean {
        @JsonField(name = "unpayed")
        public String unpayed;
        @JsonField(name = "payed")
        public String payed;
        @JsonField(name = "send")
        public String send;
        @JsonField(name = "wantbuy")
        public String wantbuy;
        @JsonField(name = "history")
        public String history;
    }

    @JsonObject
    public static class Order {
        @JsonField(name = "id")
        public String orderId;
        @JsonField(name = "status")
        public String status;
        @JsonField(name = "style")
        public String style;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "detail_h5")
        public String detailH5Url;
        @JsonField(name = "pay_h5")
        public String payH5Url;
        @JsonField(name = "count_down")
        public String countDown;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;
        @JsonField(name = "max_bid_price")
        public String maxBidPrice;
        @JsonField(name = "adjust_type")
        public String adjustType; // 1可以调价
        @JsonField(name = "adjust_description")
        public String adjustDescription;
        @JsonField(name = "adjust_price_url")
        public String adjustPriceUrl;
        @JsonField(name = "cancel_purchase_btn_desc")
        public String cancelPurchaseBtnDesc;
        @JsonField(name = "button_list")
        public List<ButtonInfo> buttonList;
        @JsonField(name = "receipt_notice")
        public ReceiptNotice receiptNotice; // 注意事项
        /**
         * A primitive boolean, so it is false when the key is absent, and the mapper passes it to
         * the converter on every write.
         */
        @JsonField(name = "after_sales_entry", typeConverter = YesNoConverter.class)
        public boolean afterSalesEntry;

        /**
         * Returns true only when adjustType equals "1"; null, "0" or " 1" all give false. Ignoring
         * case changes nothing for a digit.
         */
        public boolean isAdjustable() {
            return "1".equalsIgnoreCase(adjustType);
        }

        @JsonObject
        public static class ReceiptNotice { // 注意事项
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "content")
            public StringWithStyle content;
        }
    }

    @JsonObject
    public static class GoodInfo {
        @JsonField(name = "id")
        public String goodsId;
        @JsonField(name = "name")
        public String goodsName;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "size")
        public String size;
    }
}
