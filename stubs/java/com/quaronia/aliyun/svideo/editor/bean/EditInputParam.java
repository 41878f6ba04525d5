// Stand-in for the Aliyun short-video demo's editor input parameters (com.quaronia.aliyun.svideo.editor.bean, not in
// the tree): the clips to edit and the output format, from which the editor's AliyunVideoParam is made.
package com.quaronia.aliyun.svideo.editor.bean;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.quaronia.aliyun.svideo.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class EditInputParam {
    /** Ratio modes: 3:4, 1:1, 9:16, and the first clip's own ratio. */
    public static final int RATIO_MODE_3_4 = 0;
    public static final int RATIO_MODE_1_1 = 1;
    public static final int RATIO_MODE_9_16 = 2;
    public static final int RATIO_MODE_ORIGINAL = 3;
    /** Output widths of resolution modes 0..4 (360p .. 1080p). */
    private static final int[] RESOLUTION_WIDTHS = {360, 480, 540, 720, 1080};

    protected int frameRate = 30;
    protected int gop = 250;
    protected int ratioMode = RATIO_MODE_9_16;
    protected VideoQuality videoQuality = VideoQuality.HD;
    protected int resolutionMode = 3;
    protected VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    protected int crf = 23;
    protected float scaleRate = 1.0f;
    protected VideoDisplayMode scaleMode = VideoDisplayMode.FILL;
    protected boolean hasTailAnimation;
    protected boolean canReplaceMusic = true;
    protected boolean hasWaterMark;
    protected boolean mixRecorder;
    protected boolean deNoise;
    protected boolean horizontalFlip;
    protected final ArrayList<MediaInfo> mediaInfos = new ArrayList<>();

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getResolutionMode() {
        return resolutionMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getCrf() {
        return crf;
    }

    public float getScaleRate() {
        return scaleRate;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public boolean isHasTailAnimation() {
        return hasTailAnimation;
    }

    public boolean isCanReplaceMusic() {
        return canReplaceMusic;
    }

    public boolean isHasWaterMark() {
        return hasWaterMark;
    }

    public boolean isMixRecorder() {
        return mixRecorder;
    }

    public boolean isDeNoise() {
        return deNoise;
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    public ArrayList<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    /** Output size: the resolution mode's width, and a height from the ratio mode (the first clip's ratio for ORIGINAL). */
    public AliyunVideoParam generateVideoParam() {
        int width = RESOLUTION_WIDTHS[Math.max(0, Math.min(resolutionMode, RESOLUTION_WIDTHS.length - 1))];
        float ratio;
        switch (ratioMode) {
            case RATIO_MODE_3_4:
                ratio = 4f / 3f;
                break;
            case RATIO_MODE_1_1:
                ratio = 1f;
                break;
            case RATIO_MODE_ORIGINAL:
                MediaInfo first = mediaInfos.isEmpty() ? null : mediaInfos.get(0);
                ratio = first != null && first.width > 0 && first.height > 0 ? (float) first.height / first.width : 16f / 9f;
                break;
            default:
                ratio = 16f / 9f;
                break;
        }
        int height = Math.round(width * ratio);
        AliyunVideoParam param = new AliyunVideoParam();
        param.setOutputWidth(width - width % 2);
        param.setOutputHeight(height - height % 2);
        param.setFrameRate(frameRate);
        param.setGop(gop);
        param.setVideoQuality(videoQuality);
        param.setVideoCodec(videoCodec);
        param.setScaleMode(scaleMode);
        return param;
    }

    /** A mix recording is composed at the same size as a plain edit here. */
    public AliyunVideoParam generateMixVideoParam() {
        return generateVideoParam();
    }

    public static class Builder {
        private final EditInputParam param = new EditInputParam();

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setCrf(int crf) {
            param.crf = crf;
            return this;
        }

        public Builder setScaleRate(float scaleRate) {
            param.scaleRate = scaleRate;
            return this;
        }

        public Builder setScaleMode(VideoDisplayMode scaleMode) {
            param.scaleMode = scaleMode;
            return this;
        }

        public Builder setHasTailAnimation(boolean hasTailAnimation) {
            param.hasTailAnimation = hasTailAnimation;
            return this;
        }

        public Builder setCanReplaceMusic(boolean canReplaceMusic) {
            param.canReplaceMusic = canReplaceMusic;
            return this;
        }

        public Builder setMediaInfos(List<MediaInfo> mediaInfos) {
            param.mediaInfos.clear();
            if (mediaInfos != null) {
                param.mediaInfos.addAll(mediaInfos);
            }
            return this;
        }

        public Builder setHasWaterMark(boolean hasWaterMark) {
            param.hasWaterMark = hasWaterMark;
            return this;
        }

        public Builder setMixRecorder(boolean mixRecorder) {
            param.mixRecorder = mixRecorder;
            return this;
        }

        public Builder setDeNoise(boolean deNoise) {
            param.deNoise = deNoise;
            return this;
        }

        public EditInputParam build() {
            return param;
        }
    }
}
