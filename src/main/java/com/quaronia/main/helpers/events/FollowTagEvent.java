package com.quaronia.main.helpers.events;

import com.quaronia.main.discovery.data.DiscoverRecommendTag;

/**
 * A tag was followed or unfollowed.
 */
public class FollowTagEvent {
    public DiscoverRecommendTag tag;

    public FollowTagEvent(DiscoverRecommendTag tag) {
        this.tag = tag;
    }
}
