// Stand-in for the PLDroid streaming's SurfaceTextureCallback (com.pili.pldroid.streaming, not served).
package com.pili.pldroid.streaming;

public interface SurfaceTextureCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int width, int height);
}
