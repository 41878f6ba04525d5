/*
 * Describes one medal for a user as parsed from JSON by LoganSquare, with its yes/no fields turned
 * into booleans by YesNoConverter. Each medal has a list of rank entries, each with its own id,
 * icon and description. medalRanks starts as an empty list, so it stays non-null when the key is
 * absent.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * 荣誉勋章
 */
@JsonObject
public class Medal {
    /**
     * 徽章ID
     */
    @JsonField(name = "id")
    public String medalId;

    /**
     * 用户ID
     */
    @JsonField(name = "uid")
    public long userId;

    /**
     * 徽章名称
     */
    @JsonField(name = "name")
    public String name;

    /**
     * 徽章描述
     */
    @JsonField(name = "description")
    public String description;

    /**
     * 是否为新徽章
     */
    @JsonField(name = "is_new", typeConverter = YesNoConverter.class)
    public boolean isNew;

    /**
     * Stored exactly as given; this class never chooses between this icon and iconAfter.
     */
    @JsonField(name = "medal_icon_before")
    public String iconBefore;

    @JsonField(name = "medal_icon_after")
    public String iconAfter;

    /**
     * 徽章达成时间
     */
    @JsonField(name = "achieve_time")
    public String achieveTime;

    /**
     * 用户是否已获得该徽章
     */
    @JsonField(name = "achieved", typeConverter = YesNoConverter.class)
    public boolean achieved;

    /**
     * 徽章等级详情
     */
    @JsonField(name = "medal_rank")
    public List<MedalRankInfoPojo> medalRanks = new ArrayList<>();

    /**
     * 徽章等级信息
     */
    @JsonObject
    public static class MedalRankInfoPojo {

        /**
         * Rank ids are strings, like medalId, so they compare as text rather than numbers.
         */
        @JsonField(name = "id")
        public String rankId;

        @JsonField(name = "medal_icon")
        public String medalIcon;

        @JsonField(name = "description")
        public String description;
    }

}
