/*
 * Defines the trend-goods detail model in two layers. The @JsonObject classes (the outer response,
 * DataEntity.Pojo, Goods.Pojo, Goods.BrandPojo and Cover) match the JSON keys that LoganSquare
 * binds through @JsonField. DataEntity and Goods are plain view-side holders built from them by
 * the static fromPojo methods. DataEntity.fromPojo takes a parsed DataEntity.Pojo and calls
 * Goods.fromPojo on its goods part. Cover and User objects pass through both layers unchanged.
 */
package com.quaronia.main.views.trendgoodsview.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;

import java.util.List;

/**
 * 潮物数据实体Pojo
 */
@JsonObject
public class TrendGoodsDetailV2 {

    /**
     * Read as an int; stays 0 when the key is absent or null.
     */
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public DataEntity.Pojo data;

    /**
     * View-side form of the data block; it has no JSON annotations and is filled by fromPojo.
     */
    public static final class DataEntity {

        private static final String TAG = TrendGoodsDetailV2.class.getSimpleName();

        public Goods goods;
        public List<Cover> covers;
        public List<User> haveUsers;
        public List<User> wantUsers;

        /**
         * Copies the list references, so covers, haveUsers and wantUsers are the same List objects
         * as on the Pojo, and a change to one shows in the other. A null pojo throws on the first
         * read, which is caught and printed, and a DataEntity with all fields null is returned. A
         * null pojo.goods instead yields a Goods with default values, because Goods.fromPojo
         * catches its own exception.
         */
        public static DataEntity fromPojo(Pojo pojo) {
            DataEntity data = new DataEntity();
            try {
                data.goods = Goods.fromPojo(pojo.goods);
                data.covers = pojo.coverShows;
                data.haveUsers = pojo.haveUsers;
                data.wantUsers = pojo.wantUsers;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }
        /**
         * 潮物数据实体Pojo
         */
        @JsonObject
        public static class Pojo {

            @JsonField(name = "goods")
            public Goods.Pojo goods;

            @JsonField(name = "cover_nextkey")
            public String coverNextKey;

            /**
             * Built only from a JSON array; any other value leaves it null, and entries may be
             * null.
             */
            @JsonField(name = "cover_shows")
            public List<Cover> coverShows;

            @JsonField(name = "show_nextkey")
            public String showNextKey;

            @JsonField(name = "have_users")
            public List<User> haveUsers;

            @JsonField(name = "want_users")
            public List<User> wantUsers;

        }

    }

    /**
     * View-side goods record filled by fromPojo from a Goods.Pojo; it carries no JSON annotations.
     */
    public static final class Goods {

        public long id;

        /**
         * 标题
         */
        public String title;

        /**
         * 描述
         */
        public String description;

        /**
         * 图片总数
         */
        public int coverShowNum;

        public int haveUserCount;

        public int wantUserCount;

        /**
         * Shares the Cover instance of the Pojo it came from, not a copy.
         */
        public Cover coverShow;

        /**
         * 类型
         */
        public String autoType;

        /**
         * 品牌
         */
        public String goodsBrand;

        /**
         * 货号
         */
        public String productNumber;

        /**
         * 性别
         */
        public String gender;

        /**
         * 品类
         */
        public String category;

        /**
         * 发售时间
         */
        public String timeToMarket;

        /**
         * 拥有
         *      0：未拥有 1：已拥有
         */
        public int haveStatus;

        /**
         * 想要
         *      0：未想要 1：已想要
         */
        public int wantStatus;

        /**
         * Holds the boolean already converted by YesNoConverter on the Pojo side.
         */
        public boolean isLight;

        /**
         * Copies fields one by one; showNum, commentNum, likeNum and unlikeNum stay on the Pojo. A
         * null pojo throws on the first read, and that exception is caught, so the result is a
         * Goods with 0, false and null fields rather than a thrown exception.
         */
        public static Goods fromPojo(Pojo pojo) {
            Goods goods = new Goods();
            try {
                goods.id = pojo.id;
                goods.title = pojo.title;
                goods.description = pojo.description;
                goods.coverShowNum = pojo.coverShowNum;
                goods.autoType = pojo.autoType;
                goods.goodsBrand = pojo.goodsBrand;
                goods.productNumber = pojo.productNumber;
                goods.gender = pojo.gender;
                goods.category = pojo.category;
                goods.timeToMarket = pojo.timeToMarket;
                goods.haveStatus = pojo.haveStatus;
                goods.wantStatus = pojo.wantStatus;
                goods.haveUserCount = pojo.haveUserCount;
                goods.wantUserCount = pojo.wantUserCount;
                goods.coverShow = pojo.coverShow;
                goods.isLight = pojo.isLight;

                if (!TextUtils.isEmpty(pojo.likeStatus)) {
                    if (pojo.likeStatus.equals("like")) {
                        DiscoverTrendGoods.LikeStatus status = DiscoverTrendGoods.LikeStatus.LIKE;
                    } else if (pojo.likeStatus.equals("unlike")) {
                        DiscoverTrendGoods.LikeStatus status = DiscoverTrendGoods.LikeStatus.UNLIKE;
                    } else {
                        DiscoverTrendGoods.LikeStatus status = DiscoverTrendGoods.LikeStatus.NORMAL;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return goods;
        }

        @JsonObject
        public static class Pojo {

            @JsonField(name = "id")
            public long id;

            /**
             * 标题
             */
            @JsonField(name = "title")
            public String title;

            /**
             * 描述
             */
            @JsonField(name = "description")
            public String description;

            /**
             * 图片总数
             */
            @JsonField(name = "show_num")
            public int showNum;

            /**
             * Separate from showNum: fromPojo copies cover_show_num into Goods.coverShowNum, while
             * show_num stays only on the Pojo.
             */
            @JsonField(name = "cover_show_num")
            public int coverShowNum;

            @JsonField(name = "comment_num")
            public int commentNum;

            @JsonField(name = "like_num")
            public int likeNum;

            @JsonField(name = "unlike_num")
            public int unlikeNum;

            @JsonField(name = "want_user_count")
            public int wantUserCount;

            @JsonField(name = "have_user_count")
            public int haveUserCount;

            /**
             * Kept as the raw JSON string; parsing does no enum conversion.
             */
            @JsonField(name = "like_status")
            public String likeStatus;

            @JsonField(name = "cover_show")
            public Cover coverShow;

            /**
             * 类型
             */
            @JsonField(name = "auto_type")
            public String autoType;

            /**
             * 品牌
             */
            @JsonField(name = "goods_brand")
            public String goodsBrand;

            /**
             * 货号
             */
            @JsonField(name = "product_number")
            public String productNumber;

            /**
             * 性别
             */
            @JsonField(name = "gender")
            public String gender;

            /**
             * 品类
             */
            @JsonField(name = "category")
            public String category;

            /**
             * 发售时间
             */
            @JsonField(name = "time_to_market")
            public String timeToMarket;

            /**
             * 拥有
             *      0：未拥有 1：已拥有
             */
            @JsonField(name = "have_status")
            public int haveStatus;

            /**
             * 想要
             *      0：未想要 1：已想要
             */
            @JsonField(name = "want_status")
            public int wantStatus;

            /**
             * Goes through YesNoConverter in both directions instead of being a JSON boolean, so
             * the form on the wire is whatever that converter reads and writes.
             */
            @JsonField(name = "is_light", typeConverter = YesNoConverter.class)
            public boolean isLight;

        }

        @JsonObject
        public static class BrandPojo {

            @JsonField(name = "id")
            public long id;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "type")
            public String type;

        }

    }

    /**
     * Image record shared by Goods.Pojo.coverShow, Goods.coverShow and the cover lists; each
     * pic_*_url is a separate string that is null when absent.
     */
    @JsonObject
    public static class Cover {

        @JsonField(name = "gid")
        public long gid;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "pic_210_url")
        public String pic210Url;

        @JsonField(name = "pic_320_url")
        public String pic320Url;

        @JsonField(name = "pic_640_url")
        public String pic640Url;

        @JsonField(name = "pic_750_url")
        public String pic750Url;

        /**
         * Stays 0 when the key is missing, and serialize always writes it.
         */
        @JsonField(name = "sharp_ratio")
        public int sharpRatio;

    }

}
