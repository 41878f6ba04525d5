/*
 * Holds a page of sale or purchase entries plus the key under which the next page is sent back, on
 * top of the BaseRespData fields. A generated mapper fills both levels.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

/**
 * 出售或求购列表
 */
@JsonObject
public class FaticketSalePurchaseList extends BaseRespData {
    @JsonField(name = "list")
    public ArrayList<ItemData> itemList;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonObject
    public static class ItemData {
        @JsonField(name = "add_time")
        public String addTime;

        @JsonField(name = "amount")
        public int amount;

        @JsonField(name = "amount_desc")
        public String amountDesc;

        @JsonField(name = "detail_link")
        public String detailLink;

        @JsonField(name = "id")
        public String id;

        /**
         * Held as a string, unlike the double price in FaticketPriceTrend.TrendData.
         */
        @JsonField(name = "price")
        public String price;

        @JsonField(name = "price_desc")
        public String priceDesc;

        @JsonField(name = "price_unit")
        public String priceUnit;

        @JsonField(name = "status_desc")
        public String statusDesc;
    }
}
