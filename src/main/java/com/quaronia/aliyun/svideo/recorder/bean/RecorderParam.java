/*
 * Gathers a recording screen's starting choices. Like RecordConfig, it is filled only through its
 * Builder, whose build returns the one instance it has been writing, so later Builder calls still
 * change it. Fields the Builder never sets keep Java defaults: 0 for the ints, false for
 * mixRecord, and null for the enum, codec, quality and config references. Duration limits, gop,
 * codec and quality exist both here and in RecordConfig, and nothing here keeps the two copies the
 * same.
 */
package com.quaronia.aliyun.svideo.recorder.bean;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import effect.FaceEffectType;

/**
 * The parameters a recording screen starts with: flash, camera, clip limits, encoder, face effect,
 * and the {@link RecordConfig} of the output.
 */
public class RecorderParam {
    /**
     * Flash and camera are plain ints, not the SDK's FlashType and CameraType that
     * Recorder2.setLight and setCamera take, so a caller has to convert them first.
     */
    private int flashType;
    private int cameraType;
    /**
     * Unlike RecordConfig's 30000 and 3000, these have no default, so an unset value is 0.
     */
    private int maxDuration;
    private int minDuration;
    private VideoQuality videoQuality;
    /**
     * Frame rate has no matching field in RecordConfig and no setter in Recorder2.
     */
    private int frameRate;
    private boolean mixRecord;
    private FaceEffectType faceEffectType;
    private VideoCodecs videoCodec;
    private int gop;
    /**
     * This may be left unset, and then getRecordConfig returns null.
     */
    private RecordConfig recordConfig;

    public int getFlashType() {
        return flashType;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public boolean isMixRecord() {
        return mixRecord;
    }

    public FaceEffectType getFaceEffectType() {
        return faceEffectType;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getGop() {
        return gop;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public static class Builder {
        /**
         * Made together with the Builder and returned by build as it is. The Builder cannot start
         * from an existing RecorderParam.
         */
        private final RecorderParam param = new RecorderParam();

        public Builder flashType(int flashType) {
            param.flashType = flashType;
            return this;
        }

        public Builder cameraType(int cameraType) {
            param.cameraType = cameraType;
            return this;
        }

        public Builder maxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public Builder minDuration(int minDuration) {
            param.minDuration = minDuration;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder frameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder mixRecord(boolean mixRecord) {
            param.mixRecord = mixRecord;
            return this;
        }

        public Builder faceEffectType(FaceEffectType faceEffectType) {
            param.faceEffectType = faceEffectType;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder gop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder recordConfig(RecordConfig recordConfig) {
            param.recordConfig = recordConfig;
            return this;
        }

        public RecorderParam build() {
            return param;
        }
    }
}
