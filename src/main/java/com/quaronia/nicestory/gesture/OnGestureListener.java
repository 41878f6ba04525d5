/*
 * Callbacks for drag deltas, fling start point with velocity, and scale factor around a focus
 * point.
 */
package com.quaronia.nicestory.gesture;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
