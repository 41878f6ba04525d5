/*
 * Holds one auction item as parsed from JSON. The id and the start, end and countdown times are
 * longs; the name, cover, prices, amount, status, button text and detail link are strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuctionItemData {

    @JsonField(name = "id")
    public long id;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "cover")
    public String cover;
    @JsonField(name = "min_price")
    public String minPrice;
    @JsonField(name = "min_price_suffix")
    public String minPriceSuffix;
    @JsonField(name = "amount_cn")
    public String amountCn;
    @JsonField(name = "start_time")
    public long startTime;
    @JsonField(name = "end_time")
    public long endTime;
    /**
     * Read as its own long; nothing here computes it from startTime or endTime.
     */
    @JsonField(name = "countdown")
    public long countdown;
    @JsonField(name = "status")
    public String status;
    @JsonField(name = "btn_text")
    public String btnText;
    @JsonField(name = "detail_url")
    public String detailUrl;
}
