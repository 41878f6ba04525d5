// Stand-in for the Aliyun short-video SDK's AliyunIRecorder (com.aliyun.svideosdk.recorder, not served).
package com.aliyun.svideosdk.recorder;

import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import android.view.SurfaceView;
import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.callback.recorder.OnPictureCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

public interface AliyunIRecorder {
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

    int applyBackgroundMusic(EffectStream music);

    int removeBackgroundMusic();

    void resizePreviewSize(int width, int height);

    void setDisplayView(SurfaceView view);

    void setMediaInfo(MediaInfo info);

    void setMute(boolean mute);

    void setPictureSize(Size size);

    void setRotation(int rotation);

    void setVideoFlipH(boolean flip);

    void takePicture(boolean flipH, OnPictureCallback callback);

    void takeSnapshot(boolean flipH, OnPictureCallback callback);
}
