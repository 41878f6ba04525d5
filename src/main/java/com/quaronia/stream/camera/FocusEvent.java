/*
 * Immutable value holding one tap-to-focus request: the touched point, the focus area size, the
 * size of the surface the point was measured on, and the callback for the autofocus result. Its
 * fields match the arguments of the engine's focus call, so a request can be stored and replayed
 * later.
 */
package com.quaronia.stream.camera;

import android.hardware.Camera;

public class FocusEvent {
    private int focusX;
    private int focusY;
    private int focusArea;

    private int surfaceWidth;
    private int surfaceHeight;

    private Camera.AutoFocusCallback callback;

    public FocusEvent(int focusX, int focusY, int focusArea, int surfaceWidth, int surfaceHeight, Camera.AutoFocusCallback callback) {
        this.focusX = focusX;
        this.focusY = focusY;
        this.focusArea = focusArea;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.callback = callback;
    }

    public int getFocusX() {
        return focusX;
    }

    public int getFocusY() {
        return focusY;
    }

    public int getFocusArea() {
        return focusArea;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public Camera.AutoFocusCallback getCallback() {
        return callback;
    }
}
