/*
 * Chooses which item a fling settles on and scrolls there. findSnapPosition takes the velocity
 * along the layout orientation, the first child's offset and size, and the position of
 * AppUtils.findSnapView, and computeTargetPosition turns a density-scaled deceleration estimate
 * into an item index. smoothScrollToPosition optionally caps the jump relative to the snap view
 * before running a SnapSmoothScroller. Constants come from initScrollParams in both constructors,
 * and the stored RecyclerView is used for every snap-view lookup.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.SnapLayoutManager;
import unnamed.SnapSmoothScroller;

public class SnappyLinearLayoutManager extends LinearLayoutManager implements
        SnapLayoutManager {
    private static final String TAG = SnappyLinearLayoutManager.class
            .getSimpleName();

    /**
     * About 2.358, so the exponent d/(d-1) used in computeTargetPosition is about 1.736.
     */
    private static float decelerationRate = (float) (Math.log(0.78) / Math
            .log(0.9));

    private static double physicalCoefficient = 0.84;

    /**
     * Returns 50 divided by densityDpi, for example 0.15625 at 320 dpi.
     */
    public static float getSnapThreshold(SnappyLinearLayoutManager manager) {
        return manager.snapThreshold;
    }

    private boolean scrollingForward = false;

    /**
     * The default of 30 is replaced by a quarter of the screen width in initScrollParams.
     */
    private int snapSlop = 30;
    private double physicalDeceleration;
    private float snapThreshold;
    /**
     * A value of -1 means smoothScrollToPosition applies no limit.
     */
    private int maxSmoothScrollPositions = -1;
    private RecyclerView recyclerView;

    public SnappyLinearLayoutManager(Context context, RecyclerView rv) {
        super(context);

        this.recyclerView = rv;
        initScrollParams(context);
    }

    public SnappyLinearLayoutManager(Context context,
                                     RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
        initScrollParams(context);
    }

    private void initScrollParams(Context context) {
        // Scales with density. At density 2.0 this gives about 123548, and about 103781 after the
        // coefficient.
        physicalDeceleration = 386.0885886511961 * context.getResources().getDisplayMetrics().density * 160.0;
        physicalDeceleration *= physicalCoefficient;

        float density = context.getResources().getDisplayMetrics().densityDpi;
        snapThreshold = 50 / density;
        // For example a 1080-pixel-wide screen gives 270.
        snapSlop = DisplayUtils.getScreenWidth() / 4;

    }

    @Override
    public final int findSnapPosition(int x, int y, boolean scrollingForward,
                                      boolean scrollingBackward) {
        // An empty layout snaps to position 0.
        if (getChildCount() == 0 || getChildAt(0) == null) {
            return 0;
        }

        try {

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // Only the horizontal path records the direction; the vertical path leaves the
                // previous value in place.
                this.scrollingForward = scrollingForward;
                return computeTargetPosition(
                        x,
                        getChildAt(0).getLeft(),
                        getChildAt(0).getWidth(),
                        getPosition(AppUtils.findSnapView(recyclerView)));
            } else {
                return computeTargetPosition(y, getChildAt(0).getTop(),
                        getChildAt(0).getHeight(),
                        getPosition(AppUtils.findSnapView(recyclerView)));
            }
        } catch (Exception e) {
            // Any failure, such as a snap-view lookup that fails, falls through to return 0.
            e.printStackTrace();
        }

        return 0;
    }

    // Estimates the fling distance from the velocity and converts it into a target item position
    private int computeTargetPosition(int velocity, int current, int size,
                                      int currentPosition) {

        // Equal to the absolute velocity. With friction 0.015 and a deceleration of 103781, 2000
        // gives 700/1556.7 ≈ 0.45, a log of -0.80, times 1.736 gives -1.39, and the exponential
        // times 1556.7 gives about 389 px.
        double a = Math.sqrt(velocity * velocity);
        double b = a * 0.35f;
        a = b
                / (ViewConfiguration.getScrollFriction() * physicalDeceleration);
        a = Math.log(a);
        b = (decelerationRate / (decelerationRate - 1.0));
        a *= b;
        a = Math.exp(a);
        a *= (ViewConfiguration.getScrollFriction() * physicalDeceleration);

        // At velocity 0 the log is negative infinity and exp gives 0, so the target stays at the
        // current offset.
        double targetDistance = ((velocity <= 0) ? -a : a) + current;

        int targetPosition;
        // The int cast truncates toward zero. With current -100, size 400 and position 5, a
        // velocity of -2000 gives -489/400 → -1 → 4, and +2000 gives 289/400 + 6 → 6.
        if (velocity < 0) {
            targetPosition = Math.max(
                    (int) (targetDistance / size) + currentPosition, 0);
        } else {
            targetPosition = (int) (targetDistance / size + currentPosition + 1);
        }

        // When the fling is too weak to change item, this moves one step only if exactly two
        // children are laid out and the snap view's centre is at least snapSlop from the middle.
        // The result is then clamped to the valid item range.
        if (targetPosition == currentPosition) {
            int dir = 0;
            if (recyclerView != null && getChildCount() == 2) {
                View snapView = AppUtils.findSnapView(recyclerView);
                int childLeft = getChildAt(0).getMeasuredWidth();
                int middle = getWidth() / 2;
                int distanceFromCenter = ((int) snapView.getX()) + childLeft
                        / 2 - middle;
                if (!scrollingForward
                        && Math.abs(distanceFromCenter) >= snapSlop) {
                    dir = -1;
                } else if (scrollingForward
                        && Math.abs(distanceFromCenter) >= snapSlop) {
                    dir = 1;
                }
            }
            targetPosition = targetPosition + dir;
            targetPosition = Math.max(0,
                    Math.min(getItemCount() - 1, targetPosition));
        }
        return targetPosition;
    }

    // 控制滑动的最大位置
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        try {
            // For example a maximum of 3, a current position of 10 and a request for 20 gives 13.
            if (maxSmoothScrollPositions != -1) {
                int currPos = getPosition(AppUtils
                        .findSnapView(this.recyclerView));
                int diff = position - currPos;
                if (Math.abs(diff) > maxSmoothScrollPositions) {
                    position = currPos + (int) Math.signum(diff)
                            * maxSmoothScrollPositions;
                }
            }

        } catch (Exception e) {
            // If the lookup fails, the requested position is kept unchanged.
            e.printStackTrace();
        }

        LinearSmoothScroller linearSmoothScroller = new SnapSmoothScroller(
                this, recyclerView.getContext());
        try {
            // A position of -1 starts no scroll.
            if (position != -1) {
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getSnapPosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        View snapView = getChildAt(0);
        int position = getPosition(snapView);
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            // Moves to the next item once more than half the first child is off either edge. For
            // example, a left of -250 on a 400-wide child exceeds 200.
            if (Math.abs(snapView.getLeft()) > snapView.getMeasuredWidth() / 2) {
                position++;
            }
        } else {
            if (Math.abs(snapView.getTop()) > snapView.getMeasuredHeight() / 2) {
                position++;
            }
        }

        return position;
    }
}
