/*
 * Lays out up to three children: one full-width child on top and two square children side by side
 * below it, in a view whose height is 7/6 of its width. Column width comes from the width minus
 * one gap, is cached on first use, and is shared by measure and layout. The top child takes the
 * height left over after the bottom row.
 */
package com.quaronia.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;

/**
 * 多张图的小图片是1:1
 */
public class GridViewThree extends BaseGridView {
    private static final String TAG = "GridViewThree";

    public GridViewThree(Context context) {
        this(context, null);
    }

    public GridViewThree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = array.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            array.recycle();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GridViewThree(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * Width of each bottom cell: half of the width after one gap, set once while zero.
     */
    private int columnWidth = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int midWidth = getMeasuredWidth();
        // A width of 600 gives a height of 700. The float result is truncated, so fractional
        // heights round down.
        final int midHeight = (int) (midWidth * 7.0f / 6.0f);

        if (0 == columnWidth) {
            // The shift halves the value and drops any odd pixel: width 600 with spacing 6 gives
            // (600 - 6) >> 1 = 297.
            columnWidth = (midWidth - spacing) >> 1;
        }
        // The top child fills whatever height remains after one column width and the spacing:
        // 700 - 297 - 6 = 397 in the example.
        final int rowHeight = midHeight - columnWidth - spacing;
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0: {
                    childView.layout(0, 0, midWidth, rowHeight);
                }
                break;
                case 1: {
                    // The bottom row starts one gap below the top child and ends at the view's
                    // bottom: y 403 to 700 in the example.
                    childView.layout(0, rowHeight + spacing, columnWidth, midHeight);
                }
                break;
                case 2: {
                    // The right cell runs to the view's edge, so it absorbs any pixel dropped by
                    // the halving; in the example it spans x 303 to 600.
                    childView.layout(columnWidth + spacing, rowHeight + spacing, midWidth, midHeight);
                }
                break;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = (int) (width * 7.0f / 6.0f);

        if (0 == columnWidth) {
            columnWidth = (width - spacing) >> 1;
        }
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0: {
                    // This is the same leftover height that the layout gives the top child.
                    childView.measure(width, height - spacing - columnWidth);
                }
                break;
                case 1: {
                    childView.measure(columnWidth, columnWidth);
                }
                break;
                case 2: {
                    childView.measure(columnWidth, columnWidth);
                }
                break;
            }
        }
        setMeasuredDimension(width, height);
    }
}
