/*
 * Holds the goods-detail response and turns its raw JSON records into the objects the rest of the
 * app uses. LoganSquare fills the @JsonObject Pojo classes, starting from the code and data keys.
 * Each nested type then has a static fromPojo that copies what it needs into a plain object, and
 * DataEntity.fromPojo drives the whole conversion by calling the Goods, Cover, UgcDetail and
 * comment converters. Each converter catches any exception, prints it and returns what it had
 * built so far, so a bad record yields a partly filled object instead of a thrown error.
 */
package com.quaronia.main.discovery.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class TrendGoodsDetail {
    /**
     * responseCode is 0 when the code key is absent.
     */
    @JsonField(name = "code")
    public int responseCode;
    /**
     * Null when data is missing or is not an object. Callers pass it to DataEntity.fromPojo to get
     * the usable form.
     */
    @JsonField(name = "data")
    public DataEntity.Pojo dataEntity;

    /**
     * Plain form of a goods record, filled by fromPojo, with brands as converted Brand objects and
     * likeStatus as an enum instead of text.
     */
    public static final class Goods {
        public long goodsId;
        public String title;
        public List<Brand> brands; //品牌列表
        public DiscoverTrendGoods.LikeStatus likeStatus;
        public int likeNum;
        public int unlikeNum;
        public int showNum;
        public int commentNum;
        public int coverShowNum;

        @JsonObject
        public static class BrandPojo {
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "picture")
            public String picture;
            @JsonField(name = "type")
            public String type;
        }

        @JsonObject
        public static class Pojo {
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "brands")
            public List<BrandPojo> brands; //品牌列表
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
            @JsonField(name = "cover_show_num")
            public int coverShowNum;
            @JsonField(name = "description")
            public String description;
        }

        /**
         * Copies the id, title and counters, maps the likeStatus text and converts each brand. A
         * null goodsPojo throws at the first read and the exception is caught, so the result is a
         * Goods with zero counters, a null title and a null likeStatus. Goods has no description
         * field, so description stays on the Pojo only.
         */
        public static Goods fromPojo(Pojo goodsPojo) {
            Goods goods = new Goods();
            try {
                goods.goodsId = goodsPojo.id;
                goods.title = goodsPojo.title;
                goods.likeNum = goodsPojo.likeNum;
                goods.unlikeNum = goodsPojo.unlikeNum;
                // For example, "like" gives LIKE and "unlike" gives UNLIKE, while null, "" or any
                // other text gives NORMAL. The check is case-sensitive, so "Like" gives NORMAL.
                if ("like".equals(goodsPojo.likeStatus)) {
                    goods.likeStatus = DiscoverTrendGoods.LikeStatus.LIKE;
                } else if ("unlike".equals(goodsPojo.likeStatus)) {
                    goods.likeStatus = DiscoverTrendGoods.LikeStatus.UNLIKE;
                } else {
                    goods.likeStatus = DiscoverTrendGoods.LikeStatus.NORMAL;
                }
                goods.showNum = goodsPojo.showNum;
                goods.commentNum = goodsPojo.commentNum;
                goods.coverShowNum = goodsPojo.coverShowNum;
                // brands stays null for both a null and an empty list, so callers must check for
                // null rather than for emptiness.
                if (goodsPojo.brands != null && goodsPojo.brands.size() > 0) {
                    List<Brand> brands = new ArrayList<Brand>();
                    for (Goods.BrandPojo brandPojo : goodsPojo.brands) {
                        // Null entries, such as the null a non-object array element parses to, are
                        // skipped, so brands can be shorter than the JSON array.
                        if (brandPojo == null) {
                            continue;
                        }
                        Brand brand = new Brand();
                        brand.id = brandPojo.id;
                        brand.name = brandPojo.name;
                        brand.pic = brandPojo.picture;
                        // Brand.Type.getInstance receives the raw text, which may be null.
                        brand.type = Brand.Type.getInstance(brandPojo.type);
                        brands.add(brand);
                    }
                    goods.brands = brands;
                }
            } catch (Exception e) {
                // Any exception stops conversion at that point, and fields set before it keep
                // their values.
                e.printStackTrace();
            }
            return goods;
        }
    }

    /**
     * Plain cover form that carries only converted images. The images list starts empty and
     * fromPojo only appends to it, so it is never null.
     */
    @JsonObject
    public static class Cover {
        public List<Image> images = new ArrayList<>();

        @JsonObject
        public static class Pojo {
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "add_time")
            public long addTime;
            @JsonField(name = "nice_time")
            public String niceTime;
            @JsonField(name = "pic_url")
            public String picUrl;
            @JsonField(name = "images")
            public List<Image.Pojo> images;
            @JsonField(name = "images_count")
            public int imagesCount;

            @JsonField(name = "content")
            public String content;

        }

        /**
         * Converts each Image.Pojo in order with Image.fromPojo. Only images are carried over, and
         * id, the times, content and pic_url stay on the Pojo. If coverPojo is null the exception
         * is caught and an empty Cover comes back.
         */
        public static Cover fromPojo(Pojo coverPojo) {
            Cover cover = new Cover();
            try {
                if (coverPojo.images != null) {
                    if (coverPojo.images.size() > 0) {
                        for (int i = 0; i < coverPojo.images.size(); i++) {
                            cover.images.add(Image.fromPojo(coverPojo.images.get(i)));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cover;
        }
    }

    /**
     * Plain show form which, like Cover, keeps only converted images in a list that starts empty.
     */
    public static final class UgcDetail {

        public List<Image> images = new ArrayList<>();

        @JsonObject
        public static class Pojo {

            @JsonField(name = "id")
            public long id;
            @JsonField(name = "content")
            public String content;
            @JsonField(name = "pic_url")
            public String picUrl;
            @JsonField(name = "likeStr")
            public String likeStr;
            @JsonField(name = "likeNum")
            public int likeNum;
            @JsonField(name = "nice_time")
            public String niceTime;
            @JsonField(name = "images_count")
            public int imagesCount;
            @JsonField(name = "images")
            public List<Image.Pojo> images;
            @JsonField(name = "add_time")
            public String addTime;
            @JsonField(name = "user_info")
            public User userInfo;
        }

        /**
         * Converts each image and then prefers the Pojo element's own picUrl when it is non-empty.
         * A null element makes the picUrl read throw, and the catch then returns a summary holding
         * only the images before it.
         */
        public static UgcDetail fromPojo(Pojo ugcDetailPojo) {
            UgcDetail summary = new TrendGoodsDetail.UgcDetail();
            try {
                // result is not used
                "yes".equals(ugcDetailPojo.likeStr);
                if (ugcDetailPojo.images != null) {
                    if (ugcDetailPojo.images.size() > 0) {
                        for (int i = 0; i < ugcDetailPojo.images.size(); i++) {
                            Image image = Image.fromPojo(ugcDetailPojo.images.get(i));
                            // TextUtils.isEmpty is true for null and for a zero-length string. In
                            // both cases the image keeps whatever Image.fromPojo set, while a
                            // non-empty picUrl overwrites it.
                            if (!TextUtils.isEmpty(ugcDetailPojo.images.get(i).picUrl)) {
                                image.picUrl = ugcDetailPojo.images.get(i).picUrl;
                            }
                            summary.images.add(image);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return summary;
        }
    }

    /**
     * Plain form of the data payload. Its lists are null when the JSON list was missing or empty.
     */
    public static final class DataEntity {
        private static final String TAG = TrendGoodsDetail.class.getSimpleName();

        public Goods goods;
        public List<Cover> covers;
        public List<TrendGoodsCommentListData.Comment> comments;
        public List<User> likeUnlikeUsers;
        public List<UgcDetail> shows;

        @JsonObject
        public static class Pojo {

            @JsonField(name = "goods")
            public Goods.Pojo goods;

            @JsonField(name = "cover_shows")
            public List<Cover.Pojo> coverShows;

            @JsonField(name = "cover_nextkey")
            public String coverNextKey;

            @JsonField(name = "comments")
            public List<TrendGoodsCommentListData.Comment.Pojo> comments;

            @JsonField(name = "like_unlike_users")
            public List<User> likeUnlikeUsers;

            @JsonField(name = "shows")
            public List<UgcDetail.Pojo> shows;

            @JsonField(name = "show_nextkey")
            public String showNextKey;
        }

        /**
         * Builds each part in order: goods, covers, users, shows, comments. Goods.fromPojo catches
         * its own errors and always returns an object, so goods is set unless dataEntityPojo
         * itself is null. In that case the exception is caught here and every field stays null.
         * The paging keys cover_nextkey and show_nextkey are not copied.
         */
        public static DataEntity fromPojo(Pojo dataEntityPojo) {
            DataEntity dataEntity = new DataEntity();
            try {
                dataEntity.goods = Goods.fromPojo(dataEntityPojo.goods);
                // covers, shows and comments are created only for non-empty lists, so an empty
                // JSON array and a missing key both leave the field null.
                if (dataEntityPojo.coverShows != null && dataEntityPojo.coverShows.size() > 0) {
                    dataEntity.covers = new ArrayList<>();
                    for (int i = 0; i < dataEntityPojo.coverShows.size(); ++i) {
                        dataEntity.covers.add(Cover.fromPojo(dataEntityPojo.coverShows.get(i)));
                    }
                }
                // Plain assignment shares the Pojo's list object, so a change made through either
                // reference shows in both.
                dataEntity.likeUnlikeUsers = dataEntityPojo.likeUnlikeUsers;
                if (dataEntityPojo.shows != null && dataEntityPojo.shows.size() > 0) {
                    dataEntity.shows = new ArrayList<>();
                    for (int i = 0; i < dataEntityPojo.shows.size(); ++i) {
                        dataEntity.shows.add(UgcDetail.fromPojo(dataEntityPojo.shows.get(i)));
                    }
                }
                if (dataEntityPojo.comments != null && dataEntityPojo.comments.size() > 0) {
                    dataEntity.comments = new ArrayList<>();
                    for (int i = 0; i < dataEntityPojo.comments.size(); ++i) {
                        dataEntity.comments.add(TrendGoodsCommentListData.Comment.fromPojo(dataEntityPojo.comments.get(i)));
                    }
                }
            } catch (Exception e) {
                // Fields assigned before a failure keep their values, and later ones stay null.
                e.printStackTrace();
            }
            return dataEntity;
        }
    }

}
