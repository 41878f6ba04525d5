// Stand-in for the Aliyun short-video SDK's AliyunVideoClip (com.aliyun.svideosdk.common.struct.common, not served).
package com.aliyun.svideosdk.common.struct.common;

public class AliyunVideoClip extends AliyunClip {
    AliyunVideoClip(String source, long startTime, long endTime, long duration) {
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

        public Builder startTime(long t) {
            startTime = t;
            return this;
        }

        public Builder endTime(long t) {
            endTime = t;
            return this;
        }

        public Builder duration(long d) {
            duration = d;
            return this;
        }

        public AliyunVideoClip build() {
            return new AliyunVideoClip(source, startTime, endTime, duration > 0 ? duration : endTime - startTime);
        }
    }
}
