/*
 * Declares the data read from and written to JSON for a sale list: order entries, sale records,
 * top and bottom tips, an express notice and a not-sent count. These sit beside the fields
 * inherited from BaseNextKeyListPojo. Each @JsonField name gives the JSON key for its field, and
 * the mappers read and write these public fields directly. Order carries one small derived check,
 * isAdjustable, built on adjustType.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.util.List;

/**
 * Marks the class for LoganSquare mapping. LoganSquare.mapperFor returns its mapper, which also
 * handles the inherited fields.
 */
@JsonObject
public class MySaleListData extends BaseNextKeyListPojo {

    @JsonField(name = "express_notice")
    public StorageTabBean.ExpressNotice expressNotice;

    @JsonField(name = "top_tips")
    public TopTips topTips;

    @JsonField(name = "sale_records")
    public List<SaleRecord> saleRecords;

    /**
     * The JSON key is "list", while the Java field is named orders.
     */
    @JsonField(name = "list")
    public List<Order> orders;

    @JsonField(name = "bottom_tips")
    public BottomTips bottomTips;

    /**
     * A primitive int. It stays 0 when the key is missing, and it is always written out.
     */
    @JsonField(name = "not_send_num")
    public int notSendNum;

    /**
     * content is a nested StringWithStyle object rather than a plain string. The other two fields
     * are strings.
     */
    @JsonObject
    public static class TopTips {
        @JsonField(name = "content")
        public StringWithStyle content;
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "click_tips")
        public String clickTips;

    }
    @JsonObject
    public static class BottomTips {
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "text")
        public String text;
    }
    @JsonObject
    public static class SaleRecord {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "click_url")
        public String clickUrl;
    }
    @JsonObject
    public static class GoodInfo {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "size")
        public String size;
    }
    /**
     * All fields except saleType, countDown and the nested objects and list are strings.
     * Numeric-looking values such as price and amount are therefore stored as text, as received.
     */
    @JsonObject
    public static class Order {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "currency")
        public String currency;
        @JsonField(name = "amount")
        public String amount;
        @JsonField(name = "order_type")
        public String orderType;
        @JsonField(name = "goods_id")
        public String goodsId;
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "status")
        public String status;
        @JsonField(name = "h5_url")
        public String h5Url;
        @JsonField(name = "pay_h5")
        public String payH5;
        @JsonField(name = "deposit")
        public String deposit;
        /**
         * The JSON key is "depoist_description". Both mapper methods use exactly that string.
         */
        @JsonField(name = "depoist_description")
        public String depositDescription;
        @JsonField(name = "sale_type")
        public int saleType;
        @JsonField(name = "to_send")
        public String toSend;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "description")
        public String description;
        /**
         * A long that stays 0 when the key is missing or its value is not a number.
         */
        @JsonField(name = "count_down")
        public long countDown;
        @JsonField(name = "to_send_url")
        public String toSendUrl;
        @JsonField(name = "button_list")
        public List<ButtonInfo> buttonList;
        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;
        @JsonField(name = "min_sale_price")
        public String minSalePrice;
        @JsonField(name = "status_desc")
        public String statusDesc;
        @JsonField(name = "adjust_type")
        public String adjustType;
        @JsonField(name = "adjust_description")
        public String adjustDescription;
        @JsonField(name = "adjust_url")
        public String adjustUrl;
        @JsonField(name = "edit_description")
        public String editDescription;
        @JsonField(name = "edit_url")
        public String editUrl;
        @JsonField(name = "single_desc")
        public String singleDesc;
        @JsonField(name = "sec_count_data")
        public SHSkuDetail.SecCountData secCountData;

        /**
         * True only when adjustType equals "1", ignoring case. A null adjustType gives false,
         * because equalsIgnoreCase returns false for null. A value such as "01" also gives false.
         */
        public boolean isAdjustable() {
            return "1".equalsIgnoreCase(adjustType);
        }
    }
}
