/*
 * Holds an info string and a list of SkuBuyInfo.Tip entries, bound to the "info" and
 * "tip_new_list" JSON keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SkuPackagingSalesTip {
    @JsonField(name = "info")
    public String info;
    @JsonField(name = "tip_new_list")
    public List<SkuBuyInfo.Tip> tipList;
}
