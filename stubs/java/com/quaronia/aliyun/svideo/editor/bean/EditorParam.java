// Stand-in for the Aliyun short-video demo's editor parameters under the builder names of the demo's intent reader
// (com.quaronia.aliyun.svideo.editor.bean, not in the tree): the same data as EditInputParam.
package com.quaronia.aliyun.svideo.editor.bean;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.quaronia.aliyun.svideo.media.MediaInfo;

import java.util.List;

public class EditorParam extends EditInputParam {

    public static class Builder {
        private final EditorParam param = new EditorParam();

        public Builder addMediaInfos(List<MediaInfo> mediaInfos) {
            if (mediaInfos != null) {
                param.mediaInfos.addAll(mediaInfos);
            }
            return this;
        }

        public Builder frame(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder gop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder ratioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder resolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder crf(int crf) {
            param.crf = crf;
            return this;
        }

        public Builder scaleRate(float scaleRate) {
            param.scaleRate = scaleRate;
            return this;
        }

        public Builder scaleMode(VideoDisplayMode scaleMode) {
            param.scaleMode = scaleMode;
            return this;
        }

        public Builder hasTailAnimation(boolean hasTailAnimation) {
            param.hasTailAnimation = hasTailAnimation;
            return this;
        }

        public Builder canReplaceMusic(boolean canReplaceMusic) {
            param.canReplaceMusic = canReplaceMusic;
            return this;
        }

        public Builder hasWaterMark(boolean hasWaterMark) {
            param.hasWaterMark = hasWaterMark;
            return this;
        }

        public Builder isMixRecord(boolean mixRecord) {
            param.mixRecorder = mixRecord;
            return this;
        }

        public Builder hasDeNoise(boolean deNoise) {
            param.deNoise = deNoise;
            return this;
        }

        public Builder horizontalFlip(boolean horizontalFlip) {
            param.horizontalFlip = horizontalFlip;
            return this;
        }

        public EditorParam build() {
            return param;
        }
    }
}
