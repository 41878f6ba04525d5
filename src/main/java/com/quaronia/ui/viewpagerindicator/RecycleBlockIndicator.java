package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Page indicator bound to a ViewPager that marks the current page with a wider rounded block
 * among the dots; with a looping pager the position is taken modulo the page count.
 */
public class RecycleBlockIndicator extends CirclePageIndicator {
    private float blockWidth;

    public RecycleBlockIndicator(Context context) {
        this(context, null);
    }

    public RecycleBlockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        blockWidth = 4 * radius;
        pagePaint.setColor(0x80FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected float contentWidth() {
        return count <= 0 ? 0 : (count - 1) * (2 * radius + padding) + blockWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = currentIndex();
        float x = left;
        for (int i = 0; i < count; i++) {
            if (i == current) {
                canvas.drawRoundRect(x, cy - radius, x + blockWidth, cy + radius, radius, radius, fillPaint);
                x += blockWidth + padding;
            } else {
                canvas.drawCircle(x + radius, cy, radius, pagePaint);
                x += 2 * radius + padding;
            }
        }
    }
}
