/*
 * Places up to two children side by side, each in a column as tall as the view, with the view's
 * height set to three quarters of its width. The column width is cached from the first width seen
 * and shared by measure and layout.
 */
package com.quaronia.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;

public class GridViewTwo extends BaseGridView {
    private static final String TAG = "GridViewTwo";

    public GridViewTwo(Context context) {
        this(context, null);
    }

    public GridViewTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = array.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            array.recycle();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GridViewTwo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Forwards defStyleAttr but drops defStyleRes.
        this(context, attrs, defStyleAttr);
    }

    /**
     * Half of the width after one gap, set once while zero.
     */
    private int columnWidth = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int midWidth = getMeasuredWidth();
        // A width of 600 gives a height of 450, with any fraction truncated.
        final int midHeight = (int) (midWidth * 0.75);

        if (0 == columnWidth) {
            columnWidth = (midWidth - spacing) >> 1;
        }
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0: {
                    childView.layout(0, 0, columnWidth, midHeight);
                }
                break;
                case 1: {
                    // The second column takes the rest of the width, so it also absorbs any pixel
                    // dropped by the halving. Width 600 with spacing 6 gives columns 0 to 297 and
                    // 303 to 600.
                    childView.layout(columnWidth + spacing, 0, midWidth, midHeight);
                }
                break;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        if (0 == columnWidth) {
            columnWidth = (width - spacing) >> 1;
        }
        final int height = (int) (width * 0.75);
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            getChildAt(i).measure(columnWidth, height);
        }
        setMeasuredDimension(width, height);
    }
}
