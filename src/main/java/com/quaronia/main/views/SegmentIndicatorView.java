/*
 * Draws one filled bar that marks the selected segment in a row of equal segments, and slides it
 * between segments as a pager scrolls. The pager-style methods store the position, the fractional
 * offset and the scroll state. onDraw turns these into the bar's rectangle on each pass. The bar
 * is squared off while scrolling or in a middle segment; when it rests on the first or last
 * segment, only its outer corners are rounded.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.utils.ScreenUtils;

public class SegmentIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count = 0;
    /**
     * Pixel gap kept around each segment on the left and right, and also used as the inset from
     * the top and bottom edges.
     */
    private int offset;
    private int roundRadius;
    private int currentPosition = 0;
    private int scrollState;
    private float positionOffset;
    private boolean averageTab;

    public SegmentIndicatorView(Context context) {
        this(context, null);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // 0: idle scroll state
        if (state == 0) {
            invalidate();
        }
    }

    /**
     * Only the position and the fractional offset are stored. The pixel argument is ignored
     * because onDraw derives pixels from the view width.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * During a scroll, onPageScrolled already moves the bar, so a selection snaps it only when the
     * pager is idle.
     */
    public void onPageSelected(int position) {
        if (scrollState == 0) {
            positionOffset = 0;
            setCurrentItem(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }

        // A position past the end, for example after setCount shrinks the row, is clamped to the
        // last segment. setCurrentItem invalidates, so the bar appears on the next pass and
        // nothing is drawn in this one.
        if (currentPosition >= count) {
            setCurrentItem(count - 1);
            return;
        }

        int width = getWidth();
        // Each segment's cell is linearWidth plus 2*offset wide. Example: width 400, count 4 and
        // offset 2 give linearWidth (400 - 16) / 4 = 96.
        float linearWidth = (width - 2 * offset * count) / (count * 1.0f);
        // The bar starts offset pixels into its cell, and a fractional position moves it
        // proportionally. Continuing the example, position 1 with positionOffset 0.5 gives left =
        // 96 * 1.5 + 4 * 2 = 152 and right = 248.
        float left = linearWidth * (currentPosition + positionOffset) + (1 + 2 * (currentPosition + positionOffset)) * offset;
        float right = linearWidth + left;
        float top = offset;
        float bottom = getHeight() - offset;
        if (roundRadius > 0.0) {
            if (scrollState == 0) {
                if (currentPosition == 0) {
                    // A plain rectangle is painted over the right 2*roundRadius first, which keeps
                    // that end square. After the round rectangle is drawn, only the left corners
                    // show as rounded.
                    canvas.drawRect(right - 2 * roundRadius, top, right, bottom, paint);
                    rect.set(left, top, right, bottom);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
                } else if (currentPosition == count - 1) {
                    // Mirror of the first-position case: the left end is squared, so only the
                    // right corners stay rounded.
                    canvas.drawRect(left, top, left + 2 * roundRadius, bottom, paint);
                    rect.set(left, top, right, bottom);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
                } else {
                    rect.set(left, top, right, bottom);
                    canvas.drawRect(rect, paint);
                }
            } else {
                rect.set(left, top, right, bottom);
                canvas.drawRect(rect, paint);
            }
        } else {
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    public void setAverageTab(boolean averageTab) {
        this.averageTab = averageTab;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        currentPosition = currentItem;
        invalidate();
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public SegmentIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor the constructor returns early, so offset and roundRadius stay 0 and the
     * paint keeps its default colour.
     */
    public SegmentIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        offset = ScreenUtils.dp2px(2);
        roundRadius = ScreenUtils.dp2px(4);
        paint.setColor(Color.WHITE);
    }

    public int getSelectedColor() {
        return paint.getColor();
    }

    /**
     * Takes a dp value and stores it in pixels. There is no invalidate here, so the change shows
     * at the next draw; setRoundRadius behaves the same way.
     */
    public void setOffset(int offset) {
        this.offset = ScreenUtils.dp2px(offset);
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = ScreenUtils.dp2px(roundRadius);
    }
}
