package com.quaronia.main.views.fresco.gestures;

import android.view.MotionEvent;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/**
 * This interprets standard Android MotionEvents, bundles them into gestures and
 * notifies listeners of transform changes.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class TransformGestureController implements TransformGestureDetector.Listener {
    private final TransformGestureDetector detector;
    private @Nullable TransformListener listener = null;

    public static TransformGestureController create() {
        TransformGestureDetector detector = TransformGestureDetector.create();
        return new TransformGestureController(detector);
    }

    /** Interface for listening for transform events */
    public interface TransformListener {
        void onTransformBegin(final TransformGestureController controller);

        void onTransformUpdate(final TransformGestureController controller);

        void onTransformEnd(final TransformGestureController controller);
    }

    /** Constructor that allows injection of the detector */

    public TransformGestureController(TransformGestureDetector detector) {
        this.detector = detector;
        this.detector.setListener(this);
    }

    @Override
    public void onGestureBegin(TransformGestureDetector detector) {
        if (listener != null) {
            listener.onTransformBegin(this);
        }
    }

    @Override
    public void onGestureUpdate(TransformGestureDetector detector) {
        if (listener != null) {
            listener.onTransformUpdate(this);
        }
    }

    @Override
    public void onGestureEnd(TransformGestureDetector detector) {
        if (listener != null) {
            listener.onTransformEnd(this);
        }
    }

    /** @return the rotation delta in radians. */
    public float getRotation() {
        // Rotation needs two tracked pointers; otherwise it is zero.
        if (detector.getActivePointerCount() < 2) {
            return 0;
        }
        float[] startXs = detector.getStartXs();
        float[] startYs = detector.getStartYs();
        float[] currentXs = detector.getCurrentXs();
        float[] currentYs = detector.getCurrentYs();
        float x = startXs[1] - startXs[0];
        float y = startYs[1] - startYs[0];
        float x2 = currentXs[1] - currentXs[0];
        float y2 = currentYs[1] - currentYs[0];
        // Example: the finger vector goes from (100, 0) to (0, 100), giving atan2 values 0 and
        // π/2, so the result is π/2. The difference is not wrapped and lies in (-2π, 2π).
        float startAngle = (float) Math.atan2(y, x);
        float stopAngle = (float) Math.atan2(y2, x2);
        return stopAngle - startAngle;
    }

    /** @return the scale delta. Will be 1 for no scaling and 2 for 2x zooms. */
    public float getScale() {
        // Fewer than two pointers means no scaling.
        if (detector.getActivePointerCount() < 2) {
            return 1;
        }
        float[] startXs = detector.getStartXs();
        float[] startYs = detector.getStartYs();
        float[] currentXs = detector.getCurrentXs();
        float[] currentYs = detector.getCurrentYs();
        float x = startXs[1] - startXs[0];
        float y = startYs[1] - startYs[0];
        float x2 = currentXs[1] - currentXs[0];
        float y2 = currentYs[1] - currentYs[0];
        // Example: fingers 100 px apart at the start and 200 px apart now give 2.
        float startDistance = (float) Math.hypot(x, y);
        float stopDistance = (float) Math.hypot(x2, y2);
        return stopDistance / startDistance;
    }

    /**
     * Averages only the first pointerCount entries; a count of 0 gives 0.
     */
    private float average(float[] array, int pointerCount) {
        float result = 0;
        float sum = 0;
        for (int i = 0; i < pointerCount; i++) {
            sum += array[i];
        }
        if (pointerCount > 0) {
            result = sum / pointerCount;
        }
        return result;
    }

    /** @return the x focus */
    public float getFocusX() {
        // The focus uses the start positions, so it stays fixed until a pointer change or finish()
        // rebases it.
        return average(detector.getStartXs(), detector.getActivePointerCount());
    }

    /** @return the y focus */
    public float getFocusY() {
        return average(detector.getStartYs(), detector.getActivePointerCount());
    }

    /** @return the number of active pointers */
    public int getPointerCount() {
        return detector.getActivePointerCount();
    }

    /** @return the number of pointers in the action */
    public int getActionPointerCount() {
        return detector.getActionPointerCount();
    }

    /** @return the change in x since the last transform began */
    public float getDeltaX() {
        // Centroid translation. For example, one finger moving from x 10 to x 40 gives 30.
        return average(detector.getCurrentXs(),   detector.getActivePointerCount()) -
                average(detector.getStartXs(), detector.getActivePointerCount());
    }

    /** @return the change in y since the last transform began */
    public float getDeltaY() {
        return average(detector.getCurrentYs(), detector.getActivePointerCount()) -
                average(detector.getStartYs(), detector.getActivePointerCount());
    }

    /** @return whether the pinch is in progress */
    public boolean isInProgress() {
        return detector.isInProgress();
    }

    /** Handles a new motion event */
    public boolean onTouchEvent(MotionEvent event) {

        return detector.onTouchEvent(event);
    }

    /** Resets this object, as if restarting the use of it. */
    public void reset() {
        detector.reset();
    }

    /** Finish the current gesture and restart a new one using the current data */
    public void finish() {
        // Subsequent rotation, scale and delta values are measured from the current positions.
        detector.commit();
    }

    public void setListener(TransformListener listener) {
        this.listener = listener;
    }

}
