package com.quaronia.main.video.events;

import android.view.View;

import com.quaronia.main.feed.data.FeedType;

/**
 * Posted by a feed adapter when a playable row (video or live) becomes active (enabled) or
 * inactive. The host fragment of that feed type keeps the view to pause, resume and stop it.
 */
public class VideoPlayEvent {

    public final View view;
    public final boolean enabled;
    public final PlayableType playableType;
    public final FeedType feedType;

    public VideoPlayEvent(View view, boolean enabled, PlayableType playableType, FeedType feedType) {
        this.view = view;
        this.enabled = enabled;
        this.playableType = playableType;
        this.feedType = feedType;
    }

    public enum PlayableType {
        VIDEO,
        LIVE
    }
}
