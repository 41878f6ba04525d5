package com.quaronia.nicevideo.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.quaronia.nicevideo.recorder.AVRecorderManager;
import com.quaronia.nicevideo.recorder.RecorderConfiguration;

/**
 * The camera behind the video recorder: opens and sets up a camera, runs its preview, zoom and
 * focus, and hands the preview frames to the recorder. NiceCameraSurfaceView drives it from its
 * camera thread.
 */
public abstract class RecordCameraEngine {

    /**
     * Touch focus on the preview: the tap that starts it and whether it succeeded.
     */
    public interface FocusCallBackListener {
        void onFocusStart(MotionEvent event);

        void onFocusCallBack(boolean success);
    }

    /**
     * Id of the open camera.
     */
    protected int mCameraID;

    /**
     * Rotation applied to the preview, in degrees.
     */
    protected int mDisplayOrientation;

    /**
     * Largest zoom step of the open camera, 0 until it is set up.
     */
    protected int maxZoom;

    /**
     * The engine for the android.hardware.Camera API, the one engine there is.
     */
    public static RecordCameraEngine buildInstance(Context context, boolean classic) {
        return new ClassicRecordCameraEngine();
    }

    public int getCameraID() {
        return mCameraID;
    }

    public int getDisplayOrientation() {
        return mDisplayOrientation;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public abstract void open(int cameraId);

    public abstract void setup(RecordCameraDescriptor cameraDescriptor);

    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture);

    public abstract void setPreviewCallback(Camera.PreviewCallback previewCallback);

    public abstract void startCameraPreview();

    public abstract void stopCameraPreview();

    public abstract void release();

    /**
     * 0 without zoom support.
     */
    public abstract int getZoomsupportedType();

    public abstract void setRecorderStateListener(AVRecorderManager.RecorderStateListener recorderStateListener);

    public abstract void setSaveStateListener(AVRecorderManager.SaveVideoStateListener saveStateListener);

    public abstract void startRecord(int bitrate, boolean isHasAudio);

    public abstract void stopRecord();

    public abstract void finishRecord();

    public abstract void saveFirstFrame();

    public abstract void setSaveFirstFrameListener(AVRecorderManager.SaveFirstFrameStateListener saveFirstFrameListener);

    public abstract void setTakePictureListener(AVRecorderManager.TakePictureStateListener takePictureListener);

    public abstract void initRecorder(RecorderConfiguration config);

    public abstract void startSmoothZoom(int zoomValue);

    public abstract void addCallbackBuffer(byte[] buffer);

    public abstract void recordVideoFrameByteData(byte[] data);

    public abstract void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallbackWithBuffer);

    public abstract void setFocus(RecordCameraDescriptor cameraDescriptor, MotionEvent event, Camera.AutoFocusCallback autoFocusCallback);

    public abstract void takePicture();
}
