/*
 * Model of the brand-detail response: a code plus a data object holding an offset and a
 * goods_brand list of brands. Each brand has a name, goods count, picture and id. The JSON mappers
 * fill these classes when parsing the streamed response. TrendGoodsBrand also offers fromJson,
 * which builds a brand from an org.json object.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 返回json:
 *
 * {
 *    "code": ...,
 *    "data": {
 *        "offset": ...,
 *        "goods_brand": [{
 *           "name": ...,
 *           "goods_num": ...,
 *           "picture": ...,
 *           "id": ...
 *           }]
 *    }
 * }
 * </pre>
 */
@JsonObject
public class TrendGoodsBrandData {

    /**
     * Stays 0 when the response has no numeric code.
     */
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public TrendGoodsBrandEntity data;

    @JsonObject
    public static class TrendGoodsBrandEntity {

        @JsonField(name = "goods_brand")
        public List<TrendGoodsBrand> brands;

        @JsonField(name = "offset")
        public String offset;
    }

    @JsonObject
    public static class TrendGoodsBrand {

        @JsonField(name = "goods_num")
        public int goodsNum;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "picture")
        public String picture;

        /**
         * Filled from the JSON key "id".
         */
        @JsonField(name = "id")
        public long brandId;

        /**
         * Reads id, goods_num, name and picture in that order. The first missing or mistyped key
         * throws JSONException, which is printed, and the partly filled brand is still returned.
         * For example, a missing name leaves both name and picture null but keeps brandId and
         * goodsNum. The method never returns null.
         */
        public static TrendGoodsBrand fromJson(JSONObject data){

            TrendGoodsBrand trendGoodsBrand = new TrendGoodsBrand();
            try {
                trendGoodsBrand.brandId = data.getLong("id");
                trendGoodsBrand.goodsNum = data.getInt("goods_num");
                trendGoodsBrand.name = data.getString("name");
                trendGoodsBrand.picture = data.getString("picture");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return trendGoodsBrand;
        }
    }
}
