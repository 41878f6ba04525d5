/*
 * Plain data holder for one JSON object; each public field is bound to a key by its annotation,
 * and the two counts default to 0 when absent.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RegisterSelectSkuData {

    @JsonField(name = "alert")
    public String alert;

    @JsonField(name = "max_chosen")
    public int maxCount;

    @JsonField(name = "min_chosen")
    public int minCount;

    @JsonField(name = "goods_list")
    public List<RegisterSelectSkuItem> skuList;

    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "title")
    public String title;
}
