/*
 * Holds one page of rank entries with bottom text and a list of channel actions, on top of the
 * fields inherited from BaseNextKeyListPojo. Each @JsonField name gives the JSON key that the
 * mappers read and write. Each nested @JsonObject class has its own mapper, and the RankItem
 * mapper calls those for its five nested objects.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SkuRankData extends BaseNextKeyListPojo {
    /**
     * Filled from the "list" array. It stays null when the key is absent or not an array, and it
     * may hold null entries for non-object elements.
     */
    @JsonField(name = "list")
    public List<RankItem> rankItems;

    @JsonField(name = "bottom_tips")
    public String bottomTips;

    /**
     * The JSON key is the singular "action" even though the field holds a list of
     * SkuRankConfig.Channel.
     */
    @JsonField(name = "action")
    public List<SkuRankConfig.Channel> actions;

    /**
     * <p>
     * 点评
     * </p>
     */
    @JsonObject
    public static class CommentItem {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;
    }

    /**
     * <p>
     * title icon信息
     * </p>
     */
    @JsonObject
    public static class IconItem {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "background")
        public String background;
    }

    /**
     * <p>
     * 商品的其他信息
     * </p>
     */
    @JsonObject
    public static class InfoItem {
        @JsonField(name = "first_text")
        public String firstText;

        @JsonField(name = "last_text")
        public String lastText;

        @JsonField(name = "price")
        public String price;
    }

    /**
     * <p>
     * 商品信息
     * </p>
     */
    @JsonObject
    public static class SkuItem {
        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "goods_id")
        public String goodsId;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "name")
        public String name;
    }

    /**
     * <p>
     * 推荐语
     * </p>
     */
    @JsonObject
    public static class RecommendIcon {
        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "font_color")
        public String fontColor;
    }

    /**
     * <p>
     * 排行榜每一条数据信息
     * </p>
     */
    @JsonObject
    public static class RankItem {
        /**
         * Each of these five fields is null when its key is absent or its value is not a JSON
         * object.
         */
        @JsonField(name = "comment")
        public CommentItem comment;

        @JsonField(name = "title_icon")
        public IconItem titleIcon;

        @JsonField(name = "infos")
        public InfoItem infos;

        @JsonField(name = "recommend_icon")
        public RecommendIcon recommendIcon;

        @JsonField(name = "goods_info")
        public SkuItem goodsInfo;
    }
}
