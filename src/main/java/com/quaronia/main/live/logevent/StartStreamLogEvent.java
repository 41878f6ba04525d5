/*
 * Carries the figures recorded when a stream starts pushing: the first video send time, push URL,
 * initial frame rate, initWxh and initial bit rate, with a readable toString for logs.
 */
package com.quaronia.main.live.logevent;

public class StartStreamLogEvent {
    public long sendFirstVideoTime;
    public String pushUrl;
    public int initFps;
    public String initWxh;
    public int initBps;

    public StartStreamLogEvent(long sendFirstVideoTime, String pushUrl, int initFps, String initWxh, int initBps) {
        this.sendFirstVideoTime = sendFirstVideoTime;
        this.pushUrl = pushUrl;
        // the frame rate is logged as passed in
        this.initFps = initFps;
        this.initWxh = initWxh;
        this.initBps = initBps;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare, so a null
        // pushUrl prints as 'null'.
        return "StartStreamLogEvent{" +
                "sendFirstVideoTime=" + sendFirstVideoTime +
                ", pushUrl='" + pushUrl + '\'' +
                ", initFps=" + initFps +
                ", initWxh='" + initWxh + '\'' +
                ", initBps=" + initBps +
                '}';
    }
}
