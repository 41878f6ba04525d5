/*
 * Pairs a room id with a timestamp, both public longs set at construction.
 */
package com.quaronia.main.live.event;

/**
 * 直播推流重新连接
 *
 */
public class LivePushReConnectEvent {
    public long roomId;
    public long timestamp;

    public LivePushReConnectEvent(long roomId,long timestamp) {
        this.roomId = roomId;
        this.timestamp = timestamp;
    }
}
