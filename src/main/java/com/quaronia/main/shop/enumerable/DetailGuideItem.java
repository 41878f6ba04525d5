/*
 * Holds one guide entry read from JSON by key, with a current and a target menu position and three
 * checks on them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 导航数据
 */
@JsonObject
public class DetailGuideItem {
    @JsonField(name = "title")
    public StringWithStyle title;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "curr_menu", typeConverter = SkuDetail.TabNameConverter.class)
    public ShopModuleType currMenu;

    @JsonField(name = "goto_menu", typeConverter = SkuDetail.TabNameConverter.class)
    public ShopModuleType gotoMenu;

    @JsonField(name = "btn_name")
    public String buttonName;

    /**
     * Gives false when gotoMenu is null, so an unset menu never counts as NONE.
     */
    public boolean isGotoMenuNone() {
        return gotoMenu != null && gotoMenu == ShopModuleType.NONE;
    }

    /**
     * Both currMenu checks give false for a null menu; only TRADE_INFO or SKU respectively gives
     * true.
     */
    public boolean isCurrMenuTradeInfo() {
        return currMenu != null && currMenu == ShopModuleType.TRADE_INFO;
    }

    public boolean isCurrMenuSku() {
        return currMenu != null && currMenu == ShopModuleType.SKU;
    }
}
