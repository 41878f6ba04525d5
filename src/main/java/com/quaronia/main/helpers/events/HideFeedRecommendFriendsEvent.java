/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

public class HideFeedRecommendFriendsEvent {
    /**
     * 需要隐藏首页推荐关注的事件
     */
    public HideFeedRecommendFriendsEvent() {
    }
}
