/*
 * Lays out each child centered horizontally, with its bottom edge on the layout's vertical
 * midline, so children sit in the upper half and grow upward from the center.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子View水平居中，底部对齐到垂直中线的layout
 */
public class AlignBottomInCenterLayout extends ViewGroup {
    public AlignBottomInCenterLayout(Context context) {
        super(context);
    }

    public AlignBottomInCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignBottomInCenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the parent's own specs so their measured sizes are ready for
        // onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 取出layout的尺寸
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // 子View的底部对齐到垂直中线
        int yOffset = height / 2;

        // 获取子View的数量
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);

            int childHeight = childView.getMeasuredHeight();
            int childWidth = childView.getMeasuredWidth();

            // Example: a 300x400 layout and a 100x60 child give left 100, top 140 and bottom 200.
            int xOffset = (width - childWidth) / 2;

            childView.layout(
                    xOffset,
                    yOffset - childHeight,
                    xOffset + childView.getMeasuredWidth(),
                    yOffset);
        }
    }
}
