/*
 * Render-loop hooks for surface creation and resize, per-frame drawing with the preview texture
 * and a nanosecond timestamp, and raw frame delivery.
 */
package com.quaronia.media.camera.listener;

public interface RenderCallBack {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onDrawFrame(boolean isFrontCamera, int previewTexture, int orientation, int frameSize, long timeStampNs);

    boolean onFrameDataHandled();

    void onFrameDataAvailable(byte[] data, int orientation, int frameSize);

}
