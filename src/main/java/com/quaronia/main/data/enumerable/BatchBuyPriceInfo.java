/*
 * Price figure and its unit, plus a cell string, all kept as text exactly as received.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BatchBuyPriceInfo {

    @JsonField(name = "cell")
    public String cell;

    @JsonField(name = "price")
    public String price; // 价格数字

    @JsonField(name = "unit")
    public String unit; // 价格单位
}
