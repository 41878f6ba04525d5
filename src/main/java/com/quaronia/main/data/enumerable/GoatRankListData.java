/*
 * Ranking page response: the inherited BaseRespData fields plus the item list, a nextkey string
 * and a version string, all mapped by key name.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class GoatRankListData extends BaseRespData {

    @JsonField(name = "list")
    public List<GoatRankItemData> list;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "version")
    public String version;
}
