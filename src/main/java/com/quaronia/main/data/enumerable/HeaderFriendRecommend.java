/*
 * Mutable holder that pairs a RecommendFriend with whether it has loaded. It also keeps a
 * timestamp set at construction and a rendered flag that starts false.
 */
package com.quaronia.main.data.enumerable;

public class HeaderFriendRecommend {
    public RecommendFriend recommendFriend;
    public boolean recommendFriendLoaded;
    // 时间戳
    public long timestamp;
    public boolean renderred = false;

    public HeaderFriendRecommend(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Updates both values in one call. The fields stay public and can still be set directly.
     */
    public void setRecommendFriend(RecommendFriend recommendFriend, boolean recommendFriendLoaded) {
        this.recommendFriend = recommendFriend;
        this.recommendFriendLoaded = recommendFriendLoaded;
    }

}
