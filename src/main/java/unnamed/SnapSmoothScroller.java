/*
 * Moves toward the target by the direction the layout manager reports, and ends with the item
 * lined up at the start on both axes.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls smoothly to an item of a LinearLayoutManager's list and stops with that item at the
 * start.
 */
public class SnapSmoothScroller extends LinearSmoothScroller {

    private final LinearLayoutManager layoutManager;

    public SnapSmoothScroller(LinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Uses the layout manager's direction to the target, which depends on its orientation and
        // whether its layout is reversed.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        // SNAP_TO_START places the target's start edge at the list's start edge instead of
        // scrolling only until it is visible.
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
