/*
 * Declares the trading list response: the common BaseRespData fields plus a "list" of trade
 * entries and a "nextkey" string. Each annotated public field is bound to its JSON key, and the
 * matching mapper classes read and write those fields directly.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * Extending BaseRespData lets the mapper pass any unrecognised key to the base mapper, so
 * inherited fields come from the same JSON object.
 */
@JsonObject
public class TradingListData extends BaseRespData {
    /**
     * Null when the key is missing, null or not an array. Its elements may include nulls for
     * non-object array entries.
     */
    @JsonField(name = "list")
    public List<TradingItem> list;
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonObject
    public static class TradingItem {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "price")
        public int price;
        @JsonField(name = "matched_amount_cn")
        public String matchedAmountCn;
        @JsonField(name = "end_time")
        public String endTime;
        @JsonField(name = "range")
        public float range;
        @JsonField(name = "range_cn")
        public String rangeCn;
        @JsonField(name = "target")
        public String target;
        @JsonField(name = "fa_goods_name")
        public String faGoodsName;
    }
}
