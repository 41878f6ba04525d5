package com.quaronia.main.helpers.events;

/**
 * Hides the recommended-friends card.
 */
public class RecommendFriendHideEvent {
}
