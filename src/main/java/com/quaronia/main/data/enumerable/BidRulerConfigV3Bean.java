/*
 * Carries bid price rules as public fields that its generated mapper fills and writes; the price,
 * step and tip values are strings, and only the two limits are ints.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BidRulerConfigV3Bean {
    @JsonField(name = "rule_min_price")
    public String ruleMinPrice;
    @JsonField(name = "rule_max_price")
    public String ruleMaxPrice;
    @JsonField(name = "step")
    public String step;
    @JsonField(name = "default_price")
    public String defaultPrice;
    @JsonField(name = "less_tips")
    public String lessTips;
    @JsonField(name = "greater_tips")
    public String greaterTips;
    @JsonField(name = "equal_tips")
    public String equalTips;
    @JsonField(name = "empty_tips")
    public String emptyTips;

    /**
     * Bound to the "max_sale_price" key, and 0 when that key is absent or non-numeric.
     */
    @JsonField(name = "max_sale_price")
    public int minSalePrice;

    @JsonField(name = "newuser_tips")
    public String newUserTips;
    @JsonField(name = "max_bid_price")
    public int maxBidPrice;
}
