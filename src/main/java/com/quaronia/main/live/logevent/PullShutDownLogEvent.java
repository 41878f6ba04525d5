/*
 * Record of a pull-stream shutdown holding the last frame PTS, time, reason and URL.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.common.network.dns.DNSRecord;

public class PullShutDownLogEvent {
    public final long lastFramePts;
    public final long shutdownTime;
    public final String shutdownReason;
    public final String pullUrl;
    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns it.
     */
    public DNSRecord dnsRecord;

    public PullShutDownLogEvent(long lastFramePts, long shutdownTime, String shutdownReason, String pullUrl) {
        this.lastFramePts = lastFramePts;
        this.shutdownTime = shutdownTime;
        this.shutdownReason = shutdownReason;
        this.pullUrl = pullUrl;
    }

    @Override
    public String toString() {
        return "PullShutDownLogEvent{" +
                "lastFramePts=" + lastFramePts +
                ", shutdownTime=" + shutdownTime +
                ", shutdownReason=" + shutdownReason +
                '}';
    }
}
