/*
 * Holds a list of deal items with a title, a subtitle and both a numeric and a text count, added
 * to the fields of BaseNextKeyListPojo; its mapper fills and writes all of them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SkuRecordDataEntity extends BaseNextKeyListPojo {
    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "title")
    public String title;


    @JsonField(name = "list")
    public List<SkuDealData.LatestDealItem> dealItems;

    @JsonField(name = "count")
    public int count;

    @JsonField(name = "count_str")
    public String countStr;
}
