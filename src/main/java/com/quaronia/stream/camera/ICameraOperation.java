/*
 * Camera control contract used by the rest of the stream code. It covers opening and switching
 * cameras, registering listeners, configuring, running and restarting the preview, focus, zoom,
 * torch and flash, and frame-buffer callbacks. Listeners are set before configure() so they can
 * take part in size selection and error reporting.
 */
package com.quaronia.stream.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;

public interface ICameraOperation {
    void openCamera();

    void openCamera(int cameraId);

    void setCameraConfigListener(CameraEngine.CameraConfigListener listener);

    void setOpenCameraListener(CameraEngine.OpenCameraListener listener);

    void setCameraPreviewSizeListener(CameraEngine.CameraPreviewSizeListener listener);

    void configure(CameraSetting setting);

    void setAutoContinuousFocus();

    void setFocus(int x, int y, int focusArea, int surfaceWidth, int surfaceHeight, Camera.AutoFocusCallback callback);

    void startCameraPreview();

    void setPreviewTexture(SurfaceTexture texture);

    void stopCameraPreview();

    void release();

    /**
     * Zoom values are device zoom indices from 0 to getMaxZoom().
     */
    void setZoomValue(int zoomValue);
    int getZoom();
    int getMaxZoom();

    void restartPreview();

    void restartPreview(int cameraId);

    boolean switchCamera();

    int getCameraID();

    boolean turnLightOn();

    boolean turnLightOff();

    void switchFlashMode(String flashMode);

    Size getPreviewSize();

    int getZoomsupportedType();

    /**
     * Supplies the buffers that frames are written into when a callback was registered with
     * setPreviewCallbackWithBuffer.
     */
    void addCallbackBuffer(byte[] cb);

    /**
     * 设置相机预览帧数据回调 callback
     * @param cb
     */
    void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb);

    /**
     *
     * @return camera display rotation
     */
    int getDisplayRotation();

    Camera.CameraInfo getTorchInfo(int CameraID);


    /**
     * Declared alongside release(); the two are separate operations in this contract.
     */
    void closeCamera();

}
