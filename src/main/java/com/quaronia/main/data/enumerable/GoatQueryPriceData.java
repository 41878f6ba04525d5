/*
 * Declares response models whose public fields LoganSquare reads and writes under the JSON key
 * named in each annotation. GoatQueryPriceData adds its fields to those of BaseRespData. Its list
 * holds ItemInfo entries, and each entry may carry one DiffPriceItem.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

@JsonObject
public class GoatQueryPriceData extends BaseRespData {

    @JsonField(name = "empty_content")
    public String emptyContent;

    @JsonField(name = "product_info")
    public GoodInfo goodInfo;

    @JsonField(name = "list")
    public List<GoatQueryPriceData.ItemInfo> list;

    @JsonField(name = "title")
    public String title;

    /**
     * Filled from the "list_tab" array of strings. A null element in that array stays here as a
     * null entry.
     */
    @JsonField(name = "list_tab")
    public List<String> tabTitleList;

    @JsonField(name = "list_tips")
    public String tips;

    @JsonObject
    public static class ItemInfo {
            @JsonField(name = "bg_color")
            public String bgColor;

            @JsonField(name = "diff_price_item")
            public GoatQueryPriceData.DiffPriceItem diffPriceItem;

            @JsonField(name = "goat_income")
            public String goatIncome;

            @JsonField(name = "size_content")
            public String sizeContent;

            @JsonField(name = "nice_size")
            public String niceSize;

            @JsonField(name = "usa_size")
            public String usaSize;
    }

    @JsonObject
    public static class DiffPriceItem {
            @JsonField(name = "content")
            public String content;

            @JsonField(name = "font_color")
            public String fontColor;
    }

}
