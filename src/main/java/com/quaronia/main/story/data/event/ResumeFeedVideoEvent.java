/*
 * Carries no data, so receivers act on the event type alone.
 */
package com.quaronia.main.story.data.event;

/**
 * Story feed当前item是视频播放停止后，重新播放视频
 */
public class ResumeFeedVideoEvent {
    public ResumeFeedVideoEvent() {
    }
}
