/*
 * Holds a discover timeline response as plain public fields marked with LoganSquare annotations,
 * whose JsonField names are the JSON keys the companion mappers read and write. The outer object
 * has a data page and a log block. The page extends BaseNextKeyListPojo and adds a list of feed
 * entries, and each entry has nine template fields, one per key, any of which may be null.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.discovery.data.DiscoverEmptyTpl;
import com.quaronia.main.discovery.data.DiscoverLive;
import com.quaronia.main.discovery.data.DiscoverLiveForShowTpl;
import com.quaronia.main.discovery.data.DiscoverRecommendProductSimple;
import com.quaronia.main.discovery.data.DiscoverRecommendProductTop;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.data.DiscoverStickerEvent;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;

import java.util.List;

@JsonObject
public class DiscoverTimeline {

    @JsonField(name = "data")
    public DataEntity data;
    @JsonField(name = "log")
    public LogEntity log;

    /**
     * A field stays null when its key is absent from the entry, and the mapper writes only
     * non-null fields back.
     */
    @JsonObject
    public static class DiscoverItemEntity {
        @JsonField(name = "tpl_find_recommend_user")
        public DiscoverRecommendUser.Pojo recommendUser;
        @JsonField(name = "tpl_find_recommend_tag")
        public DiscoverRecommendTag.Pojo recommendTag;
        @JsonField(name = "tpl_find_activity")
        public DiscoverStickerEvent.Pojo stickerEvent;
        @JsonField(name = "discover_empty_tpl")
        public DiscoverEmptyTpl.Pojo emptyTpl;
        @JsonField(name = "tpl_live_living")
        public DiscoverLive.Pojo live;
        @JsonField(name = "discover_live_empty_tpl")
        public DiscoverLiveForShowTpl.Pojo liveEmptyTpl;
        @JsonField(name = "tpl_goods_simple")
        public DiscoverRecommendProductSimple.Pojo goodsSimple;
        @JsonField(name = "tpl_goods_top")
        public DiscoverRecommendProductTop.Pojo goodsTop;
        @JsonField(name = "tpl_goods")
        public DiscoverTrendGoods.Pojo goods;
    }

    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {
        /**
         * Null when the response has no array under "discover"; it may contain null elements for
         * array items that are not objects.
         */
        @JsonField(name = "discover")
        public List<DiscoverItemEntity> discover;
    }

    @JsonObject
    public static class LogEntity {
        @JsonField(name = "exp_method")
        public String expMethod;
    }
}
