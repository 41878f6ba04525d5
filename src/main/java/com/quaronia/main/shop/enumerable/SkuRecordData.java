/*
 * Response data with a list of items, a total count and the key for the next request, added to the
 * fields of BaseRespData.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SkuRecordData extends BaseRespData {

    @JsonField(name = "nextkey")
    public String nextKey = "";// 下个请求的key

    @JsonField(name = "list")
    public List<SkuDealData.LatestDealItem> deals; //成交记录数组

    @JsonField(name = "count")
    public int count;

}
