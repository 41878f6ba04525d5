/*
 * Pairs a recommended tag with its new shows; the constructor stores both references as given,
 * with no null check.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.data.RecommendTag;
import java.util.List;

/**
 * New shows for a recommended tag card.
 */
public class RefreshRecommendTagEvent {
    public RecommendTag tag;
    public List<Show> shows;

    public RefreshRecommendTagEvent(RecommendTag tag, List<Show> shows) {
        this.tag = tag;
        this.shows = shows;
    }
}
