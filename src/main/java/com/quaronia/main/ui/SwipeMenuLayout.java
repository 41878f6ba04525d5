/*
 * Open/closed state lives only in the view's horizontal scroll offset: 0 means closed and the
 * summed width of the visible menu children means fully open. Measuring and layout place the
 * children in one row with the content filling the visible width. onInterceptTouchEvent records
 * where a gesture starts and takes it over once it moves past the touch slop. onTouchEvent then
 * scrolls the row with the finger and, on release, starts a Scroller animation, which
 * computeScroll replays frame by frame through scrollTo.
 */
package com.quaronia.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row whose first child is the content and whose other children are menu buttons laid out to
 * the right of it, off screen. Dragging the row to the left reveals the menu; on release it
 * settles open or closed, whichever is nearer.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Animates the scroll offset toward 0 or the menu width; computeScroll reads its current
     * position on each redraw.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX is where the gesture began and is used for the slop test; lastX is the previous
     * event's x and gives the per-move delta.
     */
    private float downX;
    private float lastX;
    /**
     * Set once the finger has moved more than the touch slop horizontally. From then on the row
     * follows the finger.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is measured exactly at the row width so it fills the visible area.
                // Buttons may take up to that width.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // A fixed height from the parent overrides the tallest child's height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        // The menu buttons take the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Buttons shorter or taller than the row are measured again at their own width and the
            // row's exact height.
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Example: a row 1080 wide with buttons 200 and 150 wide puts the buttons at
            // 1080..1280 and 1280..1430. That is off screen until the row is scrolled, and the
            // menu width is 350.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Width of the menu buttons together: how far the row can be dragged. */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // A new touch stops a running open or close animation, so the drag continues from
                // wherever the row currently is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops a scrolling parent, such as a list, from taking the horizontal drag
                    // away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking through.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger left gives a positive dx, which raises the scroll offset and
                // opens the menu.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                // A drag can also begin here when no child consumed the down event and the events
                // come straight to this view.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Keeps the offset between 0 and the menu width. Example: scroll 300 plus dx
                    // 80 gives 380, which is clamped to 350.
                    int target = (int) Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
                    scrollTo(target, 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Integer half of the menu width. With a width of 350 the half is 175: an offset
                // of 176 opens the row and 175 closes it.
                if (getScrollX() > getMenuWidth() / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothOpen() {
        scroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0);
        // invalidate triggers a redraw, which calls computeScroll and starts the animation steps.
        invalidate();
    }

    public void smoothClose() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation has finished, which ends the redraw loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
