package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * Push-stream delay sample from the encoder (status 1021), with the bitrate and size the push
 * started with.
 */
public class PushDelayInfo {
    public final long framePts;
    public final long collectTime;
    public final long pushTime;
    public final long bufferCount;
    public final long bufferBytes;
    public final long avgSpeed;
    public final int initBps;
    public final String initWxh;
    /** Set by the receiver before reporting; the pusher does not know it. */
    public PublishInfo publishInfo;

    public PushDelayInfo(long framePts, long collectTime, long pushTime, long bufferCount, long bufferBytes, long avgSpeed, int initBps, String initWxh) {
        this.framePts = framePts;
        this.collectTime = collectTime;
        this.pushTime = pushTime;
        this.bufferCount = bufferCount;
        this.bufferBytes = bufferBytes;
        this.avgSpeed = avgSpeed;
        this.initBps = initBps;
        this.initWxh = initWxh;
    }

    @Override
    public String toString() {
        return "PushDelayInfo{" +
                "framePts=" + framePts +
                ", collectTime=" + collectTime +
                ", pushTime=" + pushTime +
                ", bufferCount=" + bufferCount +
                ", bufferBytes=" + bufferBytes +
                ", avgSpeed=" + avgSpeed +
                ", initBps=" + initBps +
                '}';
    }
}
