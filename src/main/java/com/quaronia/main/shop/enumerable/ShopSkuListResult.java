/*
 * Holds one page of shop SKU results as LoganSquare reads it from JSON. It carries the SKU list,
 * tab names with the selected tab, several tip texts, a button map and two yes/no flags, plus the
 * fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.HashMap;
import java.util.List;

@JsonObject
public class ShopSkuListResult extends BaseNextKeyListPojo {
    @JsonField(name = "current_tab")
    public String currentTab;

    @JsonField(name = "tabs")
    public List<String> tabs;

    @JsonField(name = "tip")
    public String tip;


    @JsonField(name = "list")
    public List<SkuDetail.Pojo> skuDetails;

    /**
     * Both "text" and "remind_text" fill this field on read.
     */
    @JsonField(name = {"text", "remind_text"})
    public String text;

    @JsonField(name = "bottom_tips")
    public String bottomTips;

    @JsonField(name = "search_tips")
    public String searchTips;

    /**
     * Keys and values of the "button" object; values may be null.
     */
    @JsonField(name = "button")
    public HashMap<String, String> buttons;

    // 走新样式
    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle;

    // 默认true
    @JsonField(name = "replenish_display", typeConverter = YesNoConverter.class)
    public boolean replenishDisplay = true;
}
