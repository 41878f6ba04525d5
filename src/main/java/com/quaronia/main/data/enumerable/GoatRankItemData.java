/*
 * Holds one ranking entry read from JSON; each annotated field names the key its mapper reads and
 * writes, and tip_item nests a TipBean with three string fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GoatRankItemData {

    @JsonField(name = "button")
    public String buttonName;

    @JsonField(name = "url")
    public String buttonUrl;

    @JsonField(name = "cover")
    public String cover;

    @JsonField(name = "diff_price")
    public String diffPrice;

    @JsonField(name = "goat_price")
    public String goatPrice;

    @JsonField(name = "link")
    public String link;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "rank_icon_img")
    public String rankIconImg;

    /**
     * Primitive, so it reads as 0 when the key is absent and is always written out.
     */
    @JsonField(name = "index")
    public int rankIndex;

    @JsonField(name = "sale_num_desc")
    public String saleNumDesc;

    @JsonField(name = "sale_title")
    public String saleTitle;

    @JsonField(name = "size")
    public String size;

    @JsonField(name = "sku")
    public String sku;

    @JsonField(name = "tip_item")
    public TipBean tipBean;

    /**
     * Mapped by its own mapper, which the entry mapper calls for the tip_item key.
     */
    @JsonObject
    public static class TipBean {

        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "text_color")
        public String textColor;
    }
}
