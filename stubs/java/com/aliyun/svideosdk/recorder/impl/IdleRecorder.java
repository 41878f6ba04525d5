// Part of the Aliyun short-video SDK stand-in (com.aliyun.svideosdk, not served): the recorder behind both creators.
// There is no camera here: it previews nothing, and a recording is timed as the SDK times it. Between startRecording
// and stopRecording it reports the part's progress (on the main thread, every 100 ms, and onMaxDuration at the clip
// manager's maximum); stopRecording ends the part (onClipComplete); finishRecording joins the parts into the output
// path as a clip of their length whose frames are one plain colour (PlainVideoWriter) and hands it on (onFinish).
// A snapshot is a frame of the preview's size in that colour, handed to the caller's callback a moment later, as a
// camera answers.
package com.aliyun.svideosdk.recorder.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnPictureCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.impl.PlainVideoWriter;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IdleRecorder implements AliyunIRecorder, AliyunIMixRecorder {
    private final AliyunIRecordPasterManager pasters = new AliyunIRecordPasterManager() {
    };
    /** The recorded parts' lengths in ms. */
    private final List<Long> parts = new ArrayList<>();
    private final AliyunIClipManager clips = new AliyunIClipManager() {
        @Override
        public void setMaxDuration(int ms) {
            maxDuration = ms;
        }

        @Override
        public void setMinDuration(int ms) {
        }

        @Override
        public int getPartCount() {
            return parts.size();
        }

        @Override
        public int getDuration() {
            long total = 0;
            for (long part : parts) total += part;
            return (int) total;
        }

        @Override
        public void deleteLastPart() {
            if (!parts.isEmpty()) parts.remove(parts.size() - 1);
        }

        @Override
        public void deleteAllPart() {
            parts.clear();
        }
    };
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable progress = this::reportProgress;
    private int maxDuration = Integer.MAX_VALUE;
    private String outputPath;
    private int width;
    private int height;
    private int fps;
    private boolean autoClear;
    private boolean finished;
    /** When the part being recorded started (uptime ms), or -1 while not recording. */
    private long partStart = -1;
    private OnRecordCallback recordCallback;
    /** The view the preview is shown in; a snapshot has its size. */
    private SurfaceView displayView;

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
        stopRecording();
        if (parts.isEmpty() || outputPath == null) {
            return -1;
        }
        try {
            PlainVideoWriter.write(outputPath, width, height, fps, clips.getDuration(), Color.DKGRAY);
        } catch (IOException | RuntimeException e) {
            if (recordCallback != null) recordCallback.onError(-1);
            return -1;
        }
        finished = true;
        if (recordCallback != null) recordCallback.onFinish(outputPath);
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
        main.removeCallbacks(progress);
        partStart = -1;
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
        displayView = cameraView;
    }

    @Override
    public void setDisplayView(SurfaceView view) {
        displayView = view;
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
        autoClear = clear;
    }

    @Override
    public void setLight(FlashType type) {
    }

    @Override
    public void setMediaInfo(MediaInfo info) {
        width = info.getVideoWidth();
        height = info.getVideoHeight();
        fps = info.getFps();
    }

    @Override
    public void setMixAudioAecType(MixAudioAecType type) {
    }

    @Override
    public void setMixAudioSource(MixAudioSourceType type) {
    }

    /**
     * Ignored in this stub, so finishRecording writes only the plain-colour clip, without the
     * video to record beside that the SDK's mix recorder joins in.
     */
    @Override
    public void setMixMediaInfo(AliyunMixMediaInfoParam param, MediaInfo info) {
    }

    @Override
    public void setMute(boolean mute) {
    }

    /**
     * The frame callback is dropped, as is the texture one below, so neither is ever called, while
     * the SDK calls them with the camera's frames.
     */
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
        outputPath = path;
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
        if (partStart >= 0) return;
        // with auto clearing, a finished recording's parts go once the next one starts
        if (finished && autoClear) parts.clear();
        finished = false;
        partStart = SystemClock.uptimeMillis();
        main.postDelayed(progress, 100);
    }

    private long partLength() {
        return SystemClock.uptimeMillis() - partStart;
    }

    private void reportProgress() {
        if (partStart < 0) return;
        long total = clips.getDuration() + partLength();
        if (recordCallback != null) recordCallback.onProgress(total);
        if (total >= maxDuration) {
            if (recordCallback != null) recordCallback.onMaxDuration();
            stopRecording();
        } else {
            main.postDelayed(progress, 100);
        }
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void stopRecording() {
        if (partStart < 0) return;
        main.removeCallbacks(progress);
        long length = Math.min(partLength(), Math.max(0, maxDuration - clips.getDuration()));
        partStart = -1;
        if (length > 0) parts.add(length);
        if (recordCallback != null) recordCallback.onClipComplete(length > 0, length);
    }

    @Override
    public int switchCamera() {
        return 0;
    }

    /**
     * Does nothing and never calls the callback, unlike the SDK, which hands the photo to it; only
     * takeSnapshot gives a frame here.
     */
    @Override
    public void takePicture(boolean flipH, OnPictureCallback callback) {
    }

    @Override
    public void takeSnapshot(boolean flipH, OnPictureCallback callback) {
        // the preview's size; before the view is laid out, the recording's
        boolean laidOut = displayView != null && displayView.getWidth() > 0 && displayView.getHeight() > 0;
        int frameWidth = laidOut ? displayView.getWidth() : width;
        int frameHeight = laidOut ? displayView.getHeight() : height;
        Bitmap frame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        main.post(() -> callback.onPicture(frame, null));
    }

    @Override
    public void updateAnimationFilter(EffectFilter filter) {
    }
}
