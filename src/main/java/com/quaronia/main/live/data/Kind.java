/*
 * String constants for categories of live-room users: normal, newcomer, classmate, and overall and
 * weekly contribution ranks one to three.
 */
package com.quaronia.main.live.data;

/**
 * 直播间用户分类
 */
public @interface Kind {
    String NORMAL = "normal";
    String NEWCOME = "newcome";
    String CONTRIBUTION_TOP_1 = "contribution_top_1";
    String CONTRIBUTION_TOP_2 = "contribution_top_2";
    String CONTRIBUTION_TOP_3 = "contribution_top_3";
    String WEEK_CONTRIBUTION_TOP_1 = "week_contribution_top_1";
    String WEEK_CONTRIBUTION_TOP_2 = "week_contribution_top_2";
    String WEEK_CONTRIBUTION_TOP_3 = "week_contribution_top_3";
    String CLASSMATE = "classmate";
}
