/*
 * Draws a centred row of page dots from two values, count and currentPage, which subclasses may
 * also set directly. setCount and setRadius request a new layout because the measured width
 * depends on them, while colour and page changes only redraw. The marked dot is currentPage
 * wrapped into the count, so a looping pager's large positions still mark a real page.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots that is told the page count and the current page directly (setCount,
 * setCurrentItem); the current page's dot is filled. The pager-bound indicators build on it.
 */
public class StandaloneIndicator extends View {
    protected final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float radius;
    protected float padding;
    protected int count;
    protected int currentPage;

    public StandaloneIndicator(Context context) {
        this(context, null);
    }

    public StandaloneIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in pixels: at density 2 the radius is 6 and the gap between dots is 12.
        radius = 3 * density;
        padding = 2 * radius;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x80FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        // Colour 0 is fully transparent, which turns the outline off; onDraw then skips it.
        strokePaint.setColor(0);
    }

    public void setCount(int count) {
        // A negative count is clamped to 0.
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurrentItem(int item) {
        this.currentPage = item;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.padding = 2 * radius;
        requestLayout();
        invalidate();
    }

    /** Goes back to the first page. */
    public void reset() {
        setCurrentItem(0);
    }

    /** The page to mark: the current page within the count (a looping pager may go beyond it). */
    protected int currentIndex() {
        // The double modulo keeps negatives in range: with count 5, page 7 gives 2 and page -1
        // gives 4.
        return count == 0 ? 0 : ((currentPage % count) + count) % count;
    }

    protected float contentWidth() {
        // With count 3 and radius 6 (padding 12), the width is 3 * 12 + 2 * 12 = 60 pixels.
        return count <= 0 ? 0 : count * 2 * radius + (count - 1) * padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra pixel covers the fraction lost in the int cast. resolveSize then fits the
        // wanted size to the parent's spec.
        int width = (int) (contentWidth() + getPaddingLeft() + getPaddingRight() + 1);
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or one page draws no dots at all.
        if (count <= 1) {
            return;
        }
        // When the view is wider than the dots, the leftover space is split evenly on both sides
        // to centre the row.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = currentIndex();
        for (int i = 0; i < count; i++) {
            // Dot centres are 2 * radius + padding apart: with radius 6, padding 12 and left 0,
            // dot 1 is centred at 6 + 24 = 30.
            float cx = left + radius + i * (2 * radius + padding);
            canvas.drawCircle(cx, cy, radius, i == current ? fillPaint : pagePaint);
            if (strokePaint.getColor() != 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }
}
