/*
 * Immutable record of a pull-stream stuck event with its URL, DNS record, block time, previous
 * frame PTS and recover time.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.common.network.dns.DNSRecord;

public class PullStuckLogEvent {
    public final String pullUrl;
    public final DNSRecord dnsRecord;
    public final long blockTime;
    public final long prevFramePts;
    public final long recoverTime;

    public PullStuckLogEvent(String pullUrl, DNSRecord dnsRecord, long blockTime, long prevFramePts, long recoverTime) {
        this.pullUrl = pullUrl;
        this.dnsRecord = dnsRecord;
        this.blockTime = blockTime;
        this.prevFramePts = prevFramePts;
        this.recoverTime = recoverTime;
    }

    @Override
    public String toString() {
        return "PullStuckLogEvent{" +
                "pullUrl=" + pullUrl +
                ", blockTime=" + blockTime +
                ", prevFramePts=" + prevFramePts +
                ", recoverTime=" + recoverTime +
                '}';
    }
}
