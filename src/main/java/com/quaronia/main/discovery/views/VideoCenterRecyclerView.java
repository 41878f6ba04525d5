/*
 * RecyclerView that pages a vertical list one item at a time, bringing each item's centre to the
 * screen centre. A drag moves the list with the finger, clamped so the offset stays between the
 * neighbours' centres. On release it snaps to the neighbour if the drag reached SWIPE_THRESHOLD
 * and otherwise scrolls back. The scrolling flag is held from touch down or scrollToNext until the
 * scroll goes idle. While it is held the list refuses new gestures and intercepts child touches.
 * OnPageChangedListener gets onPageChanging when a snap starts and onPageChanged when it settles.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.RecyclerViewUtils;

public class VideoCenterRecyclerView extends RecyclerView {

    /**
     * Read once when the class loads.
     */
    private static final int screenHeight = DensityUtils.getScreenHeight();
    private static final int SWIPE_THRESHOLD = DensityUtils.dp2px(70);
    private float lastTouchY;
    private float touchStartY;
    private int centerViewHeight;

    /**
     * Bounds for dragOffset. upDistance is zero or more, toward the item above, and downDistance
     * is zero or less, toward the item below. A bound is 0 when no usable neighbour exists, and
     * both are Integer.MIN_VALUE outside a drag.
     */
    private float downDistance;
    private float upDistance;
    /**
     * Finger travel applied to the list in this drag, positive when the finger moved down.
     */
    private float dragOffset;

    private View centerView;

    /**
     * Recorded when a page move starts and reported once the scroll is idle.
     */
    private int fromPosition;
    private int toPosition;

    private OnPageChangedListener pageListener;
    /**
     * Lets only one gesture or programmatic page move run at a time.
     */
    private AtomicBoolean scrolling = new AtomicBoolean(false);

    public VideoCenterRecyclerView(Context context) {
        super(context);
        initialize();
    }

    public VideoCenterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VideoCenterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        resetDragState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen Y, the same space as getLocationOnScreen in snapToPage.
        float y = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scrolling.get()) {
                    scrolling.set(true);

                    beginDrag(y);
                } else {
                    // A down during a running scroll is refused, so the rest of that gesture is
                    // not delivered here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The sentinel means no drag has begun. This happens when a child took the down,
                // and the drag then starts on the first move that arrives here.
                if (touchStartY != (float) Integer.MIN_VALUE) {
                    if (canDrag(y)) {
                        dragBy(y);
                    }
                } else {
                    if (!scrolling.get()) {
                        scrolling.set(true);

                        beginDrag(y);
                    } else {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // snapToPage resets the drag state in every case.
                snapToPage();
                // Cleared directly when no scroll was started; a started snap clears it when it
                // goes idle.
                if (getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                    scrolling.set(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchStartY != (float) Integer.MIN_VALUE) {
                    // Returns the list to where the drag started without reporting a page change.
                    int dy = Math.round(dragOffset);
                    scrolling.set(false);
                    if (dy != 0) {
                        this.smoothScrollBy(0, dy);
                    }
                    resetDragState();
                }
                break;
            default:
                break;
        }
        // Every action except a refused down or move is reported as consumed.
        return true;
    }

    private void beginDrag(float y) {
        touchStartY = y;
        lastTouchY = y;
        computeBounds();
    }

    /**
     * Example: with a centre height of 1000 and an item above 800 tall, upDistance is 900, exactly
     * the travel that centres the item above. A neighbour that is not laid out or has data id -1
     * gives 0. On failure the bounds stay at the sentinel, so canDrag rejects every move.
     */
    private void computeBounds() {
        try {
            centerView = RecyclerViewUtils.findCenterView(this);
            centerViewHeight = centerView.getMeasuredHeight();

            int centerViewIndex = getChildAdapterPosition(centerView);
            View targetTopView = getLayoutManager().findViewByPosition(centerViewIndex - 1);
            // Each child is cast to VideoItemView.
            if (targetTopView == null || ((VideoItemView) targetTopView).getData().id == -1) {
                upDistance = 0;
            } else {
                upDistance = centerViewHeight / 2.0f + targetTopView.getMeasuredHeight() / 2.0f;
            }

            View targetDownView = getLayoutManager().findViewByPosition(centerViewIndex + 1);
            if (targetDownView == null || ((VideoItemView) targetDownView).getData().id == -1) {
                downDistance = 0;
            } else {
                downDistance = -(centerViewHeight / 2.0f + targetDownView.getMeasuredHeight() / 2.0f);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * A zero offset, as from a tap, only resets. If the target is not found, dy is 0 and nothing
     * moves.
     */
    private void snapToPage() {
        if (dragOffset != 0) {
            try {
                if (Math.abs(dragOffset) >= SWIPE_THRESHOLD) {
                    int fromIndex = getChildAdapterPosition(centerView);
                    int targetIndex;
                    if (dragOffset > 0) {
                        targetIndex = fromIndex - 1;
                    } else {
                        targetIndex = fromIndex + 1;
                    }

                    int dy;
                    try {
                        View target = getLayoutManager().findViewByPosition(targetIndex);
                        int[] locations = new int[2];
                        target.getLocationOnScreen(locations);
                        // Distance from the target's centre to the screen centre. A target top at
                        // 1700, 1000 tall, on a 1920 screen gives 2200 - 960 = 1240.
                        dy = (int) ((int) (target.getMeasuredHeight() / 2.0f + locations[1]) - screenHeight / 2.0f);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        dy = 0;
                    }

                    if (dy != 0) {
                        fromPosition = fromIndex;
                        toPosition = targetIndex;
                        if (pageListener != null && fromIndex != targetIndex) {
                            pageListener.onPageChanging(fromIndex, targetIndex);
                        }
                        this.smoothScrollBy(0, dy);
                    }
                } else {
                    // Below the threshold the list scrolls back by the offset and releases the
                    // flag without reporting a page change.
                    int dy = Math.round(dragOffset);
                    scrolling.set(false);
                    if (dy != 0) {
                        this.smoothScrollBy(0, dy);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        resetDragState();
    }

    /**
     * Example: with dragOffset 850 and upDistance 900, a move of +100 is cut to 50 and dragOffset
     * becomes 900. lastTouchY advances only by the applied amount, so the overshoot must be
     * retraced before the list moves back.
     */
    private void dragBy(float y) {
        try {
            float dy = y - lastTouchY;
            float offset = dragOffset + dy;

            if (offset < downDistance || offset > upDistance) {
                if (offset < downDistance) {
                    dy = downDistance - dragOffset;
                    dragOffset = downDistance;
                }

                if (offset > upDistance) {
                    dy = upDistance - dragOffset;
                    dragOffset = upDistance;
                }
            } else {
                dragOffset = offset;
            }

            // The scroll has the opposite sign, so the content follows the finger.
            scrollBy(0, (int) -dy);
            lastTouchY += dy;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * False outside the bounds, including the sentinel state, when the finger has not moved, or
     * when it pushes further past a bound already reached.
     */
    private boolean canDrag(float y) {
        if (dragOffset < downDistance || dragOffset > upDistance) {
            return false;
        }

        float dy = y - lastTouchY;
        return dy != 0
                && !(dragOffset == downDistance && dy < 0)
                && !(dragOffset == upDistance && dy > 0);
    }

    /**
     * touchStartY at Integer.MIN_VALUE is the no-drag marker that ACTION_MOVE and ACTION_CANCEL
     * test.
     */
    private void resetDragState() {
        downDistance = (float) Integer.MIN_VALUE;
        upDistance = (float) Integer.MIN_VALUE;
        dragOffset = 0;

        touchStartY = (float) Integer.MIN_VALUE;
        lastTouchY = (float) Integer.MIN_VALUE;

        centerViewHeight = Integer.MIN_VALUE;
    }

    /**
     * Ignored while a scroll is running. It scrolls by half of each item's height. If the next
     * item is not laid out, the exception is logged and the flag is released.
     */
    public void scrollToNext() {
        try {
            if (!scrolling.get()) {
                scrolling.set(true);

                VideoItemView centerView = (VideoItemView) RecyclerViewUtils.findCenterView(this);
                int fromIndex = getChildAdapterPosition(centerView);
                int targetIndex = fromIndex + 1;
                VideoItemView targetView = (VideoItemView) getLayoutManager().findViewByPosition(targetIndex);

                int dy;
                if (centerView == null) {
                    scrolling.set(false);
                    return;
                } else {
                    dy = (int) (centerView.getMeasuredHeight() / 2.0f + targetView.getMeasuredHeight() / 2.0f);
                }

                if (pageListener != null && fromIndex != targetIndex) {
                    pageListener.onPageChanging(fromIndex, targetIndex);
                }
                fromPosition = fromIndex;
                toPosition = targetIndex;
                this.smoothScrollBy(0, dy);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            scrolling.set(false);
        }
    }

    /**
     * Idle ends a flagged page move and calls onPageChanged only when the positions differ. Moves
     * that already cleared the flag are not reported.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && scrolling.get()) {
            if (pageListener != null && fromPosition != toPosition) {
                pageListener.onPageChanged(fromPosition, toPosition);
            }
            scrolling.set(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While moving, the list takes every touch from its children.
        if (scrolling.get()) {
            return true;
        }

        return super.onInterceptTouchEvent(e);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageListener = listener;
    }

    public interface OnPageChangedListener {
        void onPageChanging(int fromPos, int toPos);

        void onPageChanged(int fromPos, int toPos);
    }
}
