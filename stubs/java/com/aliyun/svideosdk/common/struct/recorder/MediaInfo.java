// Stand-in for the Aliyun short-video SDK's recorder MediaInfo (com.aliyun.svideosdk.common.struct.recorder, not served): the recording's output format.
package com.aliyun.svideosdk.common.struct.recorder;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class MediaInfo {
    private int fps;
    private int gop;
    private VideoCodecs videoCodec;
    private VideoQuality videoQuality;
    private int videoWidth;
    private int videoHeight;

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setVideoCodec(VideoCodecs codec) {
        this.videoCodec = codec;
    }

    public void setVideoQuality(VideoQuality quality) {
        this.videoQuality = quality;
    }

    public void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    public void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    public int getFps() {
        return fps;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
