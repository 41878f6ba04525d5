/*
 * Holds a user recommended on an empty feed in the form the app uses: a User, a list of Show
 * previews and a relation label in Chinese and English. fromPojo builds it from the parsed JSON
 * Pojo. It copies profile fields into a new User, takes the first relation text for each language
 * and turns each PicPojo into a one-image Show. getRelation then picks the label for the current
 * locale.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EmptyFeedRecommendUser {
    /**
     * Set only by fromPojo. Null when the pojo had no relation or the "cn" lookup threw. Because
     * "cn" is read before "en", a missing "en" still leaves the Chinese text set.
     */
    private String chineseRelation;

    private String englishRelation;
    public User user;

    /**
     * Null unless the pojo's pics list was non-null.
     */
    public List<Show> shows;

    /**
     * Each PicPojo becomes a Show with one Image that carries the border flag, sharpness, aspect
     * ratio and the 210 URL. picUrl is not copied. A type of 1 maps to VIDEO, and any other value
     * maps to NORMAL. A null element throws; the exception is printed and the shows built so far
     * are returned.
     */
    private static List<Show> toShows(List<Pojo.PicPojo> pics) {
        List<Show> shows = new ArrayList<>();
        try {
            for (Pojo.PicPojo pic : pics) {
                Show show = new Show();
                show.id = pic.id;
                show.imgCounts = pic.imagesCount;
                Image image = new Image();
                image.hasWhiteBorder = pic.hasWhiteBorder;
                image.sharpRatio = pic.sharpRatio;
                image.imageRatio = pic.imageRatio;
                image.pic210Url = pic.picR210Url;
                show.images = Collections.singletonList(image);
                show.type = (pic.type == 1) ? ShowTypes.VIDEO : ShowTypes.NORMAL;
                shows.add(show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shows;
    }

    /**
     * Never returns null. Any exception is printed and the partly filled object is returned. For
     * example, a null pojo gives a freshly created User and null shows and relations.
     */
    public static EmptyFeedRecommendUser fromPojo(Pojo pojo) {
        EmptyFeedRecommendUser emptyFeedRecommendUser = new EmptyFeedRecommendUser();
        try {
            emptyFeedRecommendUser.user = new User();
            emptyFeedRecommendUser.user.setUid(pojo.uid);
            emptyFeedRecommendUser.user.name = pojo.name;
            emptyFeedRecommendUser.user.avatar = pojo.avatar;
            emptyFeedRecommendUser.user.description = pojo.description;
            emptyFeedRecommendUser.user.verified = pojo.verified;
            emptyFeedRecommendUser.user.verifiedReason = pojo.verifiedReason;
            emptyFeedRecommendUser.user.verifyInfo = pojo.verifyInfo;
            emptyFeedRecommendUser.user.follow = pojo.follow;

            // Only the first entry's text under "cn" and "en" is kept. If either key is absent or
            // its list is empty, the exception is printed and the pics step still runs.
            if (pojo.relation != null) {
                try {
                    emptyFeedRecommendUser.chineseRelation = pojo.relation.get("cn").get(0).text;
                    emptyFeedRecommendUser.englishRelation = pojo.relation.get("en").get(0).text;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null pics leaves shows null rather than empty. A Pojo whose "pics" key was absent
            // keeps its default empty list and yields an empty shows list.
            if (pojo.pics != null) {
                emptyFeedRecommendUser.shows = toShows(pojo.pics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emptyFeedRecommendUser;
    }

    /**
     * The locale is checked on each call, so the result follows the application's current locale.
     * Either branch may return null.
     */
    public String getRelation() {
        return SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? chineseRelation
                : englishRelation;
    }

    public String getChineseRelation() {
        return chineseRelation;
    }

    public String getEnglishRelation() {
        return englishRelation;
    }

    @JsonObject
    public static class Pojo {
        /**
         * Passed to User.setUid by fromPojo.
         */
        @JsonField(name = "id")
        public long uid;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar_70")
        public String avatar;

        @JsonField(name = "avatar_origin")
        public String avatarOrigin;

        @JsonField(name = "description")
        public String description;

        /**
         * Kept as the raw string and copied as is to User.verified.
         */
        @JsonField(name = "is_verified")
        public String verified;

        @JsonField(name = "verified_reason")
        public String verifiedReason;

        @JsonField(name = "verify_info")
        public User.VerifyInfo verifyInfo;

        @JsonField(name = "follow", typeConverter = YesNoConverter.class)
        public boolean follow;

        /**
         * Keyed by language code. fromPojo reads only "cn" and "en", and only the first entry of
         * each list.
         */
        @JsonField(name = "relation")
        public Map<String, List<RelationPojo>>relation;

        /**
         * Starts empty, so an absent "pics" key yields an empty list. The mapper replaces it with
         * null when the key is present but not an array.
         */
        @JsonField(name = "pics")
        public List<PicPojo> pics = new ArrayList<>();

        @JsonObject
        public static class PicPojo {
            @JsonField(name = "id")
            public long id;

            @JsonField(name = "pic_url")
            public String picUrl;

            @JsonField(name = "pic_r210_url")
            public String picR210Url;

            @JsonField(name = "images_count")
            public int imagesCount;

            @JsonField(name = "has_white_border", typeConverter = YesNoConverter.class)
            public boolean hasWhiteBorder;

            @JsonField(name = "sharp_ratio")
            public float sharpRatio;

            @JsonField(name="image_ratio")
            public float imageRatio;

            @JsonField(name="type")
            public long type;
        }

        @JsonObject
        public static class RelationPojo {
            @JsonField(name = "text")
            public String text;
            @JsonField(name = "color")
            public String color;
        }
    }
}
