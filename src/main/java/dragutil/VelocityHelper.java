package dragutil;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Fling speed of a drag, in pixels per second, from the events fed to update. Speeds below the
 * threshold (in dp per second, scaled by the screen density) count as 0.
 */
public class VelocityHelper {

    private final VelocityTracker tracker;
    private final int densityDpi;
    private float threshold;
    private float velocityX;
    private float velocityY;

    public VelocityHelper(VelocityTracker tracker, int densityDpi) {
        this.tracker = tracker;
        this.densityDpi = densityDpi;
    }

    public void setThreshold(float thresholdDp) {
        this.threshold = thresholdDp * densityDpi / 160f;
    }

    public void update(MotionEvent event) {
        if (event == null) {
            return;
        }
        tracker.addMovement(event);
        tracker.computeCurrentVelocity(1000);
        velocityX = Math.abs(tracker.getXVelocity()) < threshold ? 0 : tracker.getXVelocity();
        velocityY = Math.abs(tracker.getYVelocity()) < threshold ? 0 : tracker.getYVelocity();
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }
}
