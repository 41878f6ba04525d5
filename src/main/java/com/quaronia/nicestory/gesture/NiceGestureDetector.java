/*
 * Every event goes to a ScaleGestureDetector first; one pointer is then tracked by id through
 * down, move, pointer-up and up. lastTouchX/Y hold the point of the last reported drag, so each
 * drag delta is measured from there. A VelocityTracker lives from ACTION_DOWN until ACTION_UP or
 * CANCEL. It collects the down event, each move once dragging has begun, and the final up.
 * onTouchEvent always returns true, so the caller keeps receiving the gesture's later events.
 */
package com.quaronia.nicestory.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a camera preview into drag, fling and pinch callbacks: a one-finger move
 * past the touch slop drags (deltas in pixels), lifting the finger fast enough flings (start point
 * and velocity in pixels per second), and two fingers scale (factor since the last call, around
 * the focus point). While scaling no drag is reported.
 */
public class NiceGestureDetector implements GestureDetector {

    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minimumVelocity;
    private OnGestureListener listener;
    private VelocityTracker velocityTracker;
    private float lastTouchX;
    private float lastTouchY;
    private boolean dragging;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public static GestureDetector newInstance(Context context, OnGestureListener listener) {
        NiceGestureDetector detector = new NiceGestureDetector(context);
        detector.setOnGestureListener(listener);
        return detector;
    }

    /**
     * Slop and minimum fling velocity come from the device's ViewConfiguration, already scaled for
     * its density.
     */
    public NiceGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is dropped. Returning false tells the
                // ScaleGestureDetector not to consume this step, so the next factor is measured
                // across the accumulated span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                if (listener != null) {
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including those the switch ignores, so pinches are
        // tracked regardless of the drag state.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // Before dragging starts, these deltas are measured from the down point; after
                // that, from the last drag point.
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!dragging) {
                    // If touchSlop is 24 px, a move of (15, 20) from the down point has length 25,
                    // so dragging starts and the first onDrag gets (15, 20), the whole distance
                    // including the slop.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    // During a pinch the last point still advances, so the drag does not jump by
                    // the pinch distance once scaling ends.
                    if (!isScaling() && listener != null) {
                        listener.onDrag(dx, dy);
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, the drag continues with another one.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // The other of the first two pointers takes over, and the last point is reset
                    // to its position so the next delta does not jump across fingers.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastTouchX = event.getX(newIndex);
                    lastTouchY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // A fling can only follow a drag, so a tap or a move within the slop never reaches
                // the velocity check.
                if (dragging && velocityTracker != null) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    velocityTracker.addMovement(event);
                    // With units of 1000 the velocity is per second. The faster axis must reach
                    // the minimum: vx 300 and vy -900 pass on 900 if the minimum is 150.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity && listener != null) {
                        // The velocities are negated, so a finger moving right reports a negative
                        // vx; the point given is where the finger lifted.
                        listener.onFling(lastTouchX, lastTouchY, -vx, -vy);
                    }
                }
                recycleVelocityTracker();
                // Cleared so that no pointer is tracked until the next ACTION_DOWN sets one.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns the tracker to the system pool and nulls the field, so the later null checks see
     * that no tracker is active.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
