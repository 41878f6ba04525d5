/*
 * Lays out up to eight children in a fixed three-row pattern: two large cells on top, then two
 * rows of three small cells. onMeasure derives both cell sizes from the given width, measures each
 * child as a square of its row's cell size and sets the height to fit the three rows. onLayout
 * then places children by index using those sizes. Children past the eighth are measured but never
 * positioned.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.R;

public class GridViewEight extends BaseGridView {

    private static final String TAG = GridViewEight.class.getSimpleName();

    /**
     * The cell sides in pixels, recomputed from the width in every onMeasure.
     */
    private int largeCellSize = 0;
    private int smallCellSize = 0;

    public GridViewEight(Context context) {
        this(context, null);
    }

    public GridViewEight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewEight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, the spacing stays 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.NiceGridView);
            spacing = ta.getDimensionPixelSize(R.styleable.NiceGridView_spacing, 0);
            ta.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int rw = getMeasuredWidth();
        // onMeasure refreshes the sizes on every pass; they are computed here only while still
        // zero.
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
        for (int i = 0; i < cellCount; i++) {
            final View child = getChildAt(i);
            switch (i) {
                case 0:
                    // The first large cell is a square at the top-left corner.
                    child.layout(0, 0, largeCellSize, largeCellSize);
                    break;
                case 1:
                    // The second large cell starts one gap after the first and runs to the right
                    // edge, so it takes any remainder of the width.
                    child.layout(rFirstRow, 0, rw, largeCellSize);
                    break;
                case 2:
                    child.layout(0, rFirstRow, smallCellSize, rSecondRow);
                    break;
                case 3:
                    child.layout(smallCellSize + spacing, rFirstRow, smallCellSize + spacing + smallCellSize, rSecondRow);
                    break;
                case 4:
                    // The last cell of each small row also runs to the right edge.
                    child.layout(rSecondRowX, rFirstRow, rw, rSecondRow);
                    break;
                case 5:
                    // The third row starts one gap below the bottom of the second row.
                    child.layout(0, rSecondRow + spacing, smallCellSize, rSecondRow + spacing + smallCellSize);
                    break;
                case 6:
                    child.layout(smallCellSize + spacing, rSecondRow + spacing, smallCellSize + spacing + smallCellSize, rSecondRow + spacing + smallCellSize);
                    break;
                case 7:
                    child.layout(rSecondRowX, rSecondRow + spacing, rw, rSecondRow + spacing + smallCellSize);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Three small cells and two gaps fill the width: a width of 640 with spacing 8 gives (640
        // - 16) / 3 = 208.
        smallCellSize = (w - spacing * 2) / 3;

        // The large side is 316/640 of the width, truncated: a width of 640 gives 316, and the
        // second top cell then spans 324 to 640, also 316 wide.
        largeCellSize = w * 316 / 640;

        // The height is one large row plus two small rows, each preceded by a gap: 316 + (208 + 8)
        // * 2 = 748.
        int h = largeCellSize + (smallCellSize + spacing) * 2;

        int cellCount = getChildCount();
        for (int i = 0; i < cellCount; i++) {
            // The first two children get large squares and the rest small ones. max keeps the size
            // from going negative when the spacing outweighs the width.
            int size = Math.max(0, i < 2 ? largeCellSize : smallCellSize);
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            getChildAt(i).measure(spec, spec);
        }

        setMeasuredDimension(w, h);
    }
}
