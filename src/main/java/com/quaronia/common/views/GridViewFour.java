/*
 * Lays out up to four children as a two-by-two grid inside a square whose side equals the given
 * width. onMeasure measures every child as an exact square of half the width less half the
 * spacing, and makes the view square. onLayout places the first four children by index around one
 * gap in each direction, with the right column and bottom row running to the edges.
 */
package com.quaronia.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;

public class GridViewFour extends BaseGridView {
    private static final String TAG = "GridViewFour";
    private int cellSize = 0;

    public GridViewFour(Context context) {
        this(context, null);
    }

    public GridViewFour(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewFour(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public GridViewFour(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rw = getMeasuredWidth();
        if (cellSize == 0) {
            cellSize = rw >> 1;
        }

        // The left column width is also used as the top row height: a width of 400 with spacing 10
        // gives 195, and the right column then starts at 205.
        int rLeftX = (rw - spacing) >> 1;
        int rRightX = rLeftX + spacing;

        int cellCount = getChildCount();
        for (int i = 0; i < cellCount; i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(0, 0, rLeftX, rLeftX);
                    break;
                case 1:
                    child.layout(rRightX, 0, rw, rLeftX);
                    break;
                case 2:
                    // The bottom row runs down to rw because the view is measured square, so its
                    // width equals its height.
                    child.layout(0, rRightX, rLeftX, rw);
                    break;
                case 3:
                    child.layout(rRightX, rRightX, rw, rw);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (cellSize == 0) {
            cellSize = w >> 1;
        }

        // Every child gets the same side that onLayout uses for the left column and top row.
        int childSpec = MeasureSpec.makeMeasureSpec((w - spacing) >> 1,
                MeasureSpec.EXACTLY);

        int cellCount = getChildCount();
        for (int i = 0; i < cellCount; i++) {
            View child = getChildAt(i);
            child.measure(childSpec, childSpec);
        }

        // The height is set to the width, so the grid is square whatever the height spec says.
        setMeasuredDimension(w, w);
    }
}
