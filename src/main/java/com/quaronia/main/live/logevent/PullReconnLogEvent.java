/*
 * Immutable record of a pull-stream reconnect event: the pull URL, its DNS record, the break and
 * reconnect times, the failed retry count and reconnFirstFramePts, all stored exactly as passed
 * in.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.common.network.dns.DNSRecord;

public class PullReconnLogEvent {
    public final String pullUrl;
    public final DNSRecord dnsRecord;
    public final long breakConnTime;
    public final long reconnSuccTime;
    public final long retryFailedTimes;
    public final long reconnFirstFramePts;

    public PullReconnLogEvent(String pullUrl, DNSRecord dnsRecord, long breakConnTime, long reconnSuccTime, long retryFailedTimes, long reconnFirstFramePts) {
        this.pullUrl = pullUrl;
        this.dnsRecord = dnsRecord;
        this.breakConnTime = breakConnTime;
        this.reconnSuccTime = reconnSuccTime;
        this.retryFailedTimes = retryFailedTimes;
        this.reconnFirstFramePts = reconnFirstFramePts;
    }

    /**
     * Prints the four numeric fields and leaves out pullUrl and dnsRecord.
     */
    @Override
    public String toString() {
        return "PullReconnLogEvent{" +
                "breakConnTime=" + breakConnTime +
                ", reconnSuccTime=" + reconnSuccTime +
                ", retryFailedTimes=" + retryFailedTimes +
                ", reconnFirstFramePts=" + reconnFirstFramePts +
                '}';
    }
}
