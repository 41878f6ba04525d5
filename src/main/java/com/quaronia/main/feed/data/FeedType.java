/*
 * Constants naming the kinds of feed; the enum holds no fields or behaviour.
 */
package com.quaronia.main.feed.data;

public enum FeedType {
    FEED_SHOW,
    FEED_VIDEO,
    DISCOVER_RECOMMEND_VIDEO,
    PROFILE_DYNAMIC,
    /**
     * 占位符
     */
    NONE
}
