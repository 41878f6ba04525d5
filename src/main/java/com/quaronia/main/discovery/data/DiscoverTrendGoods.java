/*
 * Holds one trend goods item in two shapes: the Pojo and Cover classes mirror the JSON keys for
 * the mappers, and the outer class is the flattened form that fromPojo builds from them. fromPojo
 * copies ids, counts and text, and lifts the cover URL, ratio and tags out of the nested Cover. It
 * also turns the like status string into an enum.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTrendGoods {
    private static final String TAG = DiscoverTrendGoods.class.getSimpleName();

    public enum LikeStatus {
        LIKE("like"),
        UNLIKE("unlike"),
        NORMAL("");

        LikeStatus(String status) {
        }
    }

    public static DiscoverTrendGoods fromPojo(Pojo pojo) {
        DiscoverTrendGoods dtg = new DiscoverTrendGoods();
        // Most of the copying sits inside one try. A null pojo fails at the first line and returns
        // an object with only its defaults: empty coverUrl and title, and a null likeStatus. A
        // failure partway, such as in Tag.valueOf, leaves every later field at its default.
        try {
            dtg.goodsId = pojo.id;
            // Without a cover, coverUrl keeps its empty default and sharpRatio stays 0.
            if (pojo.cover != null) {
                dtg.coverUrl = pojo.cover.picUrl;
                // Cover holds the ratio as a float, so fractional ratios such as 0.75 are kept.
                dtg.sharpRatio = pojo.cover.sharpRatio;
            }
            // title becomes null here, replacing the empty default, when the JSON had no title.
            dtg.title = pojo.title;
            dtg.likeNum = pojo.likeNum;
            dtg.unlikeNum = pojo.unlikeNum;
            // The constant is chosen by comparing the raw string. Any other value, including null
            // or an empty string, gives NORMAL.
            if ("like".equals(pojo.likeStatus)) {
                dtg.likeStatus = LikeStatus.LIKE;
            } else if ("unlike".equals(pojo.likeStatus)) {
                dtg.likeStatus = LikeStatus.UNLIKE;
            } else {
                dtg.likeStatus = LikeStatus.NORMAL;
            }
            // tags stays null unless the cover carries a tag list. Each Tag.Pojo is converted in
            // turn, so the list keeps the JSON order.
            if (pojo.cover != null && pojo.cover.tags != null) {
                dtg.tags = new ArrayList<>();
                for (Tag.Pojo t : pojo.cover.tags) {
                    dtg.tags.add(Tag.valueOf(t));
                }
            }
            dtg.hotNum = pojo.hotNum;
            dtg.addTime = pojo.addTime;
            dtg.goodsNum = pojo.goodsNum;
            dtg.wantUserCount = pojo.wantUserCount;
            dtg.haveUserCount = pojo.haveUserCount;
            dtg.wantStatus = pojo.wantStatus;
            dtg.haveStatus = pojo.haveStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These are copied outside the try with their own null check, so the trend title and
        // subtitle are still set when a step above threw.
        if (pojo != null) {
            dtg.trendTitle = pojo.trendTitle;
            dtg.trendSubtitle = pojo.trendSubtitle;
        }
        return dtg;
    }

    public long goodsId;
    /**
     * Stays an empty string without a cover, but becomes null when a cover is present with no
     * pic_url.
     */
    public String coverUrl = "";
    public float sharpRatio;
    public List<Tag> tags;
    public String title = "";
    public int likeNum;
    public int unlikeNum;
    public LikeStatus likeStatus;
    public int hotNum;
    public long addTime;
    public int goodsNum;
    public int wantUserCount;
    public int haveUserCount;
    public int wantStatus;
    public int haveStatus;
    public String trendTitle;
    public String trendSubtitle;

    @JsonObject
    public static class Pojo {
        public Pojo() {
        }

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "cover")
        public DiscoverTrendGoods.Cover cover;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "like_num")
        public int likeNum;

        @JsonField(name = "unlike_num")
        public int unlikeNum;

        @JsonField(name = "like_status")
        public String likeStatus;

        @JsonField(name = "show_num")
        public int showNum;

        @JsonField(name = "comment_num")
        public int commentNum;

        @JsonField(name = "hot_num")
        public int hotNum;

        @JsonField(name = "nice_time")
        public String niceTime;

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "goods_num")
        public int goodsNum;

        @JsonField(name = "want_user_count")
        public int wantUserCount;

        @JsonField(name = "have_user_count")
        public int haveUserCount;

        @JsonField(name = "want_status")
        public int wantStatus;

        @JsonField(name = "have_status")
        public int haveStatus;

        /** The trend this goods belongs to: its title and subtitle (the trend goods page's header). */
        @JsonField(name = "trend_title")
        public String trendTitle;

        @JsonField(name = "trend_subtitle")
        public String trendSubtitle;
    }

    /**
     * Nested cover object of a trend goods item as it appears in JSON; fromPojo reads all three of
     * its fields.
     */
    @JsonObject
    public static class Cover {
        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "sharp_ratio")
        public float sharpRatio;

        @JsonField(name = "tag")
        public List<Tag.Pojo> tags;
    }
}
