/*
 * Carries no data, so receivers act on the event type alone.
 */
package com.quaronia.main.story.data.event;

/**
 * Story feed当前item不是视频播放停止后，停止播放视频
 */
public class PauseFeedVideoEvent {
    public PauseFeedVideoEvent() {
    }
}
