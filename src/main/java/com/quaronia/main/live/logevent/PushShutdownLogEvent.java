/*
 * Push-stream shutdown record whose publishInfo is fixed while the other fields stay writable
 * after construction.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * 推流shutdown事件
 */
public class PushShutdownLogEvent {
    public final PublishInfo publishInfo;

    public long lastFramePts;
    public long shutdownTime;
    public String shutdownReason;
    public Object extra;

    /**
     * Sets the reason to "normal" and extra to null; lastFramePts stays 0.
     */
    public PushShutdownLogEvent(PublishInfo publishInfo, long shutdownTime) {
        this(publishInfo, shutdownTime, "normal", null);
    }

    public PushShutdownLogEvent(PublishInfo publishInfo, long shutdownTime, String shutdownReason, Object extra) {
        this.publishInfo = publishInfo;
        this.shutdownTime = shutdownTime;
        this.shutdownReason = shutdownReason;
        this.extra = extra;
    }

    /**
     * Sets lastFramePts but leaves extra null.
     */
    public PushShutdownLogEvent(PublishInfo publishInfo, long lastFramePts, long shutdownTime, String shutdownReason) {
        this.publishInfo = publishInfo;
        this.lastFramePts = lastFramePts;
        this.shutdownTime = shutdownTime;
        this.shutdownReason = shutdownReason;
    }

    @Override
    public String toString() {
        return  "PushShutdownLogEvent{" +
                "lastFramePts=" + lastFramePts +
                ", shutdownTime=" + shutdownTime +
                ", shutdownReason=" + shutdownReason +
                "}";
    }
}
