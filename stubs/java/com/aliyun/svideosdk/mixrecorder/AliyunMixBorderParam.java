// Stand-in for the Aliyun short-video SDK's AliyunMixBorderParam (com.aliyun.svideosdk.mixrecorder, not served): the border round the recorded picture.
package com.aliyun.svideosdk.mixrecorder;

public class AliyunMixBorderParam {
    public int borderColor;
    public float cornerRadius;
    public float borderWidth;

    public static class Builder {
        private final AliyunMixBorderParam p = new AliyunMixBorderParam();

        public Builder borderColor(int c) {
            p.borderColor = c;
            return this;
        }

        public Builder cornerRadius(float r) {
            p.cornerRadius = r;
            return this;
        }

        public Builder borderWidth(float w) {
            p.borderWidth = w;
            return this;
        }

        public AliyunMixBorderParam build() {
            return p;
        }
    }
}
