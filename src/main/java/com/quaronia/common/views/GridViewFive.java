/*
 * Lays out up to five children as two large cells above a row of three small ones, using the same
 * width fractions as the eight-cell grid. The cell sizes are computed only while still zero and
 * are then kept. onMeasure gives each child an exact width and height matching the rectangle
 * onLayout later places it in. Children beyond the fifth are neither measured nor placed.
 */
package com.quaronia.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;

public class GridViewFive extends BaseGridView {


    private static final String TAG = GridViewFive.class.getSimpleName();

    private int largeCellSize = 0;
    private int smallCellSize = 0;

    public GridViewFive(Context context) {
        this(context, null);
    }

    public GridViewFive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewFive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.NiceGridView);
            // Without attributes, the spacing stays 0.
            spacing = ta.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            ta.recycle();
        }

    }

    /**
     * Both defStyleAttr and defStyleRes are dropped, and construction goes through the
     * three-argument constructor with 0.
     */
    @TargetApi(21)
    public GridViewFive(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int rw = getMeasuredWidth();
        // The sizes are normally set already by onMeasure, and these fallbacks use the same
        // formulas.
        if (smallCellSize == 0) {
            smallCellSize = (rw - spacing * 2) / 3;
        }

        if (largeCellSize == 0) {
            largeCellSize = rw * 316 / 640;
        }

        /**
         * top of the second row
         */
        int rFirstRow = largeCellSize + spacing;


        /**
         * bottom of the second row
         */
        int rSecondRow = largeCellSize + spacing + smallCellSize;


        /**
         * left edge of the third small column
         */

        int rSecondRowX = (smallCellSize + spacing) * 2;


        int cellCount = getChildCount();
        for (int j = 0; j < cellCount; j++) {
            View child = getChildAt(j);
            switch (j) {
                case 0:
                    child.layout(0, 0, largeCellSize, largeCellSize);
                    break;
                case 1:
                    // The second large cell starts one gap after the first and runs to the right
                    // edge.
                    child.layout(rFirstRow, 0, rw, largeCellSize);
                    break;
                case 2:
                    child.layout(0, rFirstRow, smallCellSize, rSecondRow);
                    break;
                case 3:
                    child.layout(smallCellSize + spacing, rFirstRow, smallCellSize + spacing + smallCellSize, rSecondRow);
                    break;
                case 4:
                    // This cell spans from the third column's left edge to the right edge,
                    // matching the width given to it in onMeasure.
                    child.layout(rSecondRowX, rFirstRow, rw, rSecondRow);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);

        if (smallCellSize == 0) {
            smallCellSize = (w - spacing * 2) / 3;
        }

        if (largeCellSize == 0) {
            largeCellSize = w * 316 / 640;
        }


        // The height is one large row, one gap and one small row: a width of 640 with spacing 8
        // gives 316 + 8 + 208 = 532.
        int h = largeCellSize + smallCellSize + spacing;
        int cellCount = getChildCount();
        for (int j = 0; j < cellCount && j < 5; j++) {
            View child = getChildAt(j);
            int cw;
            if (j == 0) {
                cw = largeCellSize;
            } else if (j == 1) {
                // The second large cell fills what is left of the row after the first cell and a
                // gap: 640 - 316 - 8 = 316.
                cw = w - largeCellSize - spacing;
            } else if (j == 4) {
                // The last small cell takes the remainder after two cells and two gaps, so
                // rounding from the division by three lands here: a width of 641 with spacing 8
                // gives small cells of 208 and this cell 641 - 432 = 209.
                cw = w - (smallCellSize + spacing) * 2;
            } else {
                cw = smallCellSize;
            }
            // Heights follow the row: large for the first two children, small for the rest.
            int ch = j < 2 ? largeCellSize : smallCellSize;
            // Negative sizes, possible when the spacing is large for the width, are clamped to
            // zero.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(cw, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(ch, 0), MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(w, h);
    }
}
