// Stand-in for the Aliyun short-video SDK's OnPictureCallback (com.aliyun.svideosdk.common.callback.recorder, not served); the recorder stand-in's takeSnapshot calls it.
package com.aliyun.svideosdk.common.callback.recorder;

public interface OnPictureCallback {
    void onPicture(android.graphics.Bitmap bitmap, byte[] data);
}
