/*
 * Holds the model classes for a feed timeline response. Each class is marked @JsonObject so
 * LoganSquare maps it, and each @JsonField gives the JSON key for its field. DataEntity is the
 * top-level page; it inherits further fields from BaseNextKeyListPojo and holds the timeline list
 * of FeedItemEntity entries. A FeedItemEntity keeps each kind of content in its own field, one of
 * which is a FeedRecommendUsers block. FeedRecommendLives, MoreUserPojo and NewUserPostGuidePojo
 * are further small models, each read by its own mapper.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.UgcCardAd;
import com.quaronia.main.discovery.data.DiscoverData;
import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.live.data.Live;

import java.util.List;

/**
 * feed 时间线数据实体
 */
public class FeedTimeline {

    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {

        /**
         * YesNoConverter sets the JSON form of these flags. An absent key leaves the field false.
         */
        @JsonField(name = "empty_feed", typeConverter = YesNoConverter.class)
        public boolean emptyFeed;

        @JsonField(name = "show_user_verified", typeConverter = YesNoConverter.class)
        public boolean showUserVerified;

        @JsonField(name = "avatar_pub_notice", typeConverter = YesNoConverter.class)
        public boolean avatarPubNotice;

        // 动态未读数量
        @JsonField(name = "unread_num")
        public int unreadNum;

        /**
         * Null when the key is absent, and then it is also left out on output.
         */
        @JsonField(name = "update_cnt_text")
        public String updateCntText;

        // 动态列表
        @JsonField(name = "timeline")
        public List<FeedItemEntity> timeline;

        /**
         * Null when banner_list is missing or is not an array, and empty when it is [].
         */
        @JsonField(name = "banner_list")
        public List<DiscoverData.DiscoverCard> bannerList;

        @JsonField(name = "tab_sub_title")
        public String tabSubTitle;

    }

    /**
     * 动态列表中的单条数据
     */
    @JsonObject
    public static class FeedItemEntity {
        /**
         * Filled from either key, and written back only as comment.
         */
        @JsonField(name = {"comment", "product_comment"})
        public Show.Pojo comment;

        @JsonField(name = "show")
        public Show.Pojo show;

        @JsonField(name = "live")
        public Live.Pojo live;

        @JsonField(name = "live_share")
        public LiveShare.Pojo liveShare;

        @JsonField(name = "live_recommend")
        public LiveFriendShare.Pojo liveRecommend;

        @JsonField(name = "live_replay")
        public LiveReplay.Pojo liveReplay;

        @JsonField(name = "ugc_card_ad")
        public UgcCardAd.Pojo ugcCardAd;

        /**
         * Null when the key is absent or its value is JSON null.
         */
        @JsonField(name = "feed_recommend_user")
        public FeedRecommendUsers feedRecommendUser;

        @JsonField(name = "empty_feed_recommend_user")
        public EmptyFeedRecommendUser.Pojo emptyFeedRecommendUser;

        // 更多交易动态
        @JsonField(name = "trade_dynamic_more")
        public DynamicMoreData tradeDynamicMore;

        @JsonField(name = "trade_dynamic")
        public TradeDynamic tradeDynamic;
    }

    /**
     * feed流中推荐用户实体
     */
    @JsonObject
    public static class FeedRecommendUsers {

        /**
         * Null and empty stay distinct: an absent or non-array value gives null, while [] gives an
         * empty list.
         */
        @JsonField(name = "userinfos")
        public List<RecommendFriend.Pojo> userinfos;

        @JsonField(name = "title")
        public String title;
    }

    /**
     * feed流中直播推荐实体
     */
    @JsonObject
    public static class FeedRecommendLives {

        @JsonField(name = "lives")
        public List<Live.Pojo> lives;

        /**
         * Null when absent. A number or boolean value is read as its text.
         */
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class MoreUserPojo {
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class NewUserPostGuidePojo {
        /**
         * Plain string, null when the key is absent or its value is JSON null.
         */
        @JsonField(name = "guide_page_url")
        public String guidePageUrl;
    }
}
