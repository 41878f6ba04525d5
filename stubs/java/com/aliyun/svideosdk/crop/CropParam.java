// Stand-in for the Aliyun short-video SDK's CropParam (com.aliyun.svideosdk.crop, not served): what to cut out of a video.
package com.aliyun.svideosdk.crop;

import android.graphics.Rect;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class CropParam {
    public String inputPath;
    public String outputPath;
    public Rect cropRect;
    public int outputWidth;
    public int outputHeight;
    public long startTime;
    public long endTime;
    public VideoDisplayMode scaleMode;
    public int frameRate;
    public int gop;
    public VideoQuality quality;
    public VideoCodecs videoCodec;
    public boolean useGPU;
    public int fillColor;
    public int crf;

    public void setInputPath(String p) {
        inputPath = p;
    }

    public void setOutputPath(String p) {
        outputPath = p;
    }

    public void setCropRect(Rect r) {
        cropRect = r;
    }

    public void setOutputWidth(int w) {
        outputWidth = w;
    }

    public void setOutputHeight(int h) {
        outputHeight = h;
    }

    /** In microseconds. */
    public void setStartTime(long t) {
        startTime = t;
    }

    /** In microseconds. */
    public void setEndTime(long t) {
        endTime = t;
    }

    public void setScaleMode(VideoDisplayMode m) {
        scaleMode = m;
    }

    public void setFrameRate(int f) {
        frameRate = f;
    }

    public void setGop(int g) {
        gop = g;
    }

    public void setQuality(VideoQuality q) {
        quality = q;
    }

    public void setVideoCodec(VideoCodecs c) {
        videoCodec = c;
    }

    public void setUseGPU(boolean b) {
        useGPU = b;
    }

    public void setFillColor(int c) {
        fillColor = c;
    }

    public void setCrf(int c) {
        crf = c;
    }
}
