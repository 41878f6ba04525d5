/*
 * Lays out up to nine children as square cells in a three-column grid, inset by a horizontal
 * margin on each side. onMeasure derives the cell size from the given width, measures every child
 * to exactly that square, and picks a height of one, two or three rows from the child count.
 * onLayout then places each child by its index. Both passes share the cached cellSize, so
 * whichever pass runs first fixes it. With exactly four children the grid becomes two by two
 * instead of three plus one.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;
import com.quaronia.utils.ScreenUtils;

public class GridViewNine extends BaseGridView {

    public GridViewNine(Context context) {
        this(context, null);
    }

    public GridViewNine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewNine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = array.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            array.recycle();
        }
    }

    /**
     * Computed once from the width and kept while nonzero, so later width changes do not recompute
     * it.
     */
    private int cellSize = 0;
    /**
     * Horizontal inset applied on both left and right. Set it before the first measure, since it
     * only affects the cell size while the cached value is still zero.
     */
    private int margin = ScreenUtils.dp2px(16);

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with measured width 1080, margin 48 and spacing 6: w is 984, cellSize is (984 -
        // 12) / 3 = 324 and dx is 330, so columns start at x 48, 378 and 708, and the last ends at
        // 1032, leaving the right margin.
        final int w = getMeasuredWidth() - margin * 2;
        if (0 == cellSize) {
            cellSize = (w - spacing * 2) / 3;
        }
        final int dx = cellSize + spacing;
        final int dy = cellSize + spacing;
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0: {
                    childView.layout(margin, 0, margin + cellSize, cellSize);
                }
                break;
                case 1: {
                    childView.layout(dx + margin, 0, dx + cellSize + margin, cellSize);
                }
                break;
                case 2: {
                    // Four children form a two-by-two block, so the third moves to the start of
                    // the second row rather than the end of the first.
                    if (getChildCount() == 4) {
                        childView.layout(margin, dy, margin + cellSize, dy + cellSize);
                    } else {
                        childView.layout(dx * 2 + margin, 0, dx * 2 + cellSize + margin, cellSize);
                    }
                }
                break;
                case 3: {
                    if (getChildCount() == 4) {
                        childView.layout(dx + margin, dy, dx + cellSize + margin, dy + cellSize);
                    } else {
                        childView.layout(margin, dy, margin + cellSize, dy + cellSize);
                    }
                }
                break;
                case 4: {
                    childView.layout(dx + margin, dy, dx + cellSize + margin, dy + cellSize);
                }
                break;
                case 5: {
                    childView.layout(dx * 2 + margin, dy, dx * 2 + cellSize + margin, dy + cellSize);
                }
                break;
                // The third-row top uses dx, which equals dy since both are cellSize plus spacing.
                case 6: {
                    childView.layout(margin, dx * 2, margin + cellSize, dx * 2 + cellSize);
                }
                break;
                case 7: {
                    childView.layout(dx + margin, dx * 2, dx + cellSize + margin, dx * 2 + cellSize);
                }
                break;
                case 8: {
                    childView.layout(dx * 2 + margin, dx * 2, dx * 2 + cellSize + margin, dx * 2 + cellSize);
                }
                break;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (0 == cellSize) {
            cellSize = (width - spacing * 2 - margin * 2) / 3;
        }
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            final int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            childView.measure(cellSpec, cellSpec);
        }
        int height = 0;
        final int childCount = getChildCount();
        // Height follows child count: 1 to 3 children give one row, 4 to 6 give two, and 7 or more
        // give three. The two-by-two layout for four children also fits in two rows.
        if (childCount <= 3) {
            height = cellSize;
        } else if (childCount <= 6) {
            height = cellSize * 2 + spacing;
        } else {
            height = cellSize * 3 + spacing * 2;
        }
        setMeasuredDimension(width, height);
    }
}
