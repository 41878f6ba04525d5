package com.quaronia.main.video.events;

/**
 * Posted to the feed for the video row that is playing; ShowFeedFragmentV2 hands it to the active
 * FeedShowView (handleVideoEvent), which passes it on to its VideoTagView.
 */
public class VideoStateEvent {
}
