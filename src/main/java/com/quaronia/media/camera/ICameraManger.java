package com.quaronia.media.camera;

import com.quaronia.media.CameraPreviewCallback;

public interface ICameraManger {

    void finishRecord();

    void onDestroy();

    void onResume();

    void onPause();

    void prepare();

    void startRecord();

    /**
     * Listener and callback types are nested in CameraManager, so implementations depend on that
     * class.
     */
    void setCameraSessionListener(CameraManager.CameraSessionListener listener);

    void setRenderCallBack(CameraManager.RenderCallBack renderCallBack);

    void setCameraPreviewCallback(CameraPreviewCallback cameraPreviewCallback);
}
