package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.RecommendFriend;

/**
 * A recommended friend was removed from the list.
 */
public class FriendRemovedEvent {
    public RecommendFriend recommendFriend;
    public RecommendFriend friend;

    public FriendRemovedEvent(RecommendFriend recommendFriend) {
        this.recommendFriend = recommendFriend;
        this.friend = recommendFriend;
    }
}
