/*
 * Holds one encoder reconnect report as four final numbers, plus a publishInfo that stays null
 * until the receiver sets it. toString prints the four numbers only.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * Push-stream reconnect done by the encoder (status 1017).
 */
public class PushReconnInfo {
    public final long breakConnTime;
    public final long reconnSuccTime;
    public final long retryFailedTimes;
    public final long reconnFirstFramePts;
    /** Set by the receiver before reporting; the pusher does not know it. */
    public PublishInfo publishInfo;

    /**
     * Takes only the encoder's values; publishInfo must be assigned afterwards, before reporting,
     * or it stays null.
     */
    public PushReconnInfo(long breakConnTime, long reconnSuccTime, long retryFailedTimes, long reconnFirstFramePts) {
        this.breakConnTime = breakConnTime;
        this.reconnSuccTime = reconnSuccTime;
        this.retryFailedTimes = retryFailedTimes;
        this.reconnFirstFramePts = reconnFirstFramePts;
    }

    @Override
    public String toString() {
        return "PushReconnInfo{" +
                "breakConnTime=" + breakConnTime +
                ", reconnSuccTime=" + reconnSuccTime +
                ", retryFailedTimes=" + retryFailedTimes +
                ", reconnFirstFramePts=" + reconnFirstFramePts +
                '}';
    }
}
