/*
 * Ranking entry kinds, each pairing a string resource label with a request key; getLabelRes and
 * getKey return them.
 */
package com.quaronia.main.live.data;

import com.quaronia.main.R;

/**
 * 排行榜条目类型
 *
 */

public enum RankingType {
    TOP(R.string.live_ranking_top,
            "top"),

    /**
     * 总榜
     */
    TOTAL_RANKING(R.string.live_ranking_total,
            "total"),

    /**
     * 玩家
     */
    USER(R.string.live_ranking_user,
            "total"),

    /**
     * 本周榜
     */
    WEEKLY(R.string.live_ranking_weekly,
            "weekly"),

    /**
     * 个人
     */
    PROFILE(R.string.live_ranking_user,
            "total"),

    /**
     * 活动
     */
    ACTIVITY(0,
            "activity");
    private int labelRes;
    private String key;

    RankingType(int labelRes, String key) {
        this.labelRes = labelRes;
        this.key = key;
    }

    /**
     * ACTIVITY returns 0, which is not a string resource id.
     */
    public int getLabelRes() {
        return labelRes;
    }

    /**
     * Keys are not unique: TOTAL_RANKING, USER and PROFILE all return "total", so the key alone
     * cannot tell them apart.
     */
    public String getKey() {
        return key;
    }
}
