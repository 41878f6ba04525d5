/*
 * Provides the base for a single camera device: the current camera id, display orientation, chosen
 * preview size, the last CameraSetting, the preview SurfaceTexture, and the listeners that report
 * size choice, configuration failures, camera switches and open or preview events. Subclasses
 * implement open, configure, preview control, focus and picture taking. Flash, zoom, switching and
 * callback buffers get default bodies that do nothing or return false or 0, which callers read as
 * unsupported. getZoomSupportedType reports zoom capability with one of three int constants.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;

import java.util.List;

public abstract class CameraEngine {
    /**
     * The facing constants double as camera ids here, so the default id is the back-facing value.
     */
    public static final int DEFAULT_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    // 前置摄像头ID
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    // 后置摄像头ID
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * The only shown write to this field is in destroy, which sets it back to null.
     */
    private static volatile CameraEngine singleton = null;


    /**
     * Values returned by getZoomSupportedType; ClassicCameraEngine.setZoomValue uses them to
     * choose between smooth and stepwise zoom, and does nothing for NO_ZOOM_SUPPORTED.
     */
    public static final int NO_ZOOM_SUPPORTED = 0;
    public static final int ZOOM_SUPPORTED = 1;
    public static final int SMOOTH_ZOOM_SUPPORTED = 2;

    /**
     * 分辨率选择回调
     */
    public interface CameraPreviewSizeListener {
        /**
         * Returning null lets ClassicCameraEngine.configure fall back to its own size choice.
         */
        Size onPreviewSizeSelected(List<Size> previewSizeList);
    }
    public interface CameraConfigListener {
        /**
         * 配置相机异常
         */
        void onConfigureFailed(Exception e);
        /**
         * 相机不支持预览格式 YV12
         */
        void onNoYV12PreviewFormat();
    }
    public interface CameraStatusListener {
        /**
         * 切换摄像头回调
         */
        void onSwitchedCamera(int cameraId, int displayOrientation);
    }
    public interface OpenCameraListener {
        /**
         * 打开摄像头失败
         */
        void onOpenCameraFailed(String message);
        /**
         * 开始预览
         */
        void onCameraPreviewReady();
    }
    public interface FocusCallBackListener {
        void onFocusStart(MotionEvent e);
        void onFocusCallBack(boolean success);
    }
    public interface OpenCameraErrorListener {
        void onCameraOpenError(Exception e);
    }
    /**
     * ClassicCameraEngine updates this only after Camera.open succeeds, so after a failed open it
     * still holds the previous id.
     */
    protected int mCameraID = DEFAULT_CAMERA_ID;
    protected CameraPreviewSizeListener cameraPreviewSizeListener;
    protected CameraConfigListener cameraConfigListener;
    protected CameraStatusListener cameraStatusListener;
    protected OpenCameraListener openCameraListener;

    // 摄像头拍照旋转角度
    protected int mDisplayOrientation = 0;
    // 拍摄尺寸
    protected Size previewSize;

    /**
     * Kept after configure so that a camera reopen can apply the same settings again.
     */
    protected CameraSetting cameraSetting;

    /**
     * Kept after setPreviewTexture so that a camera reopen can reattach the same texture.
     */
    protected SurfaceTexture mSurfaceTexture;

    public static void destroy() {
        singleton = null;
    }


    public abstract void open(int cameraId);
    public abstract void release();

    public int getCameraID() {
        return mCameraID;
    }
    public abstract void configure(CameraSetting option);
    public abstract void startCameraPreview();
    public abstract void stopCameraPreview();

    public abstract void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback);
    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture);
    public abstract void takePicture(Camera.ShutterCallback shutter,
                            Camera.PictureCallback raw,
                            Camera.PictureCallback postview,
                            Camera.PictureCallback jpeg);

    public abstract void setAutoContinuousFocus(CameraSetting cameraSetting);
    public abstract void setFocus(int x, int y, int focusSize, int vw, int vh, Camera.AutoFocusCallback listener);

    /**
     * The defaults return false, which callers read as flash control not being available.
     */
    public boolean turnLightOn() {
        return false;
    }
    public boolean turnLightOff() {
        return false;
    }
    public void setFlashMode(String flashMode) {

    }
    public void setZoomValue(final int progress) {

    }
    /**
     * The zoom defaults return 0, which is also what ClassicCameraEngine returns when it has no
     * camera or reading parameters fails.
     */
    public int getZoom() {
        return 0;
    }
    public int getMaxZoom() {
        return 0;
    }
    // 是否支持变焦
    public abstract int getZoomSupportedType();

    /**
     * false means no switch took place.
     */
    public boolean switchCamera(Context context) {
        return false;
    }
    public Size getPreviewSize() {
        return this.previewSize;
    }

    public void setCameraPreviewSizeListener(CameraPreviewSizeListener cameraPreviewSizeListener) {
        this.cameraPreviewSizeListener = cameraPreviewSizeListener;
    }

    public void setCameraConfigListener(CameraConfigListener cameraConfigListener) {
        this.cameraConfigListener = cameraConfigListener;
    }

    public void setCameraStatusListener(CameraStatusListener cameraStatusListener) {
        this.cameraStatusListener = cameraStatusListener;
    }

    public void setOpenCameraListener(OpenCameraListener openCameraListener) {
        this.openCameraListener = openCameraListener;
    }

    public abstract void startPublish();
    public int getDisplayOrientation() {
        return mDisplayOrientation;
    }

    /**
     * No-op by default; engines that deliver preview frames into caller buffers override it.
     */
    public void addCallbackBuffer(byte[] buffer) {

    }


}
