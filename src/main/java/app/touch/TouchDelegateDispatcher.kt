package app.touch

import android.view.MotionEvent

/**
 * Dispatches touch events to delegates
 */
class TouchDelegateDispatcher {
    private var currentTarget: TouchTarget? = null

    /**
     * Handles touch events and delegates to appropriate handlers
     * @param event The motion event
     * @param delegate The target finder
     * @return true if event was handled
     */
    fun handleTouch(event: MotionEvent, delegate: TouchTargetFinder): Boolean {
        // Only DOWN, MOVE and UP are handled. Any other action, including ACTION_CANCEL, returns
        // false and leaves currentTarget as it was until the next DOWN.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN only picks and stores the target, null included, so each gesture starts
                // afresh. The DOWN event itself is never passed to it.
                val target = delegate.findTouchTarget(event)
                currentTarget = target
                if (target != null) {
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                val handled = currentTarget?.onTouchEvent(event) ?: false
                // Cleared after UP, so the next gesture needs a new DOWN that finds a target.
                currentTarget = null
                return handled
            }

            MotionEvent.ACTION_MOVE -> {
                return currentTarget?.onTouchEvent(event) ?: false
            }
        }
        return false
    }
}
