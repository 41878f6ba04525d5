/*
 * Search response: inherited BaseRespData fields plus a GoodInfo list, a nextkey string and the
 * default_search value kept in searchHint.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

@JsonObject
public class GoatSearchData extends BaseRespData {

    @JsonField(name = "list")
    public List<GoodInfo> list;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "default_search")
    public String searchHint;
}
