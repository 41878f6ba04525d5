/*
 * Defines the camera abstraction that the streaming code drives. There is one process-wide engine,
 * created lazily by buildInstance and cleared by destroy. Abstract hooks open a camera by id,
 * configure it from a CameraSetting, bind a SurfaceTexture, deliver preview frames and run the
 * preview. Subclasses fill the protected fields (camera id, display orientation, preview size)
 * that the getters return, and they report through the listener interfaces registered here. Zoom,
 * torch and callback-buffer support default to no-ops that return 0 or false until a subclass
 * overrides them.
 */
package com.quaronia.stream.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;

import java.util.List;

public abstract class CameraEngine {

    /**
     * Volatile, so the null written by destroy, which is not synchronized, is seen by other
     * threads.
     */
    private static volatile CameraEngine singleton = null;
    protected int mCameraID = DEFAULT_CAMERA_ID;
    public static final int DEFAULT_CAMERA_ID = 0;
    protected OpenCameraListener openCameraListener;
    protected int mDisplayOrientation;
    protected Size previewSize;
    protected CameraPreviewSizeListener cameraPreviewSizeListener;
    protected CameraConfigListener cameraConfigListener;

    public static final int NO_ZOOM_SUPPORTED = 0;
    public static final int ZOOM_SUPPORTED = 1;
    public static final int SMOOTH_ZOOM_SUPPORTED = 2;

    /**
     * Creates the shared engine only on the first call, and later calls return the same object and
     * ignore both arguments. Either branch builds a ClassicCameraEngine, so neither autoSelect nor
     * the SDK level changes the type returned.
     */
    public synchronized static CameraEngine buildInstance(Context context, boolean autoSelect) {
        if (singleton == null) {
            if (!autoSelect && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                singleton = new ClassicCameraEngine();
            } else {
                singleton = new ClassicCameraEngine();
            }
        }
        return singleton;
    }

    public abstract void open(int cameraId);

    public abstract void setup(CameraDescriptor cameraDescriptor);

    public abstract void startPublish();

    public abstract void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback);

    public int getCameraID() {
        return mCameraID;
    }

    /**
     * No-op by default, so buffers handed back here are dropped unless a subclass overrides this.
     */
    public void addCallbackBuffer(byte[] bytes) {

    }

    public void setOpenCameraListener(OpenCameraListener listener) {
        this.openCameraListener = listener;
    }

    public void setCameraPreviewSizeListener(CameraPreviewSizeListener listener) {
        this.cameraPreviewSizeListener = listener;
    }

    public void setCameraConfigListener(CameraConfigListener listener) {
        this.cameraConfigListener = listener;
    }

    public int getDisplayOrientation() {
        return mDisplayOrientation;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public interface OpenCameraListener {
        void onOpenCameraFailed(Exception e);

        void onCameraPreviewReady();
    }


    public interface CameraPreviewSizeListener {
        Size onPreviewSizeSelected(List<Size> list);

        void onNoSupportPreviewSize();
    }

    public interface CameraConfigListener {
        void onConfigureFailed(Exception exception);

        void onNoYV12PreviewFormat();
    }

    public interface OpenCameraErrorListener {
        void onCameraOpenError(Exception exception);
    }


    public interface FocusCallBackListener {
        void onFocusStart(MotionEvent event);

        void onFocusCallBack(boolean isSuccess);
    }

    public abstract void configure(CameraSetting setting);

    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture);
    public abstract void setPreviewCallback(Camera.PreviewCallback previewCallback);

    public abstract void startCameraPreview();

    public abstract void stopCameraPreview();

    public abstract void release();

    public abstract int getZoomsupportedType();

    /**
     * By default zoom and max zoom both report 0 and setZoomValue ignores its value, which is the
     * behaviour of an engine without zoom.
     */
    public int getZoom(){
        return 0;
    }
    public int getMaxZoom(){
        return 0;
    }
    public void setZoomValue(int zoom){

    }

    public abstract void setAutoContinuousFocus(CameraSetting streamingSetting);

    public abstract void setFoucus(int x, int y, int areaSize, int width, int height, Camera.AutoFocusCallback focusCallback);

    /**
     * Torch defaults to unsupported: both calls return false without touching the camera.
     */
    public boolean turnLightOn(){
        return false;
    }

    public boolean turnLightOff(){
        return false;
    }

    /**
     * Only clears the shared reference and does not call release on the engine; the next
     * buildInstance creates a new engine.
     */
    public static void  destroy(){
        singleton=null;
    }

}
