/*
 * Pairs a User with a RankingType in public fields. The constructor's rankingType argument is
 * stored in the field named rankingInfo.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.data.enumerable.User;

import com.quaronia.main.live.data.RankingType;

/**
 * 用户在排行榜栏目点击“查看用户信息”的事件
 *
 */
public class RankingShowUserInfoEvent {

    public User user;

    public RankingType rankingInfo;

    public RankingShowUserInfoEvent(User user, RankingType rankingType) {
        this.user = user;
        this.rankingInfo = rankingType;
    }
}
