package com.quaronia.main.live.logevent;

/**
 * Switch of the push address to another CDN node: when the old one broke, when the new one
 * answered, and both addresses.
 */
public class PushCdnReconnInfo {
    public final long breakTime;
    public final long reconnTime;
    public final String oldPushUrl;
    public final String oldPushIp;
    public final String newPushUrl;
    public final String newPushIp;

    public PushCdnReconnInfo(long breakTime, long reconnTime, String oldPushUrl, String oldPushIp, String newPushUrl, String newPushIp) {
        this.breakTime = breakTime;
        this.reconnTime = reconnTime;
        this.oldPushUrl = oldPushUrl;
        this.oldPushIp = oldPushIp;
        this.newPushUrl = newPushUrl;
        this.newPushIp = newPushIp;
    }

    @Override
    public String toString() {
        return "PushCdnReconnInfo{" +
                "breakTime=" + breakTime +
                ", reconnTime=" + reconnTime +
                '}';
    }
}
