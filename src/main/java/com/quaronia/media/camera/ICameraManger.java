/*
 * Contract for a camera recording controller. It covers prepare, start and finish of recording,
 * the resume, pause and destroy hooks, and setters for the session, render and preview callbacks.
 */
package com.quaronia.media.camera;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.RenderCallBack;

public interface ICameraManger {

    void finishRecord();

    void onDestroy();

    void onResume();

    void onPause();

    void prepare();

    void startRecord();

    void setCameraSessionListener(CameraSessionListener listener);

    void setRenderCallBack(RenderCallBack renderCallBack);

    void setCameraPreviewCallback(CameraPreviewCallback cameraPreviewCallback);
}
