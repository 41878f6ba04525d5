/*
 * Converts a parsed recommended-tag JSON object into a display model. fromPojo wraps the id, name,
 * type and sub_description in a Brand held by a new Tag. It sets followed from the is_followed
 * string and keeps at most four shows, each converted with Show.valueOf. Exceptions are printed
 * rather than thrown, so callers always get a result, possibly only partly filled.
 */
package com.quaronia.main.discovery.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRecommendTag {
    private static final String TAG = DiscoverRecommendTag.class.getSimpleName();
    public Tag tag;
    public String reason = ""; // 推荐原因
    public List<Show> shows; // 秀图列表 最多4个
    public String uniqLogId; // 数据打点id
    public boolean followed = false;//是否已经关注
    public String type = "";//tag类型

    @JsonObject
    public static class Pojo {

        @JsonField(name = "id")
        public long id;  // id

        @JsonField(name = "name")
        public String name; // 名字

        @JsonField(name = "picture")
        public String picture; // icon头像

        @JsonField(name = "reason")
        public String reason; // 推荐原因

        @JsonField(name = "uniq_log_id")
        public String uniqLogId; // 数据打点id

        @JsonField(name = "shows")
        public List<Show.Pojo> shows; // 秀图列表

        @JsonField(name = "is_followed")
        public String isFollowed;//是否已经关注

        @JsonField(name = "type")
        public String type;//tag类型

        @JsonField(name = "sub_description")
        public String subDescription;//描述信息

        @JsonField(name = "redirect_description")
        public String redirectDescription;//跳转信息

        @JsonField(name = "verified")
        public String verified;//认证信息


    }

    public static DiscoverRecommendTag fromPojo(Pojo pojo) {
        DiscoverRecommendTag result = new DiscoverRecommendTag();
        try {
            // A missing reason key replaces the "" default with null.
            result.reason = pojo.reason;
            result.uniqLogId = pojo.uniqLogId;
            Tag tag = new Tag();

            Brand brand = new Brand();
            brand.id = pojo.id;
            brand.name = pojo.name;
            // The same raw type string is also stored in result.type below, so both the Brand and
            // the model carry it.
            brand.type = Brand.Type.getInstance(pojo.type);
            brand.desc = pojo.subDescription;
            tag.brand = brand;


            result.tag = tag;

            result.type = pojo.type;

            // Only the exact, case-sensitive string "yes" counts as followed, so null, "", "no"
            // and "YES" all give false.
            result.followed = !TextUtils.isEmpty(pojo.isFollowed) && pojo.isFollowed.equals("yes");

            // The list is created before reading pojo.shows, so a missing shows array throws
            // inside the try and leaves an empty list, with the earlier fields already set.
            result.shows = new ArrayList<>();
            // The count is capped at four: for example, 7 shows keep indices 0 to 3, and 2 shows
            // keep both.
            int max = Math.min(pojo.shows.size(), 4);
            for (int i = 0; i < max; i++) {
                result.shows.add(Show.valueOf((pojo.shows.get(i))));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
