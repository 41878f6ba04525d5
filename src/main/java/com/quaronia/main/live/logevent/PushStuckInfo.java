package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * Push-stream stall seen by the encoder (status 1016): what was waiting in its send buffer
 * and how many frames were dropped.
 */
public class PushStuckInfo {
    public final long bufferFirstVideoFramePts;
    public final long bufferFrameCount;
    public final long bufferSeconds;
    public final long droppedFrameCount;
    /** Set by the receiver before reporting; the pusher does not know it. */
    public PublishInfo publishInfo;

    public PushStuckInfo(long bufferFirstVideoFramePts, long bufferFrameCount, long bufferSeconds, long droppedFrameCount) {
        this.bufferFirstVideoFramePts = bufferFirstVideoFramePts;
        this.bufferFrameCount = bufferFrameCount;
        this.bufferSeconds = bufferSeconds;
        this.droppedFrameCount = droppedFrameCount;
    }

    @Override
    public String toString() {
        return "PushStuckInfo{" +
                "bufferFirstVideoFramePts=" + bufferFirstVideoFramePts +
                ", bufferFrameCount=" + bufferFrameCount +
                ", bufferSeconds=" + bufferSeconds +
                ", droppedFrameCount=" + droppedFrameCount +
                '}';
    }
}
