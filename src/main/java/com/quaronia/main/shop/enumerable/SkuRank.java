/*
 * Describes a SKU ranking entry for LoganSquare mapping: url, cover and name strings plus a nested
 * RankInfo whose text fields and type hold the display details.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuRank {

    @JsonField(name = "url")
    public String url;
    @JsonField(name = "infos")
    public RankInfo rankInfo;
    @JsonField(name = "cover")
    public String cover;
    @JsonField(name = "name")
    public String name;

    @JsonObject
    public static class RankInfo {

        @JsonField(name = "front_text")
        public String frontText;
        @JsonField(name = "rear_text")
        public String rearText;

        /**
         * The type key goes through PriceChangeTypeConverter into a PriceChangeType value rather
         * than being read as plain text; the mapper applies this conversion in both directions.
         */
        @JsonField(name = "type", typeConverter = PriceChangeTypeConverter.class)
        public PriceChangeType rankType;

        @JsonField(name = "first_text")
        public String firstText;
        @JsonField(name = "sub_text")
        public String subText;
        @JsonField(name = "last_text")
        public String lastText;

        @JsonField(name = "category")
        public String category;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "font_color")
        public String fontColor;
        @JsonField(name = "bottom_text")
        public String bottomText;
    }
}
