// Stand-in for the Aliyun short-video SDK's OnTextureIdCallback (com.aliyun.svideosdk.common.callback.recorder, not served); the recorder stand-in never calls it.
package com.aliyun.svideosdk.common.callback.recorder;

public interface OnTextureIdCallback {
    int onTextureIdBack(int textureId, int width, int height, float[] matrix);
}
