/*
 * RecyclerView that, when snapping is enabled, centres a child after scrolling, scales fling
 * velocity and chooses which touches to take from its children. setSnapEnabled(true) adds a
 * layout-change listener and a scroll listener built with this view. The static accessors let such
 * helper classes read and write the private snapping state. In the touch path, dispatchTouchEvent
 * can classify a released gesture, onInterceptTouchEvent takes touches aimed at a child other than
 * the current one, and b(int,int) turns a fling into a snap position under a SnapLayoutManager.
 * onTouchEvent passes the current snap position to b once a gesture ends idle. snapToChild
 * measures a child's centre against the view's centre and scrolls by that distance. With snapping
 * off, the touch overrides simply defer to RecyclerView.
 */
package com.quaronia.main.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.common.views.horizontal.OnMarkLastReadListener;
import unnamed.SmoothSnapRunnable;
import unnamed.SnapLayoutChangeListener;
import unnamed.SnapLayoutManager;
import unnamed.SnapScrollListener;

public class SnappingVelocityRecyclerView extends RecyclerView{

    private static final String logTag = SnappingVelocityRecyclerView.class.getSimpleName();

    /**
     * The fling direction flags are static, so they are shared by every instance. They are written
     * through setFlingLeft and setFlingRight and read in snapToChild and b.
     */
    private static boolean flingLeft = false;

    private static boolean flingRight = false;

    public OnFeedCommentListener feedCommentListener;

    public OnMarkLastReadListener markLastReadListener;

    private int snapOffset;

    /**
     * Multiplier for fling velocity. 1.0 leaves velocity unchanged and 0.5 halves it.
     */
    private double flingPercentage = 1.0D;

    private boolean snapEnabled = false;

    private boolean isSnapping = false;

    private long lastTouchTime = 0L;

    private boolean resolveScrollConflict;

    /**
     * Bound to the looper of the thread that builds the view. Its pending posts are cleared on
     * detach.
     */
    private Handler handler = new Handler();

    /**
     * Replaced in both constructors by a quarter of the screen width, e.g. 270 px on a screen 1080
     * px wide.
     */
    private int snapThreshold = 30;

    private boolean isObservingCenterPosition = false;

    private int centerPosition = -1;

    private PointF downPoint = new PointF();

    private boolean isHorizontalScroll;

    /**
     * Like the other static setters here, it returns the value it stored so callers can use the
     * call in an expression.
     */
    public static int setCenterPosition(SnappingVelocityRecyclerView view, int position) {
        view.centerPosition = position;
        return position;
    }

    public static boolean isSnapping(SnappingVelocityRecyclerView view) {
        return view.isSnapping;
    }

    // The flag is not stored; only the given value is handed back.
    public static boolean setScrollFlag(SnappingVelocityRecyclerView view, boolean flag) {
        return flag;
    }

    public static int setSnapOffset(SnappingVelocityRecyclerView view, int offset) {
        view.snapOffset = offset;
        return offset;
    }

    public static boolean isObservingCenterPosition(SnappingVelocityRecyclerView view) {
        return view.isObservingCenterPosition;
    }

    public static boolean setSnapping(SnappingVelocityRecyclerView view, boolean snapping) {
        view.isSnapping = snapping;
        return snapping;
    }

    public static boolean setFlingLeft(boolean left) {
        flingLeft = left;
        return left;
    }

    public static int getCenterPosition(SnappingVelocityRecyclerView view) {
        return view.centerPosition;
    }

    public static boolean setFlingRight(boolean right) {
        flingRight = right;
        return right;
    }

    public static String getLogTag() {
        return logTag;
    }

    public SnappingVelocityRecyclerView(Context context) {
        super(context);
        snapThreshold = DisplayUtils.getScreenWidth(context) / 4;
    }

    public SnappingVelocityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapThreshold = DisplayUtils.getScreenWidth(context) / 4;
    }

    public void setIsObservingCenterPosition(boolean isObservingCenterPosition) {
        this.isObservingCenterPosition = isObservingCenterPosition;
    }

    public void setOnMarkLastReadListener(OnMarkLastReadListener markLastReadListener) {
        this.markLastReadListener = markLastReadListener;
    }

    public void setOnFeedCommentListener(OnFeedCommentListener listener) {
        this.feedCommentListener = listener;
    }

    public void setResolveScrollConflict(boolean resolveScrollConflict) {
        this.resolveScrollConflict = resolveScrollConflict;
    }

    public void setSnapEnabled(boolean snapEnabled, boolean snapSpecialItems) {
        setSnapEnabled(snapEnabled);
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
        if (snapEnabled) {
            addOnLayoutChangeListener(new SnapLayoutChangeListener(this));
            a(new SnapScrollListener(this));
            return;
        }
        a((RecyclerView.j) null);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!snapEnabled) {
            return super.dispatchTouchEvent(e);
        }
        lastTouchTime = System.currentTimeMillis();
        if (resolveScrollConflict) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.x = e.getX();
                    downPoint.y = e.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // True when vertical travel is at least the horizontal travel. For example, dx
                    // 10 and dy 40 give true, while dx 40 and dy 10 give false. b refuses flings
                    // while this is true.
                    isHorizontalScroll = Math.abs(e.getX() - downPoint.x) > Math.abs(e.getY() - downPoint.y) ? false : true;
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!snapEnabled) {
            return super.onInterceptTouchEvent(e);
        }
        int x = (int) e.getX();
        View closestChild = null;
        // The first child's width is used for every child, so the centre estimate assumes equal
        // widths. A child more than 9999 px from the touch is never picked.
        int closestDistance = 9999;
        if (getChildCount() > 0) {
            int childWidth = getChildAt(0).getMeasuredWidth();
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                // Signed distance from a child's estimated centre to the touch. A child at x 300
                // with width 200 has its centre at 400, so a touch at x 350 gives 50.
                int offset = ((int) child.getX() + (childWidth / 2)) - x;
                if (Math.abs(offset) < Math.abs(closestDistance)) {
                    closestDistance = offset;
                    closestChild = child;
                }
            }
        }
        View currentChild = AppUtils.findCurrentChild(this);
        // A touch nearest a child other than the one AppUtils reports as current is intercepted
        // whole, so that child never receives it.
        if (closestChild != currentChild) {
            return true;
        }
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downPoint.x = e.getX();
            downPoint.y = e.getY();
        }

        // A down event while m equals SCROLL_STATE_SETTLING is intercepted rather than passed to a
        // child.
        if (action == MotionEvent.ACTION_DOWN && m == SCROLL_STATE_SETTLING) {
            return true;
        }

        if (super.onInterceptTouchEvent(e)) {
            // Even when RecyclerView would intercept, only a move whose horizontal travel is more
            // than twice the vertical is taken. dx 50 with dy 20 intercepts, while dx 30 with dy
            // 20 does not.
            return action == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downPoint.x) > Math.abs(e.getY() - downPoint.y) * 2;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending SmoothSnapRunnable posts, so none runs once the view is detached.
        handler.removeCallbacksAndMessages(null);
    }

    public final int getHorizontalOffset() {
        return e.e() ? AppUtils.getReverseOffset(this) : AppUtils.getForwardOffset(this);
    }

    public final int getScrollRange() {
        return e.w();
    }

    protected void setFlingPercentage(double percentage) {
        flingPercentage = percentage;
    }

    public final void smoothSnapToPosition(final int position) {
        handler.post(new SmoothSnapRunnable(this, position));
    }

    private int getChildOffset(View child) {
        // Signed distance from the child's centre to this view's centre, using the first child's
        // width. x 500 and width 400 in a 1080 px view give 500 + 200 - 540 = 160.
        return ((int) child.getX()) + (getChildAt(0).getMeasuredWidth() / 2) - (getMeasuredWidth() / 2);
    }

    public final void snapToChild(View child) {
        if (child != null) {
            // The first child, at offset 0 and within snapThreshold of centre, goes to a(0)
            // instead of a pixel scroll.
            if (child == getChildAt(0) && getHorizontalOffset() == 0 && Math.abs(getChildOffset(child)) < snapThreshold) {
                a(0);
                return;
            }
            d();
            int distance = getChildOffset(child);
            // With exactly two children, the fling flags can change the target. Without a left
            // fling and with distance at least snapThreshold, the first child is used. With a left
            // fling and distance at most -snapThreshold, the second child is used. For example,
            // with a threshold of 270, distance 300 and no left fling switch to the first child.
            if (getChildCount() == 2) {
                if (flingLeft || distance < snapThreshold) {
                    if (flingLeft && distance <= (-snapThreshold)) {
                        distance = getChildOffset(getChildAt(1));
                    }
                } else {
                    distance = getChildOffset(getChildAt(0));
                }
            }
            // A zero distance means the child is already centred, so no scroll is issued.
            if (distance != 0) {
                a(distance, 0);
            }
        }
    }

    @Override
    public final boolean b(int velocityX, int velocityY) {
        // Returns false without handling the fling when the last released gesture was classed as
        // mostly vertical.
        if (resolveScrollConflict && isHorizontalScroll) {
            return false;
        }
        // Both velocities are scaled and truncated toward zero. 1500 at 0.8 gives 1200.
        int velocityX2 = (int) (((double) velocityX) * flingPercentage);
        int velocityY2 = (int) (((double) velocityY) * flingPercentage);
        // Under a SnapLayoutManager the fling becomes a target position and is reported as
        // consumed. Other layout managers get the scaled velocities.
        if (e instanceof SnapLayoutManager) {
            super.b(((SnapLayoutManager) e).getSnapPosition(velocityX2, velocityY2, flingLeft, flingRight));
            return true;
        }
        return super.b(velocityX2, velocityY2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        RecyclerView.h layoutManager = this.e;
        // After an up or cancel event that leaves m at SCROLL_STATE_IDLE, the SnapLayoutManager's
        // current snap position is passed to the single-argument b.
        if ((layoutManager instanceof SnapLayoutManager) && (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) && m == SCROLL_STATE_IDLE) {
            b(((SnapLayoutManager) layoutManager).getCurrentSnapPosition());
        }
        return handled;
    }

}
