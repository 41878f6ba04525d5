// Stand-in for the Aliyun short-video SDK's AliyunVideoParam (com.aliyun.svideosdk.common.struct.common, not served): the output format of an edit.
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class AliyunVideoParam {
    private int outputWidth;
    private int outputHeight;
    private int frameRate = 30;
    private int gop = 250;
    private VideoQuality videoQuality = VideoQuality.HD;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    private VideoDisplayMode scaleMode = VideoDisplayMode.SCALE;

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int w) {
        outputWidth = w;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int h) {
        outputHeight = h;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(VideoDisplayMode mode) {
        scaleMode = mode;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int f) {
        frameRate = f;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int g) {
        gop = g;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(VideoQuality q) {
        videoQuality = q;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(VideoCodecs c) {
        videoCodec = c;
    }
}
