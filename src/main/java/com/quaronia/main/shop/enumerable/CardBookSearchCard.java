/*
 * Holds a card-item list and a nextkey string on top of the inherited BaseRespData fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * 卡册搜索（搜卡片）数据
 */
@JsonObject
public class CardBookSearchCard extends BaseRespData {
    /**
     * Stays an empty string when the JSON has no nextkey. An explicit JSON null replaces it with
     * null.
     */
    @JsonField(name = "nextkey")
    public String nextKey = "";

    @JsonField(name = "list")
    public List<CardBookList.CardItem> cardItems;
}
