// Stand-in for the Aliyun short-video SDK's AliyunIMixRecorder (com.aliyun.svideosdk.mixrecorder, not served).
package com.aliyun.svideosdk.mixrecorder;

import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import android.view.SurfaceView;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecordPasterManager;

public interface AliyunIMixRecorder {
    void applyAnimationFilter(EffectFilter filter);

    void updateAnimationFilter(EffectFilter filter);

    void removeAnimationFilter(EffectFilter filter);

    void applyFilter(EffectFilter filter);

    void removeFilter();

    int finishRecording();

    int getCameraCount();

    AliyunIClipManager getClipManager();

    AliyunIRecordPasterManager getPasterManager();

    void needFaceTrackInternal(boolean need);

    void release();

    void setBeautyLevel(int level);

    void setCamera(CameraType type);

    void setFaceTrackInternalMaxFaceCount(int count);

    void setFaceTrackInternalModelPath(String path);

    void setFocus(float x, float y);

    void setFocusMode(int mode);

    void setGop(int gop);

    void setIsAutoClearClipVideos(boolean clear);

    void setLight(FlashType type);

    void setOnFrameCallback(OnFrameCallback callback);

    void setOnRecordCallback(OnRecordCallback callback);

    void setOnTextureIdCallback(OnTextureIdCallback callback);

    void setOutputPath(String path);

    void setRate(float rate);

    void setZoom(float zoom);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    int switchCamera();

    void deleteLastPart();

    void setBackgroundColor(int color);

    void setBackgroundImage(String path, int mode);

    void setDisplayView(SurfaceView cameraView, SurfaceView videoView);

    void setFaceDetectRotation(int rotation);

    void setMixAudioAecType(MixAudioAecType type);

    void setMixAudioSource(MixAudioSourceType type);

    void setMixMediaInfo(AliyunMixMediaInfoParam param, MediaInfo info);

    void setRecordBorderParam(AliyunMixBorderParam param);

    void setRecordRotation(int rotation);
}
