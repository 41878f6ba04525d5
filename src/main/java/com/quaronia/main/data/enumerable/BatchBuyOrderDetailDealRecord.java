/*
 * Response model for the deal records of a batch-buy order. It extends BaseRespData with one page
 * of record items, a next_key for the following page, and a title.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * list is null when the key is absent or not an array, and it may contain null items.
 */
@JsonObject
public class BatchBuyOrderDetailDealRecord extends BaseRespData {

    @JsonField(name = "list")
    public List<RecordItemData> list;

    @JsonField(name = "next_key")
    public String nextKey;

    @JsonField(name = "title")
    public String title;

    /**
     * One list entry, holding a price, a progress value and a time description. Each of these may
     * be null.
     */
    @JsonObject
    public static class RecordItemData {
        /**
         * 价格信息
         */
        @JsonField(name = "price_info")
        public BatchBuyPriceInfo priceInfo;

        /**
         * 进度
         */
        @JsonField(name = "progress")
        public ProgressBean progress;

        /**
         * 时间描述
         */
        @JsonField(name = "time_desc")
        public String timeDesc;
    }

    /**
     * All three fields are strings, so num keeps the text form it was received in.
     */
    @JsonObject
    public static class ProgressBean {
        @JsonField(name = "num")
        public String num;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "unit")
        public String unit;
    }

}
