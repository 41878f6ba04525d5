/*
 * Callback interface that receives drag, fling and scale gesture updates with their coordinates,
 * velocities and scale factor.
 */
package com.quaronia.media.gesture;

/**
 * 手势监听器
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
