/*
 * Holds one recording's output settings in an object that has only getters, so its values change
 * only through the nested Builder. The Builder makes one instance when it is created and writes
 * straight into it. build returns that same instance, not a copy, so a Builder used after build
 * still changes the config it already returned, and two build calls give the same object.
 */
package com.quaronia.aliyun.svideo.recorder.bean;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * The recording settings: output size and quality, encoder, clip limits. Built with {@link Builder};
 * a Builder left untouched gives the defaults below (540 x 720, 4:3, quality 2, H.264, 3-30 s).
 */
public class RecordConfig {
    private int videoWidth = 540;
    private int videoHeight = 720;
    /** 0 is 4:3, 1 is square, 2 is 16:9 (see GeneralRecorder.getVideoHeight). */
    private int screenMode = 0;
    /** 0..3; 2 gives a 540-pixel width (see GeneralRecorder.getVideoWidth). */
    private int recordQuality = 2;
    /**
     * GOP length: with the default, a keyframe comes every 30 frames.
     */
    private int gop = 30;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    private VideoQuality videoQuality = VideoQuality.HD;
    /**
     * Clip limits are in milliseconds: 30000 is 30 s and 3000 is 3 s, the 3-30 s range in the
     * class note.
     */
    private int maxDuration = 30000;
    private int minDuration = 3000;
    /**
     * Off unless the Builder sets it; Recorder2.setIsAutoClearClipVideos takes a value of the same
     * name.
     */
    private boolean autoClearClipVideos = false;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getRecordQuality() {
        return recordQuality;
    }

    public int getGop() {
        return gop;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public boolean getAutoClearClipVideos() {
        return autoClearClipVideos;
    }

    public static class Builder {
        /**
         * This is the one instance that all setters change and build returns, so each Builder
         * makes exactly one config.
         */
        private final RecordConfig config = new RecordConfig();

        /**
         * The setters check no ranges: a zero width or a negative duration is stored as given.
         * Each setter returns this so calls can be chained.
         */
        public Builder videoWidth(int width) {
            config.videoWidth = width;
            return this;
        }

        public Builder videoHeight(int height) {
            config.videoHeight = height;
            return this;
        }

        public Builder screenMode(int screenMode) {
            config.screenMode = screenMode;
            return this;
        }

        public Builder recordQuality(int recordQuality) {
            config.recordQuality = recordQuality;
            return this;
        }

        public Builder gop(int gop) {
            config.gop = gop;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            config.videoCodec = videoCodec;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            config.videoQuality = videoQuality;
            return this;
        }

        /**
         * Nothing checks that maxDuration stays above minDuration, because the two are stored
         * separately.
         */
        public Builder maxDuration(int maxDuration) {
            config.maxDuration = maxDuration;
            return this;
        }

        public Builder minDuration(int minDuration) {
            config.minDuration = minDuration;
            return this;
        }

        public Builder autoClearClipVideos(boolean autoClear) {
            config.autoClearClipVideos = autoClear;
            return this;
        }

        public RecordConfig build() {
            return config;
        }
    }
}
