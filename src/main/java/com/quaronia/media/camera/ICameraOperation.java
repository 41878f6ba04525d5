/*
 * Declares the camera controls a caller uses: opening and switching cameras, configuring from a
 * CameraSetting, starting and stopping a preview drawn into a SurfaceTexture, torch and flash, tap
 * focus, zoom and listener registration. restartPreview and openCamera each come with and without
 * an id, so an implementer decides which camera the forms without an argument use.
 */
package com.quaronia.media.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;

public interface ICameraOperation {
    public void setPreviewTexture(SurfaceTexture texture);
    public void restartPreview();

    public void openCamera();
    public void openCamera(int cameraId);
    public int getCameraID();
    public void configure(CameraSetting cameraSetting);

    public void startCameraPreview();
    public void restartPreview(int cameraID);
    public void stopCameraPreview();
    public void switchFlashMode(String flashMode);
    public void setAutoContinuousFocus();
    public boolean switchCamera();
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback);
    public void addCallbackBuffer(byte[] buffer);

    public int getDisplayRotation();

    public boolean turnLightOn();
    public boolean turnLightOff();

    public void closeCamera();
    public void release();

    public void setCameraPreviewSizeListener(CameraEngine.CameraPreviewSizeListener listener);
    public void setCameraConfigListener(CameraEngine.CameraConfigListener listener);
    public void setOpenCameraListener(CameraEngine.OpenCameraListener listener);

    /**
     * Same argument order as FocusEvent's constructor; the point and area are in surface pixels,
     * which ClassicCameraEngineV2.setFocus scales onto the sensor.
     */
    public void setFocus(int focusX, int focusY, int focusArea, int surfaceWidth,
                         int surfaceHeight, Camera.AutoFocusCallback callback);

    public int getZoom();
    public int getMaxZoom();
    public void setZoomValue(int value);
    public int getZoomsupportedType();
    public Camera.CameraInfo getTorchInfo(int cameraID);

    public Size getPreviewSize();

}
