/*
 * Holds star-piece information for the live room as plain fields, built from the JSON-bound Pojo
 * and ContributorPojo nested here. fromPojo copies the texts and star pieces across and turns each
 * ContributorPojo into a Contributor whose user comes from User.valueOf.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public class LivePiecesInfo {
    /**
     * 星碎片提示语
     */
    public String detail;
    /**
     * 星碎片详情链接
     */
    public String detailUrl;
    /**
     * 贡献榜
     */
    public List<Contributor> contributors;
    /**
     * 星碎片
     */
    public LiveStarPieces starPieces;

    public static LivePiecesInfo fromPojo(Pojo pojo) {
        LivePiecesInfo entity = new LivePiecesInfo();
        try {
            entity.detail = pojo.detail;
            entity.detailUrl = pojo.detailUrl;
            List<Contributor> contributors = new ArrayList<>();
            // A null pojo, a null contributor list or a null element throws inside the try. The
            // exception is printed and the entity returns with whatever was copied before. With a
            // null list, only detail and detailUrl are set, and contributors and starPieces stay
            // null.
            for (ContributorPojo contributorPojo : pojo.contributors) {
                Contributor contributor = new Contributor();
                contributor.user = User.valueOf(contributorPojo.user);
                contributor.content = contributorPojo.content;
                contributors.add(contributor);
            }
            entity.contributors = contributors;
            // starPieces is the same object the pojo holds, not a copy.
            entity.starPieces = pojo.starPieces;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static class Contributor {
        /**
         * 用户信息
         */
        public User user;
        /**
         * 贡献内容
         */
        public String content;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "detail")
        public String detail;

        @JsonField(name = "detail_url")
        public String detailUrl;

        @JsonField(name = "contributor_list")
        public List<ContributorPojo> contributors;

        @JsonField(name = "star_pieces")
        public LiveStarPieces starPieces;
    }

    @JsonObject
    public static class ContributorPojo {
        @JsonField(name = "user_info")
        public User.Pojo user;

        @JsonField(name = "content")
        public String content;
    }
}
