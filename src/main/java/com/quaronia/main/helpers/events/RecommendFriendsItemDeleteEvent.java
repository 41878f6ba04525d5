/*
 * Carries one RecommendFriend item in a public field set by the only constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.RecommendFriend;

public class RecommendFriendsItemDeleteEvent {
	public RecommendFriendsItemDeleteEvent(RecommendFriend recommendFriend) {
		this.recommendFriend = recommendFriend;
	}
	
	public RecommendFriend recommendFriend;
}
