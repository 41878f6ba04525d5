package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Drag helper of the drag layouts: tracks the pointers of a gesture, captures the child a pointer
 * lands on or drags past the touch slop on, and reports capture, moves and release to its
 * Callback. The layouts drive it from their own touch handling and move the captured view
 * themselves; its state and motion history are open to them.
 */
public class DragHelper {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public static final int INVALID_POINTER = -1;

    /** Receives what the helper sees; the layout decides what can be dragged and where. */
    public abstract static class Callback {

        public void onViewDragStateChanged(int state) {
        }

        /** The captured view moved; the layouts pass the raw touch point. */
        public void onViewPositionChanged(View changedView, int x, int y) {
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public abstract boolean tryCaptureView(View child);

        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }
    }

    public int dragState;
    public int touchSlop;
    public int activePointerId = INVALID_POINTER;
    public float[] initialMotionX;
    public float[] initialMotionY;
    public float[] lastMotionX;
    public float[] lastMotionY;
    /** Edges touched at each pointer's down; edges are not tracked, so always 0. */
    public int[] initialEdgesTouched;
    public int pointersDown;
    public VelocityTracker velocityTracker;
    public final float maxVelocity;
    public final float minVelocity;
    public final Callback callback;
    public View capturedView;
    public boolean releaseInProgress;

    private final ViewGroup parentView;

    private DragHelper(Context context, ViewGroup forParent, Callback cb) {
        if (forParent == null || cb == null) {
            throw new IllegalArgumentException("Parent view and callback may not be null");
        }
        this.parentView = forParent;
        this.callback = cb;
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        this.maxVelocity = vc.getScaledMaximumFlingVelocity();
        this.minVelocity = vc.getScaledMinimumFlingVelocity();
    }

    /** sensitivity scales the touch slop: 1 keeps the system's, higher starts drags sooner. */
    public static DragHelper create(ViewGroup forParent, float sensitivity, Callback cb) {
        DragHelper helper = new DragHelper(forParent.getContext(), forParent, cb);
        helper.touchSlop = (int) (helper.touchSlop * (1 / sensitivity));
        return helper;
    }

    /** Ends the gesture's tracking: pointer, motion history and velocity tracker. */
    public void cancel() {
        activePointerId = INVALID_POINTER;
        clearMotionHistory();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void clearMotionHistory() {
        if (initialMotionX == null) {
            return;
        }
        Arrays.fill(initialMotionX, 0);
        Arrays.fill(initialMotionY, 0);
        Arrays.fill(lastMotionX, 0);
        Arrays.fill(lastMotionY, 0);
        Arrays.fill(initialEdgesTouched, 0);
        pointersDown = 0;
    }

    public void clearMotionHistory(int pointerId) {
        if (initialMotionX == null || pointerId < 0 || pointerId >= initialMotionX.length) {
            return;
        }
        initialMotionX[pointerId] = 0;
        initialMotionY[pointerId] = 0;
        lastMotionX[pointerId] = 0;
        lastMotionY[pointerId] = 0;
        initialEdgesTouched[pointerId] = 0;
        pointersDown &= ~(1 << pointerId);
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        if (initialMotionX == null || initialMotionX.length <= pointerId) {
            int size = pointerId + 1;
            initialMotionX = initialMotionX == null ? new float[size] : Arrays.copyOf(initialMotionX, size);
            initialMotionY = initialMotionY == null ? new float[size] : Arrays.copyOf(initialMotionY, size);
            lastMotionX = lastMotionX == null ? new float[size] : Arrays.copyOf(lastMotionX, size);
            lastMotionY = lastMotionY == null ? new float[size] : Arrays.copyOf(lastMotionY, size);
            initialEdgesTouched = initialEdgesTouched == null ? new int[size] : Arrays.copyOf(initialEdgesTouched, size);
        }
    }

    public void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        initialMotionX[pointerId] = lastMotionX[pointerId] = x;
        initialMotionY[pointerId] = lastMotionY[pointerId] = y;
        initialEdgesTouched[pointerId] = 0;
        pointersDown |= 1 << pointerId;
    }

    public void saveLastMotion(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = ev.getPointerId(i);
            ensureMotionHistorySizeForId(pointerId);
            lastMotionX[pointerId] = ev.getX(i);
            lastMotionY[pointerId] = ev.getY(i);
        }
    }

    /** The topmost child under the point, translation (and scale/rotation) included. */
    public View findTopChildUnder(int x, int y) {
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (isViewUnder(x, y, child)) {
                return child;
            }
        }
        return null;
    }

    public static boolean isViewUnder(int x, int y, View view) {
        if (view == null) {
            return false;
        }
        Rect hit = new Rect();
        view.getHitRect(hit);
        return hit.contains(x, y);
    }

    /** Captures toCapture for this pointer if the callback allows it; true when it is captured. */
    public boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        if (toCapture == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (toCapture != null && callback.tryCaptureView(toCapture)) {
            activePointerId = pointerId;
            captureChildView(toCapture, pointerId);
            return true;
        }
        return false;
    }

    private void captureChildView(View childView, int pointerId) {
        capturedView = childView;
        activePointerId = pointerId;
        callback.onViewCaptured(childView, pointerId);
        setDragState(STATE_DRAGGING);
    }

    private void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /**
     * A pointer moved by (dx, dy) from where it went down: past the touch slop, the child under
     * it is captured and a drag starts.
     */
    public void checkDragStart(float dx, float dy, int pointerId) {
        if (dragState == STATE_DRAGGING || initialMotionX == null || pointerId >= initialMotionX.length) {
            return;
        }
        if (dx * dx + dy * dy > touchSlop * touchSlop) {
            View child = findTopChildUnder((int) (initialMotionX[pointerId] + dx), (int) (initialMotionY[pointerId] + dy));
            tryCaptureViewForDrag(child, pointerId);
        }
    }

    /** The same as checkDragStart (the drag layouts report each pointer's move here). */
    public void reportNewEdgeDrags(float dx, float dy, int pointerId) {
        checkDragStart(dx, dy, pointerId);
    }

    /** The active pointer went up: releases the view with the gesture's clamped velocity. */
    public void releaseViewForPointerUp() {
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxVelocity);
            xvel = clampMag(velocityTracker.getXVelocity(activePointerId));
            yvel = clampMag(velocityTracker.getYVelocity(activePointerId));
        }
        dispatchViewReleased(xvel, yvel);
    }

    private float clampMag(float value) {
        float abs = Math.abs(value);
        if (abs < minVelocity) {
            return 0;
        }
        if (abs > maxVelocity) {
            return value > 0 ? maxVelocity : -maxVelocity;
        }
        return value;
    }

    public void dispatchViewReleased(float xvel, float yvel) {
        releaseInProgress = true;
        callback.onViewReleased(capturedView, xvel, yvel);
        releaseInProgress = false;
        if (dragState == STATE_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }
}
