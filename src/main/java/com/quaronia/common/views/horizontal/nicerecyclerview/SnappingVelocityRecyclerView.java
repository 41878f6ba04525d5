/*
 * RecyclerView that, once snapping is enabled, settles on a single item centred horizontally. When
 * it intercepts touches, it always takes touches nearest a child other than the centre one, and
 * takes moves only when horizontal travel exceeds twice the vertical travel. Flings are scaled by
 * flingPercentage. With an ISnappyLayoutManager, a fling becomes a smooth scroll to a position
 * picked from the velocity and the last scroll direction, and a release that leaves the list idle
 * smooth-scrolls to getFixScrollPos. A scroll listener tracks drag, settle and idle, records the
 * direction, hides the comment input when a drag starts and reports the centred position when the
 * list stops. postSnapToPosition and snapToView let subclasses centre a child from a posted task.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.utils.FeedViewUtils;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.common.views.horizontal.OnMarkLastReadListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class SnappingVelocityRecyclerView extends RecyclerView {
    /**
     * If two touch events arrive closer together than this many milliseconds while dragging, the
     * gesture is marked as user scrolling.
     */
    private static final int flingWindowMs = 20;
    private static final String tag = SnappingVelocityRecyclerView.class.getSimpleName();
    /**
     * 是否在手势不以水平方向为主时屏蔽fling
     */
    private boolean resolveScrollConflict;
    /**
     * Decided on each up or cancel while resolveScrollConflict is on; it keeps the value from the
     * last gesture until the next release.
     */
    private boolean invalidFling;
    /**
     * Multiplier applied to both fling velocities; for example, 0.5 turns 3000 into 1500.
     */
    private double flingPercentage = 1f;

    private boolean snapEnabled = false;
    private boolean userScrolling = false;
    /**
     * Set on entering SETTLING (release with momentum) and cleared at IDLE.
     */
    private boolean dragging = false;
    private long lastTouchTimeMs = 0;
    private Handler handler = new Handler();
    /**
     * Static, so the most recent scroll step of any instance sets them. A zero dx counts as right
     * and a zero dy counts as up.
     */
    private static boolean scrollingRight = false, scrollingUp = false;
    private boolean scaleEnabled = false;
    private int scrollState;
    protected OnMarkLastReadListener onMarkLastReadListener;
    /**
     * A quarter of the screen width, read once at construction; on a 1080 px screen this is 270
     * px.
     */
    private int snapDistanceThreshold = ScreenUtils.getScreenWidthPx() / 4;
    //是否观察中心位置变化
    private boolean observingCenterPosition = false;
    /**
     * Starts at -1, so the first idle report of a real position has changed set to true.
     */
    private int lastCenterPosition = -1;
    protected OnFeedCommentListener onFeedCommentListener;

    public SnappingVelocityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingVelocityRecyclerView(Context context) {
        super(context);
    }

    /**
     * Treats every child as having child 0's measured width. For children at x 0 and 300, width
     * 300, and touch 400, the distances are -250 and 50, so the second child wins. A child more
     * than 9999 px away is never picked.
     */
    private View findNearestChild(final int touchX) {
        if (getChildCount() <= 0)
            return null;
        View nearestChild = null;
        final int childWidth = getChildAt(0).getMeasuredWidth();
        int minDistance = 9999;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);
            final int distance = (int) child.getX() + childWidth / 2 - touchX;
            if (Math.abs(distance) < Math.abs(minDistance)) {
                minDistance = distance;
                nearestChild = child;
            }
        }
        return nearestChild;
    }

    /**
     * Takes the centre-to-centre distance and divides it by half the list width plus the child
     * width. For a list 1000 wide and a child 200 wide at x 600, the centres are 500 and 700, so
     * the result is 200/700, about 0.29.
     */
    private float getCenterDistanceRatio(final View child) {
        final float centerX = getMeasuredWidth() / 2;
        final float childCenterX = child.getX() + (child.getWidth() / 2);
        final float distanceTo = Math.max(centerX, childCenterX) - Math.min(centerX, childCenterX);
        return distanceTo / (getMeasuredWidth() / 2 + child.getWidth());
    }

    /**
     * Positive when the view's centre lies right of the list centre, so smoothScrollBy with this
     * value centres it. Needs at least one child; for a list 1000 wide and children 300 wide at x
     * 500, the result is 150.
     */
    private int getOffsetFromCenter(final View view) {
        final int x = getChildAt(0).getMeasuredWidth();
        final int screenMiddle = getMeasuredWidth() / 2;
        return (int) view.getX() + (x / 2) - screenMiddle;
    }

    private void updateChildScales() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);
            setMarginsForChild(child);
            if (!scaleEnabled) continue;
            final float ratio = getCenterDistanceRatio(child);
            final float invertedScale = 1f - 0.7f * ratio;
            child.setScaleX(invertedScale);
            child.setScaleY(invertedScale);
        }
    }

    private int containerWidth;

    private void setMarginsForChild(final View child) {
        final int lastPosition = getLayoutManager().getItemCount() - 1;
        final int currentPosition = getChildAdapterPosition(child);
        if (containerWidth == -1) containerWidth = getMeasuredWidth();

        int leftMargin = 0;
        if (currentPosition == 0) leftMargin = containerWidth / 2;

        int rightMargin = 0;
        if (currentPosition == lastPosition) rightMargin = containerWidth / 2;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        params.setMarginStart(leftMargin);
        params.setMarginEnd(rightMargin);

        params.setMargins(leftMargin, 0, rightMargin, 0);
        child.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // With snapping off, none of the timing or conflict tracking runs.
        if (!snapEnabled) return super.dispatchTouchEvent(ev);
        final long currentTimeMs = System.currentTimeMillis();

        // Measures the gap between consecutive events only during a drag that follows a settle.
        if (dragging && scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (currentTimeMs - lastTouchTimeMs < flingWindowMs) {
                userScrolling = true;
            }
        }
        lastTouchTimeMs = currentTimeMs;

        // This runs before RecyclerView handles ACTION_UP and starts a fling, so invalidFling is
        // already decided when fling is called. For a down at (100,100) and an up at (130,160), 30
        // <= 60 marks the fling invalid.
        if (resolveScrollConflict) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownPoint.x = ev.getX();
                    touchDownPoint.y = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float xDiffAbs = Math.abs(ev.getX() - touchDownPoint.x);
                    float yDiffAbs = Math.abs(ev.getY() - touchDownPoint.y);
                    invalidFling = xDiffAbs <= yDiffAbs;
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Returning false tells RecyclerView no fling happened, so the list stays where the finger
        // left it.
        if (resolveScrollConflict && invalidFling) {
            Log.i(tag, "fling mResolveConflict  mInvalidFling __________________");
            return false;
        }

        // The compound assignment truncates the scaled product back to an int.
        velocityX *= flingPercentage;
        velocityY *= flingPercentage;
        final boolean retval;
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Velocity only selects the target position; smoothScrollToPosition then moves there at
        // its own pace, and true marks the fling as handled.
        if (layoutManager instanceof ISnappyLayoutManager) {
            final ISnappyLayoutManager snappy = (ISnappyLayoutManager) layoutManager;
            final int target = snappy.getPositionForVelocity(velocityX, velocityY, scrollingRight, scrollingUp);

            super.smoothScrollToPosition(target);

            retval = true;
        } else {
            retval = super.fling(velocityX, velocityY);
        }
        return retval;
    }

    /**
     * Returns -1 without a layout manager; otherwise returns the position FeedViewUtils reports
     * for the centre child along the layout manager's scrolling axis.
     */
    public int getCurrentPosition() {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int position = -1;
        if (layoutManager != null) {
            if (layoutManager.canScrollHorizontally()) {
                position = FeedViewUtils.getCenterXChildPosition(this);
            } else {
                position = FeedViewUtils.getCenterYChildPosition(this);
            }
        }
        return position;
    }

    protected void snapToView(View nearestChild) {
        if (null == nearestChild)   return;

        // When child 0 is at position 0 and within a quarter screen of the centre, it jumps to
        // position 0 with no animation.
        if (nearestChild == getChildAt(0) && getCurrentPosition() == 0 &&
                Math.abs(getOffsetFromCenter(nearestChild)) < snapDistanceThreshold) {
            scrollToPosition(0);
            return;
        }

        // Cancels any fling or smooth scroll still running so the new smoothScrollBy does not
        // combine with it.
        stopScroll();
        int distance = getOffsetFromCenter(nearestChild);
        //只剩两个子view时，按滚动方向选择吸附目标
        if (2 == getChildCount()) {
            // Example with a 270 px threshold: scrolling left with an offset of 400 replaces the
            // distance with child 0's offset; scrolling right with -300 uses child 1's offset.
            if (!scrollingRight && distance >= snapDistanceThreshold) {
                //滚到左边，只保留第一个item为中间view
                distance = getOffsetFromCenter(getChildAt(0));
            } else if (scrollingRight && distance <= -snapDistanceThreshold) {
                //滚到右边，只保留第二个item为中间view
                distance = getOffsetFromCenter(getChildAt(1));
            }
        }

        // A zero offset means the child is already centred.
        if (distance != 0) smoothScrollBy(distance, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops tasks posted by postSnapToPosition so none run after detach.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Down point shared by dispatchTouchEvent, which uses it for invalidFling, and
     * onInterceptTouchEvent, which uses it for the horizontal test.
     */
    private PointF touchDownPoint = new PointF();

    private View getCenterView() {
        return FeedViewUtils.getCenterXChild(this);
    }

    public boolean isChildCenterView(View view) {
        return view == getCenterView();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!snapEnabled) return super.onInterceptTouchEvent(ev);
        //触摸点不在中心子view上时直接拦截
        if (findNearestChild((int) ev.getX()) != getCenterView()) {
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint.x = ev.getX();
            touchDownPoint.y = ev.getY();
        }

        // A down during a settle goes to the list rather than to a child that is still moving.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            return true;
        }

        boolean baseResult = super.onInterceptTouchEvent(ev);
        boolean xyResult = false;
        // Both the base result and horizontal dominance are required. Moving 50 px across and 20
        // down gives 50 > 40, which intercepts; 50 across and 30 down gives 50 < 60, which does
        // not.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float xDiffAbs = Math.abs(ev.getX() - touchDownPoint.x);
            float yDiffAbs = Math.abs(ev.getY() - touchDownPoint.y);
            xyResult = xDiffAbs > yDiffAbs * 2;
        }
        return baseResult && xyResult; //只要不是左右绝对距离占优势，就不拦截。
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final boolean retval = super.onTouchEvent(ev);
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof ISnappyLayoutManager)) return retval;
        // Acts only when the release leaves the list idle; if a fling or scroll started, the state
        // is not IDLE and that path finishes the motion.
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (getScrollState() != SCROLL_STATE_IDLE) return retval;
            int position = ((ISnappyLayoutManager) layoutManager).getFixScrollPos();
            smoothScrollToPosition(position);
        }
        return retval;
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;

        if (this.snapEnabled) {
            // This listener removes itself only on a callback with unchanged bounds; callbacks
            // with changed bounds leave it registered, and each enable adds another.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                    if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) return;
                    removeOnLayoutChangeListener(this);
                }
            });

            // setOnScrollListener replaces the single legacy listener, so toggling snap does not
            // stack copies; listeners added with addOnScrollListener are kept.
            setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == SCROLL_STATE_DRAGGING) {
                        // A drag that begins while dragging is still set from an earlier settle
                        // does not set userScrolling here.
                        if (!dragging) {
                            userScrolling = true;
                        }
                        if (onFeedCommentListener != null) {
                            Log.i(tag, "onFeedCommentListener.onHideInputContainer();");
                            onFeedCommentListener.onHideInputContainer();
                        }
                    } else if (newState == SCROLL_STATE_SETTLING) {
                        dragging = true;
                    } else if (newState == SCROLL_STATE_IDLE) {
                        userScrolling = false;
                        dragging = false;
                        // Reports only when a listener is set and observing is on.
                        // lastCenterPosition is updated after the call, so changed compares
                        // against the previous idle report: idling at 3 twice gives false the
                        // second time.
                        if (onMarkLastReadListener != null) {
                            if (observingCenterPosition) {
                                int centerPosition = getCurrentPosition();
                                boolean changed = centerPosition != lastCenterPosition;
                                onMarkLastReadListener.onCenterViewPosition(centerPosition, changed);
                                lastCenterPosition = centerPosition;
                            }
                        }
                    }
                    // Stored last, so dispatchTouchEvent sees the newest state.
                    scrollState = newState;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Direction of the latest step, read by fling and snapToView.
                    scrollingRight = dx >= 0;
                    scrollingUp = dy <= 0;
                }
            });
        } else {
            setOnScrollListener(null);
        }
    }

    public void smoothUserScrollBy(int dx, int dy) {
        // Marks the scroll as user-driven before it starts.
        userScrolling = true;
        smoothScrollBy(dx, dy);
    }

    public void setSnapEnabled(boolean snapEnabled, boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        this.setSnapEnabled(snapEnabled);
    }

    public boolean isObservingCenterPosition() {
        return observingCenterPosition;
    }

    public void setIsObservingCenterPosition(boolean observingCenterPosition) {
        this.observingCenterPosition = observingCenterPosition;
    }

    protected void setFlingPercentage(double flingPercentage) {
        this.flingPercentage = flingPercentage;
    }

    public boolean isResolveScrollConflict() {
        return resolveScrollConflict;
    }

    public void setResolveScrollConflict(boolean resolveScrollConflict) {
        this.resolveScrollConflict = resolveScrollConflict;
    }


    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    public int getHorizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    public void setOnMarkLastReadListener(OnMarkLastReadListener onMarkLastReadListener) {
        this.onMarkLastReadListener = onMarkLastReadListener;
    }

    public OnMarkLastReadListener getOnMarkLastReadListener() {
        return onMarkLastReadListener;
    }

    public void setOnFeedCommentListener(OnFeedCommentListener onFeedCommentListener) {
        this.onFeedCommentListener = onFeedCommentListener;
    }

    public OnFeedCommentListener getOnFeedCommentListener() {
        return onFeedCommentListener;
    }

    public int getItemCount() {
        // Requires a layout manager to be set.
        return getLayoutManager().getItemCount();
    }

    protected void postSnapToPosition(int position){
        // The Handler is created on the constructing thread, and the task runs after the current
        // message, such as a pending layout pass. Only position 0 selects child 0; every other
        // position snaps child 1, so the result depends on which children are attached.
        // Exceptions, such as a missing layout manager, are printed and swallowed, and with fewer
        // than two children snapToView receives null and does nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int currentPosition = getCurrentPosition();
                    int itemCount = getItemCount();
                    if (position == 0) {
                        snapToView(getChildAt(0));
                    } else if (currentPosition == itemCount - 1) {
                        snapToView(getChildAt(1));
                    } else {
                        snapToView(getChildAt(1));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
