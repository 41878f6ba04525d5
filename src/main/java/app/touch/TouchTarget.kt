package app.touch

import android.view.MotionEvent

/**
 * Interface representing a touch target that can handle touch events
 */
interface TouchTarget {
    /**
     * Handles a touch event
     * @param event The motion event
     * @return true if the event was handled
     */
    fun onTouchEvent(event: MotionEvent): Boolean
}
