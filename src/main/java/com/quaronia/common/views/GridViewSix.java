/*
 * Lays out up to six children in a square view. A large cell spans two columns and two rows at top
 * left, two single cells stack down the right column, and three cells run along the bottom row.
 * Cell sizes come from the width at measure time and are cached for layout, and the view's height
 * is always set equal to its width.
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
 *      一张图片时是1:1
 *
 */
public class GridViewSix extends BaseGridView {
    private static final String TAG = GridViewSix.class.getSimpleName();

    public GridViewSix(Context context) {
        this(context, null);
    }

    public GridViewSix(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewSix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = array.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            array.recycle();
        }
    }

    /**
     * Passes through the two-argument path, so defStyleAttr and defStyleRes are dropped and only
     * the spacing attribute is read.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GridViewSix(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }


    private int cellSize = 0;
    /**
     * Side of the top-left cell: two cells plus the gap between them, so its edges line up with
     * the small cells beside and below it.
     */
    private int bigCellSize = 0;


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int midWidth = getMeasuredWidth();
        if (0 == cellSize) {
            cellSize = (midWidth - spacing * 2) / 3;
        }
        if (0 == bigCellSize) {
            bigCellSize = cellSize * 2 + spacing;
        }

        // Example with width 1080 and spacing 6: cellSize 356, bigCellSize 718 and dx 362, so the
        // right column starts at x 724 and the bottom row at y 724, ending at 1080.
        final int dx = cellSize + spacing;

        // 左上为 2x2 大图, 右侧一列两张, 底部一行三张
        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0: {
                    childView.layout(0, 0, bigCellSize, bigCellSize);
                }
                break;
                case 1: {
                    childView.layout(dx * 2, 0, dx * 2 + cellSize, cellSize);
                }
                break;
                case 2: {
                    // The second right-column cell ends where the big cell does, at y 718 in the
                    // example.
                    childView.layout(dx * 2, dx, dx * 2 + cellSize, cellSize * 2 + spacing);
                }
                break;
                case 3: {
                    childView.layout(0, dx * 2, cellSize, dx * 2 + cellSize);
                }
                break;
                case 4: {
                    childView.layout(dx, dx * 2, dx + cellSize, dx * 2 + cellSize);
                }
                break;
                case 5: {
                    childView.layout(dx * 2, dx * 2, dx * 2 + cellSize, dx * 2 + cellSize);
                }
                break;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = width;
        if (0 == cellSize) {
            cellSize = (width - spacing * 2) / 3;
        }
        if (0 == bigCellSize) {
            bigCellSize = cellSize * 2 + spacing;
        }
        if (getChildCount() > 0) {
            getChildAt(0).measure(bigCellSize, bigCellSize);
        }
        setMeasuredDimension(width, height);
    }
}
