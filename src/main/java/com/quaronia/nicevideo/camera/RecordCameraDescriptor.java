/*
 * Carries the settings a recording screen hands to the camera engine: display rotation, preview
 * surface size, flash mode, zoom, preferred picture size and whether the camera is in picture or
 * video mode.
 */
package com.quaronia.nicevideo.camera;

import com.quaronia.nicevideo.util.Size;

/**
 * 录制界面相机使用的数据类
 */
public class RecordCameraDescriptor {
    /**
     * 相机预览界面旋转角度
     */
    private int displayRotation;
    /**
     * 相机预览SurfaceView宽度
     */
    private int surfaceWidth;
    /**
     * 相机预览SurfaceView高度
     */
    private int surfaceHeight;
    /**
     * 相机闪光模式
     */
    private String flashMode;

    /**
     * 缩放值
     */
    private int zoomValue;
    /**
     * 拍照：图片大小
     */
    private Size preferPictureSize;

    /**
     * New descriptors start in picture mode until setCameraMode changes it.
     */
    private CameraMode cameraMode = CameraMode.PICTURE;

    public enum CameraMode {

        /**
         * 图片
         */
        PICTURE,

        /**
         * 视频
         */
        VIDEO,
    }

    /**
     * Expected to be a Surface.ROTATION_* constant; setup treats any other value as 0 degrees.
     */
    public int getDisplayRotation() {
        return displayRotation;
    }

    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    /**
     * The engine divides by this width and by the height below when mapping a touch to metering
     * areas, so both need to be nonzero.
     */
    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public void setSurfaceWidth(int surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /**
     * Applied by setup only when the camera lists this mode; null leaves the flash unchanged.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public int getZoomValue() {
        return zoomValue;
    }

    /**
     * Clamped by setup to 0..max zoom, and applied only for plain, non-smooth zoom.
     */
    public void setZoomValue(int zoomValue) {
        this.zoomValue = zoomValue;
    }

    /**
     * @return 拍照的首选图片大小
     */
    public Size getPreferPictureSize() {
        return preferPictureSize;
    }

    public void setPreferPictureSize(Size preferPictureSize) {
        this.preferPictureSize = preferPictureSize;
    }

    /**
     * @return 当前相机处于哪种模式
     */
    public CameraMode getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(CameraMode cameraMode) {
        this.cameraMode = cameraMode;
    }
}
