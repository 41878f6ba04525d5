/*
 * Lays out a full-width banner above a three-by-two grid of square cells, for up to seven
 * children. onMeasure fixes the cell size and banner height from the available width, measures
 * child 0 to the banner size and the rest to one square cell, and reports a height that fits the
 * banner plus two rows. onLayout places each child by index using the same cached values. Children
 * after the seventh are measured but get no layout case.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;

public class GridViewSeven extends BaseGridView {
    private static final String TAG = GridViewSeven.class.getSimpleName();

    public GridViewSeven(Context context) {
        this(context, null);
    }

    public GridViewSeven(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewSeven(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = array.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            array.recycle();
        }
    }

    /**
     * Cached side of each square grid cell, set once while zero and shared by measure and layout.
     */
    private int cellSize = 0;
    /**
     * Banner height, cached like cellSize, at a 316:640 height-to-width ratio.
     */
    private int topHeight = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int midWidth = getMeasuredWidth();
        if (0 == cellSize) {
            cellSize = (midWidth - spacing * 2) / 3;
        }
        if (0 == topHeight) {
            // Multiplying before dividing keeps precision in integer math: a width of 640 gives
            // exactly 316.
            topHeight = midWidth * 316 / 640;
        }

        final int dx = cellSize + spacing;
        final int dy = cellSize + spacing;

        // Example with width 640 and spacing 4: cellSize 210, dx 214, topSteps 320 and midSteps
        // 534, so the second grid row ends at 744, the measured height.
        final int topSteps = topHeight + spacing;
        final int midSteps = topSteps + dy;

        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0: {
                    childView.layout(0, 0, midWidth, topHeight);
                }
                break;
                case 1: {
                    childView.layout(0, topSteps, cellSize, cellSize + topSteps);
                }
                break;
                case 2: {
                    childView.layout(dx, topSteps, dx + cellSize, cellSize + topSteps);
                }
                break;
                case 3: {
                    childView.layout(dx * 2, topSteps, dx * 2 + cellSize, cellSize + topSteps);
                }
                break;
                case 4: {
                    childView.layout(0, midSteps, cellSize, midSteps + cellSize);
                }
                break;
                case 5: {
                    childView.layout(dx, midSteps, dx + cellSize, midSteps + cellSize);
                }
                break;
                case 6: {
                    childView.layout(dx * 2, midSteps, dx * 2 + cellSize, midSteps + cellSize);
                }
                break;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        if (0 == cellSize) {
            cellSize = (width - spacing * 2) / 3;
        }
        if (0 == topHeight) {
            topHeight = width * 316 / 640;
        }

        // Banner plus two cell rows plus one gap under the banner and one between the rows: 316 +
        // 420 + 8 = 744 in the example.
        final int height = topHeight + cellSize * 2 + spacing * 2;
        // The top child is measured to the full width, and each grid child to one square cell.
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY));
        }
        final int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); ++i) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }
}
