/*
 * Turns a vertical drag on the content into a pull-zoom gesture. onInterceptTouchEvent watches
 * moves while the subclass reports the content at its edge, and once a move past the touch slop
 * goes in the pull direction, it takes over the gesture. onTouchEvent then turns each move into a
 * halved distance from the press point and passes it to onPull and the listener. On release it
 * calls onPullReleased and reports the header's height. beingDragged and zooming link the two
 * handlers, and the header and zoom views are only stored here for subclasses.
 */
package com.quaronia.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A container for pull-to-zoom: a subclass creates the content view (createView); when the
 * content can't scroll further (isReadyForPull) a pull is passed to onPull(distance) - the
 * subclass enlarges the header - and its release to onPullReleased(). The model says where the
 * pull is taken: 0 from the start, 1 from the end, 2 not at all. The OnPullZoomListener hears the
 * start, progress and end of each pull.
 */
public abstract class PullZoomBaseView extends LinearLayout {

    public interface OnPullZoomListener {
        void onPullZooming(float dragDistance);

        void onPullZoomStart();

        void onPullZoomEnd(float height);
    }

    public static final int MODE_START = 0;
    public static final int MODE_END = 1;
    public static final int MODE_DISABLED = 2;

    /**
     * Damping: a finger moved 120 pixels gives a pull distance of 60.
     */
    private static final float FRICTION = 2.0f;

    protected int mode = MODE_START;
    protected View contentView;
    protected ViewGroup headerView;
    protected View zoomView;

    private OnPullZoomListener onPullZoomListener;
    private final int touchSlop;
    private boolean beingDragged;
    private boolean zooming;
    private float initialMotion;
    private float lastMotion;

    public PullZoomBaseView(Context context) {
        this(context, null);
    }

    public PullZoomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // createView runs inside this constructor, before a subclass's own field initializers have
        // run.
        contentView = createView(context, attrs);
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    protected abstract View createView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPull();

    /** Called during a pull with the (damped) distance pulled so far. */
    protected abstract void onPull(float scale);

    protected abstract void onPullReleased();

    protected abstract int getHeaderHeight();

    public void setModel(int mode) {
        this.mode = mode;
    }

    public void setOnPullZoomListener(OnPullZoomListener listener) {
        this.onPullZoomListener = listener;
    }

    /** The header that grows during a pull. */
    public void setHeaderContainer(ViewGroup headerView) {
        this.headerView = headerView;
    }

    /** The view inside the header that is zoomed. */
    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public boolean isZooming() {
        return zooming;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == MODE_DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        // The end of a gesture clears the drag so the next one starts fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag has begun, every further event of the gesture goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    // The start point is only taken when the content is at its edge.
                    lastMotion = initialMotion = event.getY();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    float y = event.getY();
                    float diff = y - lastMotion;
                    // MODE_START pulls downward (y grows) and MODE_END pulls upward. A move the
                    // other way is left to the content to scroll.
                    boolean pullDirection = mode == MODE_START ? diff > 0 : diff < 0;
                    if (Math.abs(diff) > touchSlop && pullDirection) {
                        // initialMotion stays at the press point, so the pull distance includes
                        // the slop already moved.
                        lastMotion = y;
                        beingDragged = true;
                    }
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MODE_DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotion = initialMotion = event.getY();
                    // Claiming the press keeps the later events of the gesture coming here.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotion = event.getY();
                    float distance = (lastMotion - initialMotion) / FRICTION;
                    if (mode == MODE_END) {
                        // In MODE_END the finger moves up, so the raw distance is negative and is
                        // flipped.
                        distance = -distance;
                    }
                    // Moving back past the press point clamps the distance to 0 instead of going
                    // below the start.
                    if (distance < 0) {
                        distance = 0;
                    }
                    // onPullZoomStart fires once per gesture, on the first positive distance.
                    if (!zooming && distance > 0) {
                        zooming = true;
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomStart();
                        }
                    }
                    onPull(distance);
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZooming(distance);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    if (zooming) {
                        // The height is taken before onPullReleased runs, so it is the header's
                        // height at the moment of release.
                        float height = headerView != null ? headerView.getHeight() : 0;
                        onPullReleased();
                        zooming = false;
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd(height);
                        }
                    }
                    // An ended drag is consumed even when it never got past distance 0, and in
                    // that case no end callback is sent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
