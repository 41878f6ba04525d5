/*
 * Pairs a video id with its new zan flag; both are public fields set together at construction.
 */
package com.quaronia.main.helpers.events;

/**
 * Discover列表视频item赞状态更新事件
 */
public class DiscoverVideoZanStatusUpdateEvent {
    public long videoId;
    public boolean zanStatus;

    public DiscoverVideoZanStatusUpdateEvent(long videoId, boolean zanStatus) {
        this.videoId = videoId;
        this.zanStatus = zanStatus;
    }
}
