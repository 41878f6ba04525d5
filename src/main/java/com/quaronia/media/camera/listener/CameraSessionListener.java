package com.quaronia.media.camera.listener;

import com.quaronia.media.camera.CameraEngine;

/**
 * 相机参数监听
 *
 */
public interface CameraSessionListener extends CameraEngine.CameraPreviewSizeListener, CameraEngine.CameraConfigListener, CameraEngine.OpenCameraListener {

    /**
     * 摄像头关闭
     */
    void onCameraClosed();

}
