/*
 * Each touch event goes first to a GestureDetector, which reports taps and flings, and then
 * through a switch on the action that tracks moves, scaling and rotation. The fields lastX/lastY,
 * lastSpan/lastAngle and multiTouch carry state between events, and ACTION_DOWN resets them. Every
 * reported value is relative to the previous event, not to the first press. onTouch returns true
 * if the detector or any listener call consumed the event.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns the touches on the story sticker layer into sticker gestures: one finger moves, two fingers
 * rotate and scale about their midpoint, a confirmed single tap, and a horizontal fling (a swipe).
 */
public class StickerGestureController implements View.OnTouchListener {

    /** Swipe from right to left. */
    public static final int SWIPE_LEFT = 1;
    /** Swipe from left to right. */
    public static final int SWIPE_RIGHT = 2;

    public interface GestureListener {
        boolean onSwipe(int mode);

        boolean onRotate(float degree, float pivotX, float pivotY);

        boolean onScale(float scalar, float pivotX, float pivotY);

        boolean onMove(MotionEvent event, float dx, float dy);

        boolean onSingleTapConfirmed();
    }

    /**
     * Receives every callback, and its boolean results decide what onTouch returns.
     */
    private final GestureListener listener;
    private final GestureDetector detector;
    private final int minFlingVelocity;

    /**
     * Previous single-finger position; each move reports the step from here and then overwrites
     * it.
     */
    private float lastX;
    private float lastY;
    /**
     * Previous distance and angle between pointers 0 and 1, set when a second finger lands and
     * after each two-finger move.
     */
    private float lastSpan;
    private float lastAngle;
    /**
     * True while two or more fingers are down; it blocks single-finger moves and flings.
     */
    private boolean multiTouch;

    public StickerGestureController(Context context, GestureListener listener) {
        this.listener = listener;
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouch report ACTION_DOWN as consumed, so the view keeps
                // receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return StickerGestureController.this.listener.onSingleTapConfirmed();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only with one finger, a horizontal speed at least the system
                // minimum, and horizontal speed strictly above vertical. For example, velocityX
                // -1200 with velocityY 300 gives SWIPE_LEFT, while equal speeds are rejected.
                if (multiTouch || Math.abs(velocityX) < minFlingVelocity
                        || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                return StickerGestureController.this.listener.onSwipe(velocityX < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    multiTouch = true;
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float span = span(event);
                    float angle = angle(event);
                    // Reports the ratio of spans: going from 200 to 220 pixels gives 1.1. The
                    // check avoids dividing by zero when both fingers sit on the same point.
                    if (lastSpan > 0 && span > 0) {
                        consumed |= listener.onScale(span / lastSpan, midX, midY);
                    }
                    // Rotation is the change in degrees since the last move, turning about the
                    // midpoint of pointers 0 and 1; any further fingers are ignored.
                    consumed |= listener.onRotate(angle - lastAngle, midX, midY);
                    lastSpan = span;
                    lastAngle = angle;
                } else if (!multiTouch) {
                    float x = event.getX();
                    float y = event.getY();
                    consumed |= listener.onMove(event, x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on moving from where it is now.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // The pointer count still includes the lifting finger. Going from 3 fingers to 2
                // keeps multiTouch true, while going from 2 to 1 clears it and single-finger
                // moving resumes.
                multiTouch = event.getPointerCount() > 2;
                break;
            default:
                break;
        }
        return consumed;
    }

    /**
     * Straight-line distance between pointers 0 and 1; dx 3 and dy 4 give 5.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Angle in degrees of the line from pointer 0 to pointer 1, between -180 and 180. Math.atan2
     * takes y first.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
