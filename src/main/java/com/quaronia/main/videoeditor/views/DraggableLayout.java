/*
 * Lets the user pan the first child, which can be larger than this RelativeLayout, and reports the
 * part of the video that the pan exposes. A ViewDragHelper fed by onInterceptTouchEvent and
 * onTouchEvent moves the child. The drag limits come from updateDragBounds, which runs on the
 * first layout with children, or lazily from getCropCropRect. onMeasure can force a target aspect
 * ratio, and getCropCropRect converts the visible window to video pixels using the width passed to
 * setVideoSize.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.quaronia.utils.Log;

public class DraggableLayout extends RelativeLayout {
    private static final String TAG = DraggableLayout.class.getSimpleName();
    /**
     * Zero or below leaves onMeasure alone; -1 is the starting state, and setAspectRatio also
     * accepts zero.
     */
    private double aspectRatio = -1;
    private ViewDragHelper dragHelper;
    private boolean draggable = true;
    private int minTop;
    private int minLeft;
    private int maxTop;
    private int maxLeft;
    private int viewWidth;
    private int viewHeight;
    private int childWidth;
    private int childHeight;
    /**
     * Set on the first layout that has a child, so later layouts never refresh the drag bounds;
     * only getCropCropRect recomputes them, and only when a stored size is not positive.
     */
    private boolean laidOut;
    private int videoWidth;
    private int videoHeight;

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dragCallback is a field initializer, which runs before this constructor body, so the
        // helper receives a non-null callback.
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        // Keeps left within [minLeft, 0]. With a 1080 px layout and a 1440 px child, minLeft is
        // -360, so -500 becomes -360 and 40 becomes 0. A child narrower than the layout gives a
        // positive minLeft, and with the checks in this order the result always ends at 0.
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (left < minLeft) {
                left = minLeft;
            }

            if (left > maxLeft) {
                left = maxLeft;
            }

            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (top < minTop) {
                top = minTop;
            }

            if (top > maxTop) {
                top = maxTop;
            }

            return top;
        }
    };


    /**
     * Reads child 0 directly, so a child must exist. Each minimum is minus the child's overhang
     * and each maximum is 0, so the child can only be shifted up or left.
     */
    private void updateDragBounds() {
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        childWidth = this.getChildAt(0).getWidth();
        childHeight = this.getChildAt(0).getHeight();

        minTop = viewHeight - childHeight;
        maxTop = 0;
        maxLeft = 0;
        minLeft = viewWidth - childWidth;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Scale is videoWidth over the child's width. The child's negative offsets give the rect's
     * top-left corner, and the layout size times scale gives its extent. Video 1920 wide, child
     * 1440, layout 1080 and left -360 give scale 1.33, left 480 and right 1920. Height uses the
     * same scale. A videoWidth of 0, or any exception, yields an all-zero rect.
     */
    public Rect getCropCropRect() {
        Rect rect = new Rect();
        try {
            if (childWidth <= 0 || childHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                updateDragBounds();
            }
            float scale = videoWidth * 1.0f / childWidth;
            int top = (int) (-getChildAt(0).getTop() * scale);
            int left =  (int) (-getChildAt(0).getLeft() * scale);
            int bottom = (int) (top + viewHeight * scale);
            int right = (int) (left + viewWidth * scale);
            rect.set(left, top, right, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rect;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut && getChildCount() > 0) {
            laidOut = true;
            updateDragBounds();
        }
    }

    /**
     * With a positive target, the size minus padding is compared with it and one side shrinks.
     * Target 1.0 on 1080x1920 gives a view ratio of 0.5625 and a difference of 0.78, so height
     * becomes 1080. Target 0.5 gives -0.11, so width becomes 960. Within 1% the incoming specs
     * pass through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "onMeasure target=" + aspectRatio + " width=[" + MeasureSpec.toString(widthMeasureSpec) + "] height=[" + MeasureSpec.toString(heightMeasureSpec) + "]");

        if (aspectRatio > 0) {
            int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
            int initialHeight = MeasureSpec.getSize(heightMeasureSpec);

            // padding
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            initialWidth -= horizontalPadding;
            initialHeight -= verticalPadding;

            double viewAspectRatio = (double) initialWidth / initialHeight;
            double aspectDifference = aspectRatio / viewAspectRatio - 1;

            if (Math.abs(aspectDifference) < 0.01) {
                Log.d(TAG, "aspect ratio is good (target=" + aspectRatio + ", view=" + initialWidth + "x" + initialHeight + ")");
            } else {
                if (aspectDifference > 0) {
                    initialHeight = (int) (initialWidth / aspectRatio);
                } else {
                    initialWidth = (int) (initialHeight * aspectRatio);
                }
                Log.d(TAG, "new size=" + initialWidth + "x" + initialHeight + " + padding " + horizontalPadding + "x" + verticalPadding);
                initialWidth += horizontalPadding;
                initialHeight += verticalPadding;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(initialWidth, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(initialHeight, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Touches are consumed only while dragging is enabled; otherwise the helper receives nothing
     * from this method.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggable) {
            dragHelper.processTouchEvent(event);
        }
        return draggable;
    }

    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio < 0) {
            throw new IllegalArgumentException();
        }
        Log.d(TAG, "Setting aspect ratio to " + aspectRatio + " (was " + this.aspectRatio + ")");
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
