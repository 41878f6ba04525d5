/*
 * Holds a price-trend response: a list of points under "data" and two lists of axis entries, on
 * top of the BaseRespData fields. Each element type is a nested @JsonObject with its own generated
 * mapper.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class FaticketPriceTrend extends BaseRespData {
    @JsonField(name = "data")
    public ArrayList<TrendData> trendDataList;

    @JsonField(name = "x_axis")
    public ArrayList<XAxis> xAxisList;

    @JsonField(name = "y_axis")
    public ArrayList<YAxis> yAxisList;

    @JsonObject
    public static class TrendData {
        @JsonField(name = "deal_tip")
        public String dealTip;

        @JsonField(name = "detail_price")
        public String detailPrice;

        @JsonField(name = "detail_time")
        public String detailTime;

        @JsonField(name = "price")
        public double price;
    }

    @JsonObject
    public static class XAxis {
        @JsonField(name = "value")
        public String value;
    }

    @JsonObject
    public static class YAxis {
        @JsonField(name = "value")
        public String value;
    }
}
