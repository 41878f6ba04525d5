/*
 * Holds a title, a nextkey string and a list of GoodInfo items, plus whatever BaseRespData
 * declares; its mapper fills and writes these public fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PackBuyMyListData extends BaseRespData {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "list")
    public List<GoodInfo> list;

}
