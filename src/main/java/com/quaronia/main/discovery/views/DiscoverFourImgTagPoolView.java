/*
 * Lays out four SmallTagItemView cells as a square two-by-two grid, taking cells from one static
 * pool that all instances share. setData clears the old children and builds cells only when it
 * gets exactly four shows. Each cell comes from the pool or is created new, and then the view asks
 * for layout. onMeasure derives cellSize from the measured width and makes the height equal the
 * width. onLayout then places child i in row i/2, column i%2. The static width and cellSize are
 * shared, so whichever instance last measured, or a setCellSize call, sets them for every
 * instance.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.SmallTagItemView;
import com.quaronia.main.views.SmallTagItemView_;
import com.quaronia.main.views.feedview.MultiBaseView;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AvatarLayoutHandle;
import unnamed.DisplayUtils;
import unnamed.ItemClickListener;
import unnamed.SmallTagViewFactory;

/**
 * 发现页可复用的四图
 */

public class DiscoverFourImgTagPoolView extends MultiBaseView {
    private static final String TAG = DiscoverFourImgTagPoolView.class.getSimpleName();

    /**
     * Static and written in onMeasure; onLayout uses it as the right edge of the second column and
     * the bottom edge of the second row.
     */
    private static int width;
    /**
     * Holds the number of shows after setData and the child count after dispatchDraw; zero makes
     * onMeasure report a 0x0 size.
     */
    private int count = 4;
    private List<Show> shows;

    /**
     * One pool for the whole process, created by the first constructed instance and emptied by
     * recycle or clearPool for all instances at once.
     */
    private static AvatarLayoutHandle<SmallTagItemView> viewPool;
    private int spacing;
    /**
     * Static cell edge in pixels; zero or less means not yet known, and setData then falls back to
     * computeCellSize.
     */
    private static int cellSize;

    public DiscoverFourImgTagPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtils.dp(context, 3.0F);
        //init view pool
        if (viewPool == null) {
            // Only the first constructor call builds the pool; the factory holds that first
            // context weakly, so later instances reuse a pool tied to it.
            WeakReference<Context> weakReference = new WeakReference<Context>(context);
            viewPool = new AvatarLayoutHandle<SmallTagItemView>(new SmallTagViewFactory(weakReference), 15, 0);
            viewPool.preload(6);
        }
    }

    @Override
    public void setData(List<Show> shows) {
        // Clearing first means a rebind never stacks new cells on top of the previous ones.
        if (this.getChildCount() > 0) {
            removeAllViews();

        }

        this.shows = shows;
        if (this.shows != null && this.shows.size() > 0) {
            // A list of any size other than four adds no cells, but count still takes that size,
            // so onMeasure does not report 0x0 for it.
            count = this.shows.size();
            if (count == 4) {
                for (int i = 0; i < count; i++) {
                    SmallTagItemView smallTagItemView = null;
                    if (viewPool != null) {
                        smallTagItemView = viewPool.obtain();
                    }
                    // A cell that already has a parent cannot be added here (addView throws
                    // IllegalStateException for it), so a fresh cell is created instead, as it is
                    // when the pool gives nothing.
                    if (smallTagItemView == null || smallTagItemView.getParent() != null) {
                        // Before the first measure, cellSize is derived from the screen width;
                        // e.g. 1080 px wide at density 3 gives (1080 - 99) / 2 = 490.
                        if (cellSize <= 0) {
                            cellSize = computeCellSize(getContext());
                        }
                        smallTagItemView = SmallTagItemView_.create(getContext(), null, cellSize, cellSize);
                    }
                    addView(smallTagItemView);
                    Show show = this.shows.get(i);
                    if (smallTagItemView != null) {
                        smallTagItemView.setIsWebPEnabled(webPEnabled);
                        smallTagItemView.setData(show);
                    }

                    // The index lets the listener tell which of the four cells was tapped.
                    smallTagItemView.setOnClickListener(new ItemClickListener(this, i));
                }
            }
        }
        // The child set changed, so both a new layout pass and a redraw are requested even when no
        // cells were added.
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Every child is cast to SmallTagItemView, so any other child type added here would throw
        // ClassCastException while drawing.
        if (shows == null || shows.size() > 0) {
            count = getChildCount();
            if (count != 0) {
                long time = getDrawingTime();
                View view = null;
                for (int i = 0; i < count; i++) {
                    view = getChildAt(i);
                    drawChild(canvas, (SmallTagItemView) view, time);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored in the static field so onLayout can place the far column and row edges at the
        // full width.
        width = MeasureSpec.getSize(widthMeasureSpec);
        if (count == 0) {
            setMeasuredDimension(0, 0);
        } else {
            //单图边长：两列之间留出间距
            cellSize = (width - spacing) / 2;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The height is forced to the width, so the bottom row, which ends at width in
            // onLayout, fits inside the view. For example, width 720 and spacing 9 px give
            // cellSize (720 - 9) / 2 = 355.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                SmallTagItemView itemView = (SmallTagItemView) getChildAt(i);
                // Stops at the first missing child; with fewer than four cells, the indices past
                // the last child end the loop here.
                if (itemView == null) {
                    return;
                }
                int row = 0;
                int col = 0;
                int xl = 0, xr = 0;
                int yt = 0, yb = 0;
                // Maps child index to grid position: 0 is top-left, 1 top-right, 2 bottom-left, 3
                // bottom-right; higher indices are skipped.
                switch (i) {
                    case 0:
                        row = 0;
                        col = 0;
                        break;
                    case 1:
                        row = 0;
                        col = 1;
                        break;
                    case 2:
                        row = 1;
                        col = 0;
                        break;
                    case 3:
                        row = 1;
                        col = 1;
                        break;
                    default:
                        continue;
                }
                // With cellSize 355 and spacing 9, the second column starts at 364 and ends at
                // width 720, so an odd remainder widens it to 356.
                xl = col * (cellSize + spacing);
                xr = col == 0 ? cellSize : width;
                yt = row * (cellSize + spacing);
                yb = row == 0 ? cellSize : width;
                itemView.layout(xl, yt, xr, yb);

            }
        }
    }

    /**
     * Destroys the shared static pool, which affects every instance, not just this one.
     */
    public final void recycle() {
        viewPool.destroy();
    }

    public static int calcCellSize(Context context) {
        return computeCellSize(context);
    }

    public static int getCellSize() {
        return cellSize;
    }

    public static void clearPool() {
        try {
            // The pool is only destroyed when it exists and reports idle cells; any exception is
            // printed and swallowed.
            if (viewPool != null && viewPool.getIdleCount() > 0) {
                viewPool.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearItems() {
    }

    public static int setCellSize(int size) {
        // Overrides the shared size for all instances until the next onMeasure recomputes it, and
        // returns the value just set.
        return cellSize = size;
    }

    /**
     * 单图边长为 (屏幕宽度 - 33dp) / 2，高度与宽度相同
     */
    private static int computeCellSize(Context context) {
        //总间距
        int sidePadding = DisplayUtils.dp(context, 33.0F);
        //单图边长
        int cellSize = (DisplayUtils.screenWidth(context) - sidePadding) / 2;
        // The 33 dp is removed from the screen width before halving; at density 2 on a 720 px
        // screen this gives (720 - 66) / 2 = 327.
        return cellSize;
    }

    public static String getLogTag() {
        return TAG;
    }

    public final int getItemCount() {
        // Fixed at 4 whatever shows are bound.
        return 4;
    }


    /** The base's one-show bind starts here: the old cells go. */
    @Override
    public void resetViews() {
        removeAllViews();
    }

    @Override
    public void refreshViews() {
        // Only re-lays out the existing cells; it does not rebind data.
        requestLayout();
    }

    @Override
    public int getDisplayImageSize() {
        // Always 4. DiscoverFriendsView compares this to its wanted size (4 or 1) to decide
        // whether this group can be reused.
        return getItemCount();
    }

    @Override
    public void updateViews() {
        // Rebinds the stored shows, which removes and re-adds every cell through setData.
        setData(shows);
    }
}
