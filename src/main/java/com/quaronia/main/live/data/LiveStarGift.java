/*
 * Models the star-gift response: top-level text fields, a Status holding one DayStatus per
 * weekday, and the progress values for each day. getWeekdayIndex turns a weekday name, such as the
 * today field, into an index from 0 for Monday to 6 for Sunday. getDayStatus uses the same
 * numbering to pick that day's entry.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

/**
 * 明星礼物返回数据
 */
@JsonObject
public class LiveStarGift {

    @JsonField(name = "desc")
    public String desc; // 描述

    @JsonField(name = "rule_url")
    public String ruleUrl; // 规则链接

    @JsonField(name = "award_desc")
    public String awardDesc; // 奖励描述

    /**
     * Kept as a string, so a numeric JSON value arrives as its text.
     */
    @JsonField(name = "numerator")
    public String numerator;

    @JsonField(name = "denominator")
    public String denominator;

    @JsonField(name = "list")
    public Status status; // 每天的状态

    @JsonField(name = "today")
    public String today; // 今天 字符串：monday|tuesday|wednesday|thursday|friday|saturday|sunday
    /**
     * Each weekday is its own field rather than a list entry, so a lookup by index goes through
     * getDayStatus.
     */
    @JsonObject
    public static class Status {

        @JsonField(name = "sunday")
        public DayStatus sunday;

        @JsonField(name = "monday")
        public DayStatus monday;

        @JsonField(name = "tuesday")
        public DayStatus tuesday;

        @JsonField(name = "wednesday")
        public DayStatus wednesday;

        @JsonField(name = "thursday")
        public DayStatus thursday;

        @JsonField(name = "friday")
        public DayStatus friday;

        @JsonField(name = "saturday")
        public DayStatus saturday;

    }

    @JsonObject
    public static class DayStatus {
        /**
         * Parsed through YesNoConverter rather than as a plain JSON boolean.
         */
        @JsonField(name = "finished", typeConverter = YesNoConverter.class)
        public boolean finished; // 是否完成

        @JsonField(name = "award_status")
        public String awardStatus;
        @JsonField(name = "star_gift")
        public GiftValue starGift;

        @JsonField(name = "vitality")
        public BaseValue vitality;

        @JsonField(name = "live_long")
        public BaseValue liveLong; // 开播时长
    }

    /**
     * Unlike BaseValue, its counts are ints, so absent or non-numeric values read as 0.
     */
    @JsonObject
    public static class GiftValue {

        @JsonField(name = "numerator")
        public int numerator;

        @JsonField(name = "denominator")
        public int denominator;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        /**
         * Not a JSON field, so it is never parsed or written; it only caches the result of
         * getUser.
         */
        private User user;

        /**
         * Converts userInfo on the first call and returns the same User afterwards, so later
         * changes to userInfo are not reflected once a User is cached.
         */
        public User getUser() {
            if (user == null) {
                user = User.valueOf(userInfo);
            }
            return user;
        }
    }

    @JsonObject
    public static class BaseValue {
        @JsonField(name = "numerator")
        public String numerator;

        @JsonField(name = "denominator")
        public String denominator;
    }

    /**
     * Returns null when the gift, its status or the requested day is missing, or when the index is
     * outside 0 to 6. For example, index 4 returns status.friday and -1 returns null.
     */
    public static DayStatus getDayStatus(LiveStarGift liveStarGift, int weekdayIndex) {
        DayStatus result = null;
        if (liveStarGift == null || liveStarGift.status == null || weekdayIndex < 0 || weekdayIndex > 6) {
            return result;
        }

        switch (weekdayIndex) {
            case 0:
                result = liveStarGift.status.monday;
                break;
            case 1:
                result = liveStarGift.status.tuesday;
                break;
            case 2:
                result = liveStarGift.status.wednesday;
                break;
            case 3:
                result = liveStarGift.status.thursday;
                break;
            case 4:
                result = liveStarGift.status.friday;
                break;
            case 5:
                result = liveStarGift.status.saturday;
                break;
            case 6:
                result = liveStarGift.status.sunday;
                break;
        }

        return result;
    }

    /**
     * Matching is exact and case-sensitive, so "Friday" or any unknown string gives -1, which
     * getDayStatus turns into null. dayStr must not be null, since switching on a null String
     * throws NullPointerException.
     */
    public static int getWeekdayIndex(String dayStr) {
        int weekdayIndex = -1;
        switch (dayStr) {
            case "monday":
                weekdayIndex = 0;
                break;
            case "tuesday":
                weekdayIndex = 1;
                break;
            case "wednesday":
                weekdayIndex = 2;
                break;
            case "thursday":
                weekdayIndex = 3;
                break;
            case "friday":
                weekdayIndex = 4;
                break;
            case "saturday":
                weekdayIndex = 5;
                break;
            case "sunday":
                weekdayIndex = 6;
                break;
        }
        return weekdayIndex;
    }
}
