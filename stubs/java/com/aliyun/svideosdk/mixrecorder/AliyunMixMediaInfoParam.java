// Stand-in for the Aliyun short-video SDK's AliyunMixMediaInfoParam (com.aliyun.svideosdk.mixrecorder, not served): the video recorded beside.
package com.aliyun.svideosdk.mixrecorder;

public class AliyunMixMediaInfoParam {
    public long streamStartTimeMills;
    public long streamEndTimeMills;
    public String mixVideoFilePath;
    public Object mixDisplayParam;
    public Object recordDisplayParam;

    public static class Builder {
        private final AliyunMixMediaInfoParam p = new AliyunMixMediaInfoParam();

        public Builder streamStartTimeMills(long t) {
            p.streamStartTimeMills = t;
            return this;
        }

        public Builder streamEndTimeMills(long t) {
            p.streamEndTimeMills = t;
            return this;
        }

        public Builder mixVideoFilePath(String path) {
            p.mixVideoFilePath = path;
            return this;
        }

        /** Where the mixed video shows. */
        public Builder mixDisplayParam(Object display) {
            p.mixDisplayParam = display;
            return this;
        }

        /** Where the camera picture shows. */
        public Builder recordDisplayParam(Object display) {
            p.recordDisplayParam = display;
            return this;
        }

        public AliyunMixMediaInfoParam build() {
            return p;
        }
    }
}
