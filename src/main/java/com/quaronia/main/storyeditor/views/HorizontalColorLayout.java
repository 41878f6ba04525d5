/*
 * Lays out its children as equally spaced squares in one row after a left padding, centering each
 * one vertically; onMeasure sums the children's widths and onLayout spreads the remaining width
 * into gaps.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalColorLayout extends ViewGroup {

    private int childrenWidth;

    private int colorsPaddingLeft = 0;

    public HorizontalColorLayout(Context context) {
        super(context);
    }

    public HorizontalColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalColorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorsPaddingLeft(int colorsPaddingLeft) {
        this.colorsPaddingLeft = colorsPaddingLeft;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();
        int chidlrenCount = getChildCount();

        // Leftover width is split into nine equal gaps, and child i sits after i + 1 gaps and i
        // children: a width of 1000, padding of 40 and eight children 100 wide give (1000 - 800 -
        // 40) / 9 = 17, so child 0 starts at 57 and child 1 at 174.
        int interval = (parentWidth - childrenWidth - colorsPaddingLeft) / 9;

        for (int i = 0; i < chidlrenCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // Children are drawn square, using the measured width as the height.
            int childHeight = childWidth;

            int t1 = (parentHeight - childHeight) / 2;
            int l1 = colorsPaddingLeft + (i + 1) * interval + i * childWidth;
            child.layout(l1, t1, l1 + childWidth, t1 + childHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reset before summing because measuring can run several times per layout.
        childrenWidth = 0;

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int chidlrenCount = getChildCount();
        for (int i = 0; i < chidlrenCount; i++) {
            View child = getChildAt(i);
            childrenWidth += child.getMeasuredWidth();
        }
    }
}
