/*
 * Response data for one raiding detail: display texts, an id, a cost and a limit, a click flag, a
 * list of CardBookList.CardItem entries and a paging key, on top of BaseRespData. Each annotated
 * field is read and written under the JSON name given in its annotation.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.CardBookList;

import java.util.List;

/**
 * 抽奖详情
 */
@JsonObject
public class RaidingDetail extends BaseRespData {

    @JsonField(name = "button_text")
    public String buttonText;

    /**
     * Primitive, so it stays 0 when cost_num is missing.
     */
    @JsonField(name = "cost_num")
    public int costNum;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "id")
    public String id;

    /**
     * Read and written through YesNoConverter instead of plain boolean handling.
     */
    @JsonField(name = "is_click", typeConverter = YesNoConverter.class)
    public boolean isClick;

    /**
     * Null when the JSON has no list or has a non-array value there; empty for [].
     */
    @JsonField(name = "list")
    public List<CardBookList.CardItem> list;

    @JsonField(name = "max_limit")
    public int maxLimit;

    /**
     * 需要加载更多时传递的key
     */
    @JsonField(name = "nextkey")
    public String nextKey;

    /**
     * 抽奖名称
     */
    @JsonField(name = "title")
    public String title;

}
