// Stand-in for the Aliyun short-video SDK's OnFrameCallback (com.aliyun.svideosdk.common.callback.recorder, not served); the recorder stand-in never calls it.
package com.aliyun.svideosdk.common.callback.recorder;

public interface OnFrameCallback {
    void onFrameBack(byte[] bytes, int width, int height, android.hardware.Camera.CameraInfo info);
}
