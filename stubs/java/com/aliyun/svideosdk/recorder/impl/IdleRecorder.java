// Part of the Aliyun short-video SDK stand-in (com.aliyun.svideosdk, not served): the recorder behind both creators.
// There is no camera engine here: it previews and records nothing, reports no error and keeps an empty part list.
package com.aliyun.svideosdk.recorder.impl;

import android.view.SurfaceView;
import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnPictureCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.mixrecorder.AliyunIMixRecorder;
import com.aliyun.svideosdk.mixrecorder.AliyunMixBorderParam;
import com.aliyun.svideosdk.mixrecorder.AliyunMixMediaInfoParam;
import com.aliyun.svideosdk.mixrecorder.MixAudioAecType;
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecordPasterManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;

public class IdleRecorder implements AliyunIRecorder, AliyunIMixRecorder {
    private final AliyunIRecordPasterManager pasters = new AliyunIRecordPasterManager() {
    };
    private final AliyunIClipManager clips = new AliyunIClipManager() {
        private int max;
        private int min;

        @Override
        public void setMaxDuration(int ms) {
            max = ms;
        }

        @Override
        public void setMinDuration(int ms) {
            min = ms;
        }

        @Override
        public int getPartCount() {
            return 0;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public void deleteLastPart() {
        }

        @Override
        public void deleteAllPart() {
        }
    };
    private OnRecordCallback recordCallback;

    @Override
    public void applyAnimationFilter(EffectFilter filter) {
    }

    @Override
    public int applyBackgroundMusic(EffectStream music) {
        return 0;
    }

    @Override
    public void applyFilter(EffectFilter filter) {
    }

    @Override
    public void deleteLastPart() {
        clips.deleteLastPart();
    }

    @Override
    public int finishRecording() {
        return 0;
    }

    @Override
    public int getCameraCount() {
        return android.hardware.Camera.getNumberOfCameras();
    }

    @Override
    public AliyunIClipManager getClipManager() {
        return clips;
    }

    @Override
    public AliyunIRecordPasterManager getPasterManager() {
        return pasters;
    }

    @Override
    public void needFaceTrackInternal(boolean need) {
    }

    @Override
    public void release() {
    }

    @Override
    public void removeAnimationFilter(EffectFilter filter) {
    }

    @Override
    public int removeBackgroundMusic() {
        return 0;
    }

    @Override
    public void removeFilter() {
    }

    @Override
    public void resizePreviewSize(int width, int height) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setBackgroundImage(String path, int mode) {
    }

    @Override
    public void setBeautyLevel(int level) {
    }

    @Override
    public void setCamera(CameraType type) {
    }

    @Override
    public void setDisplayView(SurfaceView cameraView, SurfaceView videoView) {
    }

    @Override
    public void setDisplayView(SurfaceView view) {
    }

    @Override
    public void setFaceDetectRotation(int rotation) {
    }

    @Override
    public void setFaceTrackInternalMaxFaceCount(int count) {
    }

    @Override
    public void setFaceTrackInternalModelPath(String path) {
    }

    @Override
    public void setFocus(float x, float y) {
    }

    @Override
    public void setFocusMode(int mode) {
    }

    @Override
    public void setGop(int gop) {
    }

    @Override
    public void setIsAutoClearClipVideos(boolean clear) {
    }

    @Override
    public void setLight(FlashType type) {
    }

    @Override
    public void setMediaInfo(MediaInfo info) {
    }

    @Override
    public void setMixAudioAecType(MixAudioAecType type) {
    }

    @Override
    public void setMixAudioSource(MixAudioSourceType type) {
    }

    @Override
    public void setMixMediaInfo(AliyunMixMediaInfoParam param, MediaInfo info) {
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setOnFrameCallback(OnFrameCallback callback) {
    }

    @Override
    public void setOnRecordCallback(OnRecordCallback callback) {
        recordCallback = callback;
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallback callback) {
    }

    @Override
    public void setOutputPath(String path) {
    }

    @Override
    public void setPictureSize(Size size) {
    }

    @Override
    public void setRate(float rate) {
    }

    @Override
    public void setRecordBorderParam(AliyunMixBorderParam param) {
    }

    @Override
    public void setRecordRotation(int rotation) {
    }

    @Override
    public void setRotation(int rotation) {
    }

    @Override
    public void setVideoFlipH(boolean flip) {
    }

    @Override
    public void setZoom(float zoom) {
    }

    @Override
    public void startPreview() {
    }

    @Override
    public void startRecording() {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void stopRecording() {
    }

    @Override
    public int switchCamera() {
        return 0;
    }

    @Override
    public void takePicture(boolean flipH, OnPictureCallback callback) {
    }

    @Override
    public void takeSnapshot(boolean flipH, OnPictureCallback callback) {
    }

    @Override
    public void updateAnimationFilter(EffectFilter filter) {
    }
}
