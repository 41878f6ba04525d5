/*
 * Lays out children left to right in rows, wrapping to a new row when the next child would pass
 * the right edge, with fixed 20-pixel margins and gaps; view padding is not consulted. onMeasure
 * measures each child and sizes its own height to at most two rows, while onLayout repeats the
 * same wrapping to position every child, with no row limit.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NiceBoxTagView extends ViewGroup {

    public NiceBoxTagView(Context context) {
        super(context);
    }

    public NiceBoxTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceBoxTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentHeight = 20;
        int currentWidth = 20;
        int currentRowHeight = 0;

        int tagGap = 20;

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            new StringBuilder("on layout ").append(i);
            new StringBuilder().append(l).append(" ").append(t).append(" ").append(r).append(" ").append(b);
            android.view.View othView = getChildAt(i);
            int width = othView.getMeasuredWidth();
            int height = othView.getMeasuredHeight();
            new StringBuilder().append(width).append(" ").append(height);
            // Wraps when the child plus a trailing gap would pass the width. Example, width 300
            // and children 100 wide and 40 tall: x runs 20, 140, then 260+100+20=380 exceeds 300,
            // so the third child goes to x 20, y 20+40+20=80.
            if (currentWidth + width + tagGap > (r - l)) {
                currentRowHeight += tagGap;
                currentHeight += currentRowHeight;
                currentRowHeight = othView.getMeasuredHeight();
                currentWidth = 20;
            }
            // The row height becomes the tallest child placed in the row so far.
            if (currentRowHeight > othView.getMeasuredHeight()) {

            } else {
                currentRowHeight = othView.getMeasuredHeight();
            }

            othView.layout(currentWidth, currentHeight, currentWidth + width, currentHeight + height);
            new StringBuilder().append(currentWidth).append(" ").append(currentHeight).append(" ").append(currentWidth)
                    .append(othView.getMeasuredWidth()).append(" ").append(currentHeight).append(othView.getMeasuredHeight());
            currentWidth += width + tagGap;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int currentWidth = 20;
        int currentHeight = 20;
        int currentRowHeight = 0;
        int rowCount = 0;

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View othView = getChildAt(i);
            measureChild(othView, widthMeasureSpec, heightMeasureSpec);
            int width = othView.getMeasuredWidth();
            // Same test as onLayout, so rows break at the same children; a first child wider than
            // the width minus 40 still wraps, leaving an empty row and a 20-pixel drop.
            if (currentWidth + width + 20 > getMeasuredWidth()) {
                currentWidth = 20;
                currentHeight += currentRowHeight;
                currentHeight += 20;
                rowCount++;
                currentRowHeight = 0;
            }
            if (currentRowHeight >= othView.getMeasuredHeight()) {

            } else {
                currentRowHeight = othView.getMeasuredHeight();
            }
            currentWidth += width + 20;

            new StringBuilder().append(currentHeight).append(" ").append(currentRowHeight);
            // stop measuring once a third row would start
            if (rowCount > 1) {
                currentRowHeight = 0;
                break;
            }

        }

        // Height is the finished rows plus the last row and a bottom margin; the example above
        // gives 80+40+20=140. After a break currentRowHeight is zero, so two full 40-high rows
        // give 140+0+20=160.
        setMeasuredDimension(getMeasuredWidth(), currentHeight + currentRowHeight + 20);

        new StringBuilder("set dimension : ").append(this.getMeasuredWidth()).append(" ").append(currentRowHeight + currentHeight + 20);
    }

}
