/*
 * Contract for a touch gesture recognizer that reports gestures to a listener and exposes whether
 * scaling is active.
 */
package com.quaronia.nicestory.gesture;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);

    boolean isScaling();
}
