/*
 * Model of the brand-name list response: a code and a data object. The data object carries the
 * goods_brands strings and an offset, and both are filled by the matching JSON mappers.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * <pre>
 * 返回json:
 *
 * {
 *     "code": ...,
 *     "data": {
 *          "goods_brands": [...],
 *          "offset" : ...
 *           }
 * }
 * </pre>
 */
@JsonObject
public class TrendGoodsBrandArrayData {

    /**
     * Stays 0 when the response has no numeric code.
     */
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public TrendGoodsBrandArrayEntity data;

    @JsonObject
    public static class TrendGoodsBrandArrayEntity {

        @JsonField(name = "goods_brands")
        public List<String> goodsBrands;

        @JsonField(name = "offset")
        public String offset;
    }
}
