// Stand-in for the Qiniu PILI streaming SDK's SurfaceTextureCallback (com.qiniu.pili.droid.streaming, not served).
package com.qiniu.pili.droid.streaming;

public interface SurfaceTextureCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int width, int height, float[] transformMatrix);
}
