/*
 * Callbacks for surface creation, size changes and destruction.
 */
package com.quaronia.streamlib;

public interface SurfaceListener {
    void onSurfaceDestroyed();

    void onSurfaceChanged(int width, int height);

    void onSurfaceCreated();
}
