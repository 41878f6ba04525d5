// Stand-in for the Aliyun short-video SDK's AliyunClip (com.aliyun.svideosdk.common.struct.common, not served): one clip of a project.
package com.aliyun.svideosdk.common.struct.common;

public class AliyunClip {
    private static int nextId;
    private final int id;
    public final String source;
    public final long startTime;
    public final long endTime;
    public final long duration;

    protected AliyunClip(String source, long startTime, long endTime, long duration) {
        synchronized (AliyunClip.class) {
            id = ++nextId;
        }
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }
}
