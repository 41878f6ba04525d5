/*
 * Holds the arguments of one tap-to-focus request in private fields that have getters only, so
 * nothing set in the constructor changes afterwards. The constructor takes focusArea before the
 * surface sizes, the same order as setFocus, so a stored event can be replayed by passing its
 * getters in that order.
 */
package com.quaronia.media.camera;

import android.hardware.Camera;

public class FocusEvent {

    private int focusX, focusY, surfaceWidth, surfaceHeight, focusArea;
    private Camera.AutoFocusCallback callback;
    public FocusEvent(int focusX,int focusY,int focusArea,int surfaceWidth,
                      int surfaceHeight, Camera.AutoFocusCallback callback){
        this.focusX = focusX;
        this.focusY = focusY;
        this.focusArea = focusArea;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.callback = callback;
    }

    public Camera.AutoFocusCallback getCallback() {
        return callback;
    }

    public int getFocusArea() {
        return focusArea;
    }

    public int getFocusX() {
        return focusX;
    }

    public int getFocusY() {
        return focusY;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }
}
