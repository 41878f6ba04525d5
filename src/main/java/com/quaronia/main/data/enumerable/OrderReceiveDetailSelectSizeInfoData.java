/*
 * Holds the size-selection response: JSON-bound price rows, income and size fields, plus
 * unannotated fields that the JSON mapper leaves untouched.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import org.json.JSONArray;

@JsonObject
public class OrderReceiveDetailSelectSizeInfoData extends BaseRespData {

    @JsonField(name = "list")
    public List<PriceDetailItemData> priceDetailList;

    @JsonField(name = "real_income")
    public double realIncome;

    @JsonField(name = "size")
    public String size;

    @JsonField(name = "size_id")
    public String sizeId;

    public String goodsId;

    public int maxAmount;
    /**
     * Starts at 1, not 0.
     */
    public int selectNum = 1;
    public String maxAmountTips;
    public JSONArray paramsArray;

    @JsonObject
    public static class PriceDetailItemData {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "desc")
        public String desc;
    }
}
