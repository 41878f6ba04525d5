/*
 * Surface lifecycle callbacks, plus onDrawFrame, which receives a texture id and size and returns
 * an int.
 */
package com.quaronia.media;

public interface SurfaceTextureCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texture, int width, int height);

}
