package com.quaronia.main.live.logevent;

import com.quaronia.common.network.dns.DNSRecord;

/**
 * Pull-stream delay sample reported by the player (info 803): frame pts, pull and play times,
 * buffered frames and bytes and the average download speed. toString leaves out the URL and
 * the DNS record.
 */
public class PullDelayInfo {
    public final String url;
    public final DNSRecord dnsRecord;
    public final long framePts;
    public final long pullTime;
    public final long playTime;
    public final long bufferCount;
    public final long bufferBytes;
    public final long avgSpeed;

    public PullDelayInfo(String url, DNSRecord dnsRecord, long framePts, long pullTime, long playTime, long bufferCount, long bufferBytes, long avgSpeed) {
        this.url = url;
        this.dnsRecord = dnsRecord;
        this.framePts = framePts;
        this.pullTime = pullTime;
        this.playTime = playTime;
        this.bufferCount = bufferCount;
        this.bufferBytes = bufferBytes;
        this.avgSpeed = avgSpeed;
    }

    @Override
    public String toString() {
        return "PullDelayInfo{" +
                "framePts=" + framePts +
                ", pullTime=" + pullTime +
                ", playTime=" + playTime +
                ", bufferCount=" + bufferCount +
                ", bufferBytes=" + bufferBytes +
                ", avgSpeed=" + avgSpeed +
                '}';
    }
}
