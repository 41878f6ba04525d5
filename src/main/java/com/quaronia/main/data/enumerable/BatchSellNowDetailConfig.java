/*
 * Plain data holder whose public fields are read and written by its LoganSquare mapper under the
 * annotated JSON keys. Nested goods info and tab entries are handled by their own mappers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

/**
 * 批量销售 通用配置
 */
@JsonObject
public class BatchSellNowDetailConfig {
    /**
     * 报价金额
     */
    @JsonField(name = "bid_total")
    public String bidTotal;

    /**
     * 默认展示 index
     * 0
     */
    @JsonField(name = "index")
    public int defaultIndex;

    /**
     * 商品详情
     */
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;

    /**
     * tab list
     */
    @JsonField(name = "tab_list")
    public List<TabItemData> tabList;

    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;

    /**
     * 选项卡
     */
    @JsonObject
    public static class TabItemData {
        @JsonField(name = "title")
        public String title;
        /**
         * type is plain text, and no set of allowed values is checked here.
         */
        @JsonField(name = "type")
        public String type;
    }

}
