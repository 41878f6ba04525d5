/*
 * Holds batch purchase data: an enable flag read through YesNoConverter, an integer limit with its
 * own tip, a general tip, and a list of PriceItem entries that each pair a price string with a num
 * count.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class BatchPurchase {

    @JsonField(name = "enable", typeConverter = YesNoConverter.class)
    public boolean enabled;

    @JsonField(name = "limit")
    public int limit;

    @JsonField(name = "limit_tip")
    public String limitTip;

    @JsonField(name = "tip")
    public String tip;

    @JsonField(name = "price_list")
    public List<PriceItem> priceList;

    @JsonObject
    public static class PriceItem {
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "num")
        public int num;
    }
}
