// Stand-in for the Aliyun short-video SDK's AliyunImageClip (com.aliyun.svideosdk.common.struct.common, not served).
package com.aliyun.svideosdk.common.struct.common;

public class AliyunImageClip extends AliyunClip {
    AliyunImageClip(String source, long startTime, long endTime, long duration) {
        super(source, startTime, endTime, duration);
    }

    public static class Builder {
        private String source;
        private long startTime;
        private long endTime;
        private long duration;

        public Builder source(String path) {
            source = path;
            return this;
        }

        public Builder duration(long d) {
            duration = d;
            return this;
        }

        public AliyunImageClip build() {
            return new AliyunImageClip(source, startTime, endTime, duration > 0 ? duration : endTime - startTime);
        }
    }
}
