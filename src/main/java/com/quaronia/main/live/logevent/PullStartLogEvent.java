/*
 * Immutable record of a pull-stream start with its URL, DNS record, start and end timestamps and
 * first frame PTS.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.common.network.dns.DNSRecord;

public class PullStartLogEvent {
    public final String pullUrl;
    public final DNSRecord dnsRecord;
    public final long timestampStart;
    public final long timestampEnd;
    public final long firstFramePts;

    public PullStartLogEvent(String pullUrl, DNSRecord dnsRecord, long timestampStart, long timestampEnd, long firstFramePts) {
        this.pullUrl = pullUrl;
        this.dnsRecord = dnsRecord;
        this.timestampStart = timestampStart;
        this.timestampEnd = timestampEnd;
        this.firstFramePts = firstFramePts;
    }

    @Override
    public String toString() {
        return "PullStartLogEvent{" +
                "pullUrl='" + pullUrl + '\'' +
                ", timestampStart=" + timestampStart +
                ", timestampEnd=" + timestampEnd +
                ", firstFramePts=" + firstFramePts +
                ", diff=" + (timestampEnd - timestampStart) +
                '}';
    }
}
