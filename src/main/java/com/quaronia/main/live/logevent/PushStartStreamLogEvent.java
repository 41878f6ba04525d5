/*
 * Record of a push-stream start built from the first video send time, a publish config and a
 * StreamConfig.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.data.PublishInfo;
import com.quaronia.streamlib.StreamConfig;

public class PushStartStreamLogEvent {
    public final long sendFirstVideoTime;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public PublishInfo publishInfo;
    public PublishConfig.Config publishConfig;
    public StreamConfig streamInfo;

    public PushStartStreamLogEvent(long sendFirstVideoTime, PublishConfig.Config publishConfig, StreamConfig streamInfo) {
        this.sendFirstVideoTime = sendFirstVideoTime;
        this.publishConfig = publishConfig;
        this.streamInfo = streamInfo;
    }

    @Override
    public String toString() {
        return "PushStartStreamLogEvent{" +
                "sendFirstVideoTime=" + sendFirstVideoTime +
                '}';
    }
}
