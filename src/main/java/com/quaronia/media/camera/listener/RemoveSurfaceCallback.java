/*
 * Single callback reporting a removed surface's width, height and texture id.
 */
package com.quaronia.media.camera.listener;

public interface RemoveSurfaceCallback {
    void onRemoveSurface(int width, int height, int textureId);
}
