/*
 * Turns a parsed "recommended product top list" JSON object into a flat model with public fields.
 * LoganSquare fills Pojo, along with its nested Cover and TopList entries, from the JSON keys
 * named in the annotations. fromPojo then copies the plain fields, takes the cover picture URL,
 * and converts each cover tag with Tag.valueOf. The TopList entries are reused as they are. Any
 * exception during conversion is printed, and the partly filled result is still returned.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRecommendProductTop {

    private static final String TAG = DiscoverRecommendProductTop.class.getSimpleName();
    public long id;  // id
    public String coverUrl = ""; // 封面图片
    public String title = ""; // 榜列表标题
    public String description = ""; // 榜单描述
    public float score; // 评分
    public int showNum; // 展示次数
    public int commentNum; // 评论数
    public List<TopList> topLists; //商品条目数组
    public List<Tag> tags; // 标签数组

    @JsonObject
    public static class Pojo {

        @JsonField(name = "id")
        public long id;  // id

        @JsonField(name = "cover")
        public Cover cover;  // 封面图片

        @JsonField(name = "title")
        public String title; // 榜列表标题

        @JsonField(name = "description")
        public String description; // 榜单描述

        @JsonField(name = "score")
        public float score; // 评分

        @JsonField(name = "show_num")
        public int showNum; // 展示次数

        @JsonField(name = "comment_num")
        public int commentNum; // 评论数

        @JsonField(name = "toplist")
        public List<TopList> topList; //商品条目数组

    }

    @JsonObject
    public static class Cover {

        @JsonField(name = "pic_url")
        public String picUrl; // 封面图片

        @JsonField(name = "tag")
        public List<Tag.Pojo> tags; // 标签

    }

    @JsonObject
    public static class TopList {

        @JsonField(name = "pic_url")
        public String picUrl; // 商品图片

        @JsonField(name = "sid")
        public String sid; // 商品sid

        @JsonField(name = "user_name")
        public String userName; // 用户名称

        @JsonField(name = "user_avatar")
        public String userAvatar; // 用户头像

        @JsonField(name = "user_id")
        public long userId; // 用户id

        /**
         * rank has no JsonField, so parsing leaves it at -1, and fromPojo never changes it.
         */
        public int rank = -1; // 名次

    }

    /**
     * Because the defaults are set at construction, a null pojo ends in the catch with id 0,
     * coverUrl "", and null lists.
     */
    public static DiscoverRecommendProductTop fromPojo(DiscoverRecommendProductTop.Pojo pojo) {
        DiscoverRecommendProductTop result = new DiscoverRecommendProductTop();
        try {
            result.id = pojo.id;
            // A missing cover leaves coverUrl as "" and tags as null; the other fields are still set.
            result.coverUrl = pojo.cover != null ? pojo.cover.picUrl : result.coverUrl;
            // This assignment and the next overwrite the "" defaults, so a missing JSON key leaves
            // title or description null.
            result.title = pojo.title;
            result.description = pojo.description;
            result.score = pojo.score;
            result.showNum = pojo.showNum;
            result.commentNum = pojo.commentNum;
            // This shares the Pojo's list object rather than copying it, so changes through either
            // reference show up in both.
            result.topLists = pojo.topList;

            // Tags are built only when both cover and its tag list exist, and an empty tag array
            // yields an empty ArrayList rather than null.
            if (pojo.cover != null && pojo.cover.tags != null) {
                result.tags = new ArrayList<>();
                for (Tag.Pojo it : pojo.cover.tags) {
                    result.tags.add(Tag.valueOf(it));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
