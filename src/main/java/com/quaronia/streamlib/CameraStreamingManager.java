/*
 * Drives camera preview and audio/video streaming together. An AbstractCameraManager built from
 * the display view sends camera, render and encode callbacks to this object, and an
 * AVRecorderManager encodes and sends the stream. The usual order is prepare with a CameraSetting
 * and StreamConfig, then resume, then startStreaming, which configures the recorder. The
 * recorder's onPrepared then sizes the camera's encode output, attaches an encode surface or frame
 * buffers by encode type, and starts recording. Transcoder codes and camera or recorder errors all
 * go through notifyStateChanged, and several methods branch on the resulting status.
 */
package com.quaronia.streamlib;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceView;

import com.quaronia.media.AVCodecType;
import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.AbstractCameraManager;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.EncodeListener;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.streamlib.pool.RecorderPool;
import com.quaronia.streamlib.recorder.AVRecorderManager;
import com.quaronia.streamlib.recorder.MediaPacket;

import java.util.List;

/**
 * Camera plus audio/video streaming controller. It receives camera, render and encode callbacks
 * from AbstractCameraManager, feeds frames to AVRecorderManager and reports progress as
 * StreamingState states.
 */
public class CameraStreamingManager implements CameraPreviewCallback, CameraSessionListener, RenderCallBack, EncodeListener {

    private static final String TAG = "c";
    /**
     * Installed by setPreviewCallback in place of this object; it passes each frame to the host's
     * previewCallback when one is set and always returns false.
     */
    CameraPreviewCallback previewForwarder = new CameraPreviewCallback() {
        @Override
        public boolean onPreviewFrame(byte[] data, int width, int height, int frameSize, final int frameFormat) {
            if (previewCallback != null) {
                previewCallback.onPreviewFrame(data, width, height, frameSize, frameFormat);
            }
            return false;
        }
    };
    /**
     * Starts as UNKNOWN; later written only by notifyStateChanged under lock.
     */
    private StreamingState status;
    private AbstractCameraManager cameraManager;
    private StreamingStateListener stateListener;
    private StreamConfig streamConfig;
    private TranscodeStatusListener transcodeListener;
    private CameraPreviewListener previewSizeListener;
    private AVRecorderManager avRecordManager;
    /**
     * onEncodedFrame hands each encoded packet back to this pool, and release clears it.
     */
    private RecorderPool framePool = new RecorderPool();
    private CameraPreviewCallback previewCallback;

    private Object lock = new Object();

    private AVRecorderManager.RecorderCallback recordCallback = new AVRecorderManager.RecorderCallback() {
        @Override
        public void onPrepared() {
            // Sets the camera's encode size from the recorder's video size before attaching the
            // encode surface or frame buffer. startStreaming repeats this same sequence when
            // restarting from STOP_STREAMING.
            if (null != avRecordManager) {
                cameraManager.setEncodeSize(avRecordManager.getVideoSize());
            }
            if (streamConfig.getEncodeType() == StreamConfig.ENCODE_TYPE_SURFACE) {
                cameraManager.addEncodeSurface(avRecordManager.getEncodeSurface());
            } else {
                cameraManager.addFrameBuffer();
            }
            if (null != avRecordManager) {
                avRecordManager.startRecording();
            }
        }

        @Override
        public void onEncodedFrame(MediaPacket packet) {
            // Returns each packet to framePool once the recorder reports it encoded.
            framePool.release(packet);
        }

        @Override
        public void onAudioError(String msg, Throwable e) {
            // The Throwable becomes the listener's extra.
            notifyStateChanged(StreamingState.AUDIO_RECORDING_FAIL, e);
        }

        @Override
        public void onError(int what, Throwable e) {
            // Every recorder error, whatever its code, becomes FFMPEG_INIT_FAILED, which makes
            // startStreaming return early until another state replaces it.
            notifyStateChanged(StreamingState.FFMPEG_INIT_FAILED, e);
        }
    };
    private ITranscoder.FFMpegTranscoderStatusListener transcodeStatusListener = new ITranscoder.FFMpegTranscoderStatusListener() {
        @Override
        public void onFFmpegTranscodeStatusChanged(int statusCode, long timeStamp, long totalProcessTime, long reconnectCount, long streamSpeed) {
            if (transcodeListener != null) {
                transcodeListener.onTranscodeStatus(statusCode, timeStamp, totalProcessTime, reconnectCount, streamSpeed);
            }
            // Same code-to-state table as the audio manager. For example, 1012 sets DISCONNECTED,
            // and codes not listed leave status unchanged.
            switch (statusCode) {
                case 1001:
                    notifyStateChanged(StreamingState.STREAMING, null);
                    break;
                case 1015:
                    notifyStateChanged(StreamingState.SENDING_BUFFER_FULL, null);
                    break;
                case 1010:
                    notifyStateChanged(StreamingState.CONNECTING, null);
                    break;
                case 1011:
                    notifyStateChanged(StreamingState.CONNECTED, null);
                    break;
                case 1012:
                    notifyStateChanged(StreamingState.DISCONNECTED, null);
                    break;
                case 1013:
                    notifyStateChanged(StreamingState.IOERROR, null);
                    break;
            }
        }
    };
    private SurfaceListener renderListener;
    private CameraSetting cameraSetting;
    /**
     * Runs after the camera manager removes the encode surface on the surface path of
     * updateEncodeSize. It rebuilds the video encoder at the new size and bitrate, tells the
     * camera the new encode size, then attaches the recorder's new encode surface.
     */
    private RemoveSurfaceCallback removeSurfaceCallback = new RemoveSurfaceCallback() {
        @Override
        public void onRemoveSurface(int outWidth, int outHeight, int outBitrate) {
            avRecordManager.resetVideoEncode(outWidth, outHeight, outBitrate);
            cameraManager.setEncodeSize(new Size(outWidth, outHeight));
            if (streamConfig.getEncodeType() == StreamConfig.ENCODE_TYPE_SURFACE&&null!=cameraManager) {
                Surface encodeSurface = avRecordManager.getEncodeSurface();
                cameraManager.updateEncodeSurface(encodeSurface);
            }
        }
    };
    private AVCodecType codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
    private String swEncodeType = "h264";

    /**
     * Leaves cameraManager and avRecordManager null. prepare, resume and startStreaming use them
     * without checks, so those calls need one of the other constructors.
     */
    public CameraStreamingManager(Context context) {

        status = StreamingState.UNKNOWN;
    }

    public CameraStreamingManager(Context context, SurfaceView displayView, boolean isOpenGlInTextureOES) {
        this(context);
        // This object registers itself for all four camera callback roles before the recorder is
        // created.
        cameraManager = AbstractCameraManager.buildInstance(context, displayView, isOpenGlInTextureOES);
        cameraManager.setCameraSessionListener(this);
        cameraManager.setRenderCallBack(this);
        cameraManager.setCameraPreviewCallback(this);
        cameraManager.setEncodeListener(this);

        // The recorder reports back through recordCallback and transcodeStatusListener, tying its
        // progress to status.
        avRecordManager = new AVRecorderManager(recordCallback, transcodeStatusListener);
    }

    public CameraStreamingManager(Context context, SurfaceView displayView, AVCodecType codecType) {
        this(context, displayView, false);
        // Delegates with isOpenGlInTextureOES set to false and stores the codec type after
        // construction.
        this.codecType = codecType;
    }

    public CameraStreamingManager(Context context, SurfaceView displayView, int encodingType) {
        this(context, displayView, false);
        // Delegates without OES texture input, then hands encodingType straight to the recorder.
        avRecordManager.setAvCodecType(encodingType);
    }

    public CameraStreamingManager(Context context, SurfaceView displayView, int encodingType, boolean isOpenGlInTextureOES) {
        this(context, displayView, isOpenGlInTextureOES);
        avRecordManager.setAvCodecType(encodingType);
    }


    public boolean prepare(CameraSetting cameraSet, StreamConfig config) {
        boolean result = true;
        // TORCH_INFO is reported before the camera manager is prepared.
        notifyStateChanged(StreamingState.TORCH_INFO, null);
        this.cameraSetting = cameraSet;
        // Kept for later: startStreaming passes it to configure, and several methods branch on its
        // encode type.
        this.streamConfig = config;
        cameraManager.prepare(cameraSetting);
        // Exceptions while building this log line are swallowed, so prepare never fails because of
        // it.
        try {
            LogUtil.logAll("kuku CameraStreamingManagerprepare" + "cameraId=" + cameraSetting.getCameraFacingId() + ",Orientation=" + cameraSetting.getCameraDisplayOrientation() + "，PreviewWidth()=" + cameraSetting.getCameraPreviewWidth()
                    + "，PreviewHeight=" + cameraSetting.getCameraPreviewHeight() + "，PrvSizeRatio=" + cameraSetting.getPrvSizeRatio() + "，PrvSizeLevel=" +cameraSetting.getPrvSizeLevel());

        } catch (Exception e) {

        }
        // Always true.
        return result;
    }


    public void setOnReconnectListener(ITranscoder.OnReconnectListener listener) {
        if (avRecordManager != null) {
            avRecordManager.setOnReconnectListener(listener);
        }
    }

    /*-------------------------------------------生命周期------------------------------------------------*/

    public void resume() {

        LogUtil.logAll("kukuCameraStreamingManagerOnResume");
        // OPEN_CAMERA is reported before the camera manager resumes, so a READY from
        // onCameraPreviewReady comes after it.
        notifyStateChanged(StreamingState.OPEN_CAMERA, null);
        cameraManager.onResume();

    }

    /** Starts the opened camera's preview (resume has opened it). */
    public void startPreview() {
        cameraManager.startPreview();
    }

    /**
     * Needs streamConfig set, because stopStreaming reads its encode type. With a recorder
     * present, stopStreaming leaves status at FINISHED, so the READY check below then reports
     * SHUTDOWN. A second pause returns at once.
     */
    public void pause() {
        if (status == StreamingState.SHUTDOWN) {
            return;
        }

        // The camera is paused synchronously before streaming is stopped.
        cameraManager.onPauseSyn();
        stopStreaming();

        if (status != StreamingState.READY) {
            LogUtil.error(TAG + ": onPause curStatus = " + status);
            notifyStateChanged(StreamingState.SHUTDOWN, null);
        }

        LogUtil.logAll("kukuCameraStreamingManageronPause");
    }

    /**
     * Destroys the camera and clears framePool; the recorder and status are left as they are.
     */
    public void release() {
        cameraManager.onDestroy();
        framePool.clearPool();
    }

    private void notifyStateChanged(StreamingState newStatus, Object extra) {
        synchronized (lock) {
            status = newStatus;
            if (stateListener != null) {
                LogUtil.error(TAG + ": notifyStreamingStateChanged curStatus = " + newStatus);
                stateListener.onStreamingStateChanged(newStatus, extra);
            }
        }
    }

    public void setRenderListener(SurfaceListener listener) {
        this.renderListener = listener;
    }

    public void setStateListener(StreamingStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setTranscodeListener(TranscodeStatusListener transcodeListener) {
        this.transcodeListener = transcodeListener;
    }

    public void setPreviewSizeListener(CameraPreviewListener previewSizeListener) {
        this.previewSizeListener = previewSizeListener;
    }

    public void setStreamConfig(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }

    public void startStreaming() {
        // Returns early when status is STREAMING, CONNECTING, CONNECTED or FFMPEG_INIT_FAILED.
        if (status == StreamingState.STREAMING) {
            return;
        }
        if (status == StreamingState.CONNECTING
                || status == StreamingState.CONNECTED
                || status == StreamingState.FFMPEG_INIT_FAILED) {
            return;
        }
        // STOP_STREAMING restarts without reconfiguring: it reattaches the encode source as
        // onPrepared does and starts recording.
        if (status == StreamingState.STOP_STREAMING) {
            if (null != avRecordManager) {
                cameraManager.setEncodeSize(avRecordManager.getVideoSize());
            }
            if (streamConfig.getEncodeType() == StreamConfig.ENCODE_TYPE_SURFACE) {
                cameraManager.addEncodeSurface(avRecordManager.getEncodeSurface());
            } else {
                cameraManager.addFrameBuffer();
            }
            avRecordManager.startRecording();
        } else {
            // Any other state, including FINISHED after stopStreaming, reports PREPARING and
            // configures the recorder; recording then starts in recordCallback.onPrepared.
            notifyStateChanged(StreamingState.PREPARING, null);
            LogUtil.logAll("kuku startStreaming"+"mAvRecordMangerprepare" );
            avRecordManager.configure(cameraSetting,streamConfig);

        }
    }

    public void stopStreaming() {
        // Detaches the same kind of encode source that was attached for this encode type before
        // the recorder is stopped; streamConfig must be non-null.
        if (streamConfig.getEncodeType() == StreamConfig.ENCODE_TYPE_SURFACE) {
            cameraManager.removeEncodeSurface();
        } else {
            cameraManager.clearFrameBuffer();
        }
        if (null != avRecordManager) {
            avRecordManager.stopRecording();
            notifyStateChanged(StreamingState.STOP_STREAMING, null);
            avRecordManager.finish();
            notifyStateChanged(StreamingState.FINISHED, null);
        }

    }


    public boolean flashOff() {
        if (cameraManager != null) {
            // Returns false when there is no camera manager.
            return cameraManager.turnLightOff();
        }
        return false;
    }

    public boolean flashOn() {
        if (cameraManager != null) {
            return cameraManager.turnLightOn();
        }
        return false;
    }

    /**
     * Changes the config's encode type (when a config is set) and the recorder's codec type
     * together; later branches on getEncodeType follow the new value.
     */
    public void updateEncodingType(int encodingType) {
        if (avRecordManager != null) {
            LogUtil.info("updateEncodingType " + encodingType);
            if (streamConfig != null) {
                streamConfig.setEncodeType(encodingType);
            }
            avRecordManager.setAvCodecType(encodingType);
        }
    }

    /**
     * Buffer encoding rebuilds the encoder directly. Surface encoding first asks the camera to
     * drop its encode surface, and removeSurfaceCallback finishes the change. Any other encode
     * type is ignored, and streamConfig must be non-null.
     */
    public void updateEncodeSize(int outWidth, int outHeight, int outBitrate) {
        if (avRecordManager != null) {
            if (streamConfig.getEncodeType() == StreamConfig.ENCODE_TYPE_BUFFER) {
                avRecordManager.resetVideoEncode(outWidth, outHeight, outBitrate);
            } else if (streamConfig.getEncodeType() == StreamConfig.ENCODE_TYPE_SURFACE&&null!=cameraManager) {
                cameraManager.removeEncodeSurface(removeSurfaceCallback, outWidth, outHeight, outBitrate);

            }

        }
    }

    public void updateSwEncodeType(String swEncodeType) {
        // Stored even when there is no recorder; the config and recorder are updated only when
        // present.
        this.swEncodeType = swEncodeType;
        if (avRecordManager != null) {
            LogUtil.info("updateSwEncodeType " + swEncodeType);
            if (streamConfig != null) {
                streamConfig.setSwEncodeType(swEncodeType);
            }
            avRecordManager.setCodecName(swEncodeType);
        }
    }

    @Override
    public long getStartEncodeTimeStamp() {
        if (null != avRecordManager) {
            return avRecordManager.getStartEncodeTimeStamp();
        } else {
            // No recorder means no encode start time, reported as 0.
            return 0;
        }
    }

    public void setFocus(int rectW, int rectH, Camera.AutoFocusCallback cb) {
        if (cameraManager != null) {
            cameraManager.setFocus(rectW, rectH, cb);
        }
    }

    public void setZoom(int progress) {
        if (cameraManager != null) {
            cameraManager.setZoomValue(progress);
        }
    }

    public int getCameraId() {
        if (cameraManager != null) {
            return cameraManager.getCameraId();
        }
        return 0;
    }

    public int getMaxZoom() {
        int result = 0;
        if (cameraManager != null) {
            result = cameraManager.getMaxZoom();
        }
        return result;
    }

    public String getRecordPath() {
        String result = null;
        if (avRecordManager != null) {
            // Returns the recorder's log path, or null without a recorder.
            result = avRecordManager.getLogPath();
        }
        return result;
    }


    public int getZoom() {
        if (cameraManager != null) {
            return cameraManager.getZoom();
        }
        return 0;
    }

    public boolean isZoomSupported() {
        if (cameraManager != null) {
            return cameraManager.isZoomSupported();
        }
        return false;
    }

    /**
     * Beauty is set on both camera and recorder, only when the camera manager exists.
     */
    public void setBeautyOn(boolean beautyOn) {
        if (cameraManager != null) {
            cameraManager.setBeautyOn(beautyOn);
            avRecordManager.setBeautyOn(beautyOn);
        }
    }

    public void switchCamera() {
        cameraManager.switchCamera();
    }

    public void setCodecType(AVCodecType codecType) {
    }

    public Class<? extends AbstractCameraManager> getCameraClass() {
        return cameraManager.getClass();
    }


    /**
     * Stored and pushed to the recorder at once.
     */
    public void updateStreamConfig(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        if (avRecordManager != null) {
            avRecordManager.updateStreamProfile(streamConfig);
        }
    }

/*-------------------------------------------回调接口--------------------------------------------*/

    @Override
    public void onCameraClosed() {
        LogUtil.error("onCameraClosed");
    }

    @Override
    public Size onPreviewSizeSelected(List<Size> size) {
        // Returns null when no listener is set.
        if (previewSizeListener != null) {
            return previewSizeListener.onPreviewSizeSelected(size);
        } else {
            return null;
        }
    }

    @Override
    public void onCameraPreviewReady() {
        // A preview that becomes ready while streaming keeps status at STREAMING instead of
        // falling back to READY.
        if (status == StreamingState.STREAMING) {
            return;
        }
        notifyStateChanged(StreamingState.READY, null);
    }

    @Override
    public void onOpenCameraFailed(String reason) {
        LogUtil.error(TAG + ": onOpenCameraFailed cause " + reason);
        // The reason string becomes the listener's extra.
        notifyStateChanged(StreamingState.OPEN_CAMERA_FAIL, reason);
    }

    @Override
    public void onConfigureFailed(Exception e) {
        notifyStateChanged(StreamingState.CONFIGURE_FAIL, e);
    }

    @Override
    public void onFrameDataAvailable(byte[] data, int width, int height) {
        if (avRecordManager != null) {
            avRecordManager.onFrameDataAvailable(data, width, height);
        }
    }

    @Override
    public void onNoYV12PreviewFormat() {
        notifyStateChanged(StreamingState.NO_YV12_PREVIEW_FORMAT, null);
    }

    /**
     * Frames reaching this object itself are ignored.
     */
    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int frameSize, int frameFormat) {
        return false;
    }


    @Override
    public boolean onFrameDataHandled() {
        // True when the recorder is not busy with a frame; false without a recorder.
        if (avRecordManager != null) {
            return !avRecordManager.getFrameInProgress();
        }
        return false;
    }

    /**
     * May be null; previewForwarder checks for a callback on each frame.
     */
    public void setPreviewCallback(CameraPreviewCallback callback) {
        this.previewCallback = callback;
        if (null != cameraManager) {
            // Replaces this object with previewForwarder as the camera's preview callback.
            cameraManager.setCameraPreviewCallback(previewForwarder);
        }
    }

    @Override
    public void onSurfaceCreated() {
        SurfaceListener listener = renderListener;
        if (listener != null) {
            listener.onSurfaceCreated();
        }
    }

    @Override
    public void onDrawFrame(boolean b, int width, int height, int textureID, long timestamp) {
        // When the flag is set, this frame's timestamp is passed to the recorder as its encode
        // timestamp.
        if (b) {
            avRecordManager.setEncodeTimestamp(timestamp);
        }
        SurfaceListener listener = renderListener;
        if (listener != null) {
            listener.onSurfaceDestroyed();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        SurfaceListener listener = renderListener;
        if (listener != null) {
            listener.onSurfaceChanged(width, height);
        }
    }

    /**
     * Receives every raw transcoder status, including codes that do not change the StreamingState
     * state.
     */
    public interface TranscodeStatusListener {
        /**
         * Arguments are passed on unchanged from the transcoder callback.
         */
        void onTranscodeStatus(int statusCode, long timeStamp, long totalProcessTime, long reconnectCount, long streamSpeed);
    }

    public interface StreamingStateListener {
        /**
         * extra is the Throwable for recorder errors, the reason String for OPEN_CAMERA_FAIL, the
         * Exception for CONFIGURE_FAIL, and null for every other state.
         */
        void onStreamingStateChanged(StreamingState status, Object extra);
    }
}
