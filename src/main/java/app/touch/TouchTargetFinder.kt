package app.touch

import android.view.MotionEvent

/**
 * Interface for finding touch targets
 */
interface TouchTargetFinder {
    /**
     * Finds a touch target at the given event
     * @param event The motion event
     * @return The found touch target or null
     */
    fun findTouchTarget(event: MotionEvent): TouchTarget?
}
