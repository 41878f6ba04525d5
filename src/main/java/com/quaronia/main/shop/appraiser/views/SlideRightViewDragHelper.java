/*
 * Lays out its children as a FrameLayout and lets a ViewDragHelper move the first child sideways
 * along a track. The track runs from the child's laid-out left to the inner edge of the right
 * padding. onLayout records the handle and its start position, and the drag callback clamps every
 * move to that track and pins the top. On release, a handle past the track's middle stays where it
 * is and the listener is told, so the caller uses reset() to bring it back. A shorter drag settles
 * back through computeScroll.
 */
package com.quaronia.main.shop.appraiser.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A "slide to confirm" container: its first child (the handle) can be dragged to the right only.
 * Letting go past half of the free track reports a release to the listener; letting go earlier
 * slides the handle back. reset() returns the handle to its start. While dragging is switched off
 * the handle does not move and touches pass through.
 */
public class SlideRightViewDragHelper extends FrameLayout {

    public interface OnReleasedListener {
        void onReleased();
    }

    private final ViewDragHelper dragHelper;
    private boolean canDrag = true;
    private OnReleasedListener onReleasedListener;
    private View handle;
    /**
     * Left edge of the handle after the last layout; every clamp and the release test measure from
     * it.
     */
    private int handleStartLeft;

    public SlideRightViewDragHelper(Context context) {
        this(context, null);
    }

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        this.onReleasedListener = listener;
    }

    /**
     * Puts the handle back at its start position at once.
     */
    public void reset() {
        if (handle != null) {
            // Moves the handle by the difference without a layout pass; a later layout places it
            // at its laid-out position anyway.
            handle.offsetLeftAndRight(handleStartLeft - handle.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handle = getChildCount() > 0 ? getChildAt(0) : null;
        if (handle != null) {
            handleStartLeft = handle.getLeft();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper takes over only once it sees a drag on the handle beyond touch slop, leaving
        // plain taps to the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here so the helper can follow it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle animation by one frame and asks for another until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int maxLeft() {
        // Rightmost left edge that keeps the handle inside the right padding.
        return handle == null ? handleStartLeft : getWidth() - getPaddingRight() - handle.getWidth();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return canDrag && child == handle;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(handleStartLeft, Math.min(left, maxLeft()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper capture the handle even when it sits over clickable
            // children.
            return maxLeft() - handleStartLeft;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int track = maxLeft() - handleStartLeft;
            // Example: width 600, right padding 20, a handle 100 wide starting at 20 gives maxLeft
            // 480 and a track of 460, so a release fires past left 250. A track of zero never
            // fires.
            if (track > 0 && releasedChild.getLeft() - handleStartLeft > track / 2) {
                if (onReleasedListener != null) {
                    onReleasedListener.onReleased();
                }
            } else {
                dragHelper.settleCapturedViewAt(handleStartLeft, releasedChild.getTop());
                invalidate();
            }
        }
    }
}
