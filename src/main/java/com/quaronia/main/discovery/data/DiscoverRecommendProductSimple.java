package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐晒单
 */
public class DiscoverRecommendProductSimple {
    private static final String TAG = DiscoverRecommendProductSimple.class.getSimpleName();

    public long id;

    /**
     * These defaults survive only if the copy in fromPojo fails before reaching them, or, for
     * picUrl, if the cover is null; otherwise null values from the Pojo replace them.
     */
    public String picUrl = "";

    public String title = "";

    public String description = "";

    public float score;

    public int showNum;

    public int commentNum;

    public List<Tag> tags;

    /**
     * Exceptions are caught and the partly filled result is returned. With cover null, picUrl
     * keeps its default and tags stays null, while the other fields are copied.
     */
    public static DiscoverRecommendProductSimple fromPojo(Pojo pojo) {
        DiscoverRecommendProductSimple result = new DiscoverRecommendProductSimple();
        {
            try {
                result.id = pojo.id;
                result.picUrl = pojo.cover != null ? pojo.cover.picUrl : result.picUrl;
                result.title = pojo.title;
                result.description = pojo.description;
                result.score = pojo.score;
                result.showNum = pojo.showNum;
                result.commentNum = pojo.commentNum;
                // tags stays null when the cover has no tag array, while an empty array gives an
                // empty list.
                if (pojo.cover != null && pojo.cover.tags != null) {
                    result.tags = new ArrayList<>();
                    for (Tag.Pojo currentItem : pojo.cover.tags) {
                        result.tags.add(Tag.valueOf(currentItem));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "id")
        public long id;
        @JsonField(name = "cover")
        public Cover cover;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "description")
        public String description;
        @JsonField(name = "score")
        public float score;
        @JsonField(name = "show_num")
        public int showNum;
        @JsonField(name = "comment_num")
        public int commentNum;

    }


    @JsonObject
    public static  class Cover {

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "tag")
        public List<Tag.Pojo> tags;

    }

}
