/*
 * Response data for a paged list of raiding activities. list holds RaidingItem entries and nextKey
 * carries the paging value. RaidingItem describes one activity, with its first prize and per-tier
 * prizes held as PrizeItem. Each of the three types is read and written by its own mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * 奖池列表
 */
@JsonObject
public class RaidingList extends BaseRespData {

    /**
     * Null when the JSON lacks list or gives a non-array value; it may contain null entries for
     * elements that were not objects.
     */
    @JsonField(name = "list")
    public List<RaidingItem> list;

    @JsonField(name = "nextkey")
    public String nextKey;


    /**
     * Extends BaseRespData, so each list element also carries the base response fields, which its
     * mapper reads and writes.
     */
    @JsonObject
    public static class RaidingItem extends BaseRespData {
        /**
         * 按钮文案
         */
        @JsonField(name = "button_text")
        public String buttonText;

        /**
         * 详情页跳转的链接
         */
        @JsonField(name = "detail_link")
        public String detailLink;

        /**
         * 一等奖（单个）的具体内容
         */
        @JsonField(name = "first_prize")
        public PrizeItem firstPrize;

        /**
         * 抽奖活动id
         */
        @JsonField(name = "id")
        public long id;

        /**
         * 详情页跳转的页面
         */
        @JsonField(name = "page_detail_link")
        public String pageDetailLink;

        /**
         * 玩的次数
         */
        @JsonField(name = "play_times")
        public int playTimes;

        /**
         * 各等奖的具体内容
         */
        @JsonField(name = "prize_list")
        public List<PrizeItem> prizeList;

        /**
         * 状态
         */
        @JsonField(name = "status")
        public String status;

        /**
         * 状态文案
         */
        @JsonField(name = "status_text")
        public String statusText;

        /**
         * 抽奖活动名称
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 总次数
         */
        @JsonField(name = "total_times")
        public int totalTimes;
    }


    /**
     * Has no superclass, so its mapper handles only these five fields and ignores any other name.
     */
    @JsonObject
    public static class PrizeItem {
        /**
         * Primitive, so it reads as 0 when absent and is written even then.
         */
        @JsonField(name = "amount")
        public int amount;

        /**
         * 奖品封面
         */
        @JsonField(name = "cover")
        public String cover;

        /**
         * 奖品封面（320宽度）
         */
        @JsonField(name = "cover_320")
        public String cover320;

        /**
         * 奖品价格
         */
        @JsonField(name = "price")
        public String price;

        /**
         * 奖品名称
         */
        @JsonField(name = "title")
        public String title;
    }

}
