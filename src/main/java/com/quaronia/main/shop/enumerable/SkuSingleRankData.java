/*
 * Holds one ranking: the tips and bottom_tips texts, the SkuRank list and the fields inherited
 * from BaseNextKeyListPojo, all mapped by SkuSingleRankData$$JsonObjectMapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 * 某个排行榜的数据
 */
@JsonObject
public class SkuSingleRankData extends BaseNextKeyListPojo {

    @JsonField(name = "tips")
    public String tips;

    @JsonField(name = "bottom_tips")
    public String bottomTips;

    @JsonField(name = "list")
    public List<SkuRank> rankList;

}
