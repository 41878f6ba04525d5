package com.quaronia.main.views.fresco.gestures;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Nullsafe;

/**
 * This takes standard Android MotionEvents, interprets them into transform gestures and notifies
 * listeners of transform changes.
 *
 * 两指缩放
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class TransformGestureDetector {
    /**
     * Only the first two pointers are tracked; any further fingers are ignored.
     */
    private static final int NUM_POINTERS = 2;
    private final int[] pointerIds = new int[NUM_POINTERS];
    private final float[] startXs = new float[NUM_POINTERS];
    private final float[] startYs = new float[NUM_POINTERS];
    private final float[] currentXs = new float[NUM_POINTERS];
    private final float[] currentYs = new float[NUM_POINTERS];

    /** Interface for listening to transform events */
    public interface Listener {
        /** Called when the gesture has begun. */
        void onGestureBegin(TransformGestureDetector detector);

        /** Called when the gesture is updated. You can get individual properties from the detector. */
        void onGestureUpdate(TransformGestureDetector detector);

        /** Called when the gesture has ended. */
        void onGestureEnd(TransformGestureDetector detector);
    }

    private boolean inProgress;
    private @Nullable Listener listener = null;
    private int activePointers;
    private int actionPointerCount;

    public TransformGestureDetector() {
        reset();
    }

    private static int getPointerCount(MotionEvent event) {
        // The lifting pointer is still counted by the event on UP actions, so it is subtracted.
        // For example, two fingers with one lifting gives 1.
        int result = event.getPointerCount();
        int action = event.getActionMasked();
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP;
        if (lifting) {
            result--;
        }
        return result;
    }

    /**
     * When a pointer goes up, it is removed from the list of pointers and the indices shift.
     *
     * @param index of the pointer being used
     * @return the updated index of the pointer, or -1 if there is none
     */

    private int getValidPointerIndex(MotionEvent event, int index) {
        // Example: three pointers with index 1 lifting. Slot 0 maps to 0, slot 1 skips to 2, and a
        // slot past the end gives -1.
        int pointerCount = event.getPointerCount();
        int action = event.getActionMasked();
        int liftingIndex = event.getActionIndex();
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP;
        int result = index;
        if (lifting && result >= liftingIndex) {
            result++;
        }
        return result >= pointerCount ? -1 : result;
    }

    private void notifyBegin() {
        // inProgress is only set after the callback, so isInProgress() reads false inside
        // onGestureBegin.
        if (!inProgress) {
            if (listener != null) {
                listener.onGestureBegin(this);
            }
            inProgress = true;
        }
    }

    private void notifyEnd() {
        if (inProgress) {
            // Cleared before the callback, so the listener already sees the gesture as ended.
            inProgress = false;
            if (listener != null) {
                listener.onGestureEnd(this);
            }
        }
    }

    private void updateCurrentPositions(MotionEvent event) {
        for (int i = 0; i < NUM_POINTERS; i++) {
            int pointerId = pointerIds[i];
            int index = event.findPointerIndex(pointerId);
            // A slot whose pointer is absent or invalid keeps its previous position.
            if (index != -1) {
                currentXs[i] = event.getX(index);
                currentYs[i] = event.getY(index);
            }
        }
    }


    private void storeStartPositions(MotionEvent event) {
        // Recounted from scratch. Slots without a pointer get an invalid id, so later moves skip
        // them.
        activePointers = 0;
        for (int i = 0; i < NUM_POINTERS; i++) {
            int validIndex = getValidPointerIndex(event, i);
            if (validIndex == -1) {
                pointerIds[i] = MotionEvent.INVALID_POINTER_ID;  // so subsequent moves will find nothing
            } else {
                pointerIds[i] = event.getPointerId(validIndex);
                float x = event.getX(validIndex);
                float y = event.getY(validIndex);
                // Start and current are set equal, so all deltas restart at zero.
                currentXs[i] = startXs[i] = x;
                currentYs[i] = startYs[i] = y;
                activePointers++;
            }
        }
    }

    /**
     * Handle the input of a new MotionEvent
     * Returns true because it is consuming the event...
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                actionPointerCount = getPointerCount(event);
                // Any pointer change ends the running gesture and starts a new one from fresh
                // start positions. This keeps scale and translation from jumping when a finger is
                // added or lifted.
                notifyEnd();
                storeStartPositions(event); // Re-initialise the start positions of all the pointers
                if (activePointers > 0 && shouldStartGesture()) {
                    notifyBegin();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                updateCurrentPositions(event);
                // The begin can happen on a later move if shouldStartGesture() refused it at the
                // pointer change.
                if (!inProgress && activePointers > 0 && shouldStartGesture()) {
                    notifyBegin();
                }
                if (inProgress && listener != null) {
                    listener.onGestureUpdate(this);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the gesture and forgets every pointer.
                actionPointerCount = 0;
                notifyEnd();
                reset();
                return true;
        }
        return true;
    }

    /** Resets this object, as if restarting the use of it. */
    public void reset() {
        inProgress = false;
        activePointers = 0;
        for (int i = 0; i < NUM_POINTERS; i++) {
            pointerIds[i] = MotionEvent.INVALID_POINTER_ID;
        }
    }

    public void commit() {
        // Does nothing when no gesture is running.
        if (!inProgress) {
            return;
        }
        notifyEnd();
        // Rebases the start positions on the current ones, so later deltas are measured from this
        // point.
        for (int i = 0; i < NUM_POINTERS; i++) {
            startXs[i] = currentXs[i];
            startYs[i] = currentYs[i];
        }
        notifyBegin();
    }

    /**
     * Subclasses may override this to hold back the start; by default every touch starts at once.
     */
    protected boolean shouldStartGesture() {
        return true;
    }

    public static TransformGestureDetector create() {
        return new TransformGestureDetector();
    }

    /**
     * These getters return the live arrays, so writes by callers change the detector's state.
     */
    public float[] getCurrentXs() {
        return currentXs;
    }

    public float[] getCurrentYs() {
        return currentYs;
    }

    public int getActionPointerCount() {
        return actionPointerCount;
    }

    public int getActivePointerCount() {
        return activePointers;
    }

    public float[] getStartXs() {
        return startXs;
    }

    public float[] getStartYs() {
        return startYs;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
