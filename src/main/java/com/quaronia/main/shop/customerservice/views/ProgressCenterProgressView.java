/*
 * Draws a horizontal step bar of circles joined by line segments, with each step's title under its
 * circle, styled by whether the step is done, current or pending. setProgressBeans stores the
 * steps and requests a redraw, and onDraw walks them left to right while keeping a running x
 * position. layoutSteps can be called first to recompute the segment length so the bar fills the
 * screen width less 16dp on each side. onSizeChanged records the width that onDraw uses to pin the
 * last circle to the right edge.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressCenterProgressView extends View {

    public static final String TAG = "ProgressCenterProgressView";


    private Paint linePaint;
    private Paint textPaint;

    /**
     * Per-state styling: the get helpers choose among these fields by ProgressBean state and treat
     * any unknown state as pending.
     */
    private int doneColor = Color.parseColor("#000000");
    private int currentColor = Color.parseColor("#000000");
    private int pendingColor = Color.parseColor("#EEEEEE");

    private int doneRadius = ScreenUtils.dp2px(1.5f);
    private int currentRadius = ScreenUtils.dp2px(3.5f);
    private int pendingRadius = ScreenUtils.dp2px(1.5f);

    private int doneTextColor = Color.parseColor("#333333");
    private int currentTextColor = Color.parseColor("#333333");
    private int pendingTextColor = Color.parseColor("#c5c5c5");

    private int doneTextSize = ScreenUtils.sp2px(10.0f);
    private int currentTextSize = ScreenUtils.sp2px(10.0f);
    private int pendingTextSize = ScreenUtils.sp2px(10.0f);
    private int itemGap = ScreenUtils.dp2px(4.0f);
    /**
     * Length of each connecting segment. layoutSteps overwrites it, and the last segment ignores
     * it because that segment stretches to the right edge.
     */
    private int stepSpacing = ScreenUtils.dp2px(73.0f);
    private int lineStrokeWidth = ScreenUtils.dp2px(2.0f);
    private int textBaselineOffset = ScreenUtils.dp2px(8.5f);
    private int startPadding = ScreenUtils.dp2px(4.0f);
    private int endPadding = ScreenUtils.dp2px(4.0f);
    /**
     * Top inset that lets the largest circle, the current one, sit fully below the view's top with
     * 4dp to spare.
     */
    private int contentTopOffset = currentRadius + ScreenUtils.dp2px(4.0f);
    private int viewWidth;
    private List<ProgressBean> progressBeans;

    public static class ProgressBean {
        /**
         * The state codes are only compared for equality, here and in ProgressCenterItemView; a
         * new bean starts as pending.
         */
        public static final int STATE_DONE = 10;
        public static final int STATE_CURRENT = 11;
        public static final int STATE_PENDING = 12;
        public int state = STATE_PENDING;
        public String title;
    }

    public ProgressCenterProgressView(Context context) {
        this(context, null);
    }

    public ProgressCenterProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCenterProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private int getRadius(int state) {
        switch (state) {
            case ProgressBean.STATE_DONE:
                return doneRadius;
            case ProgressBean.STATE_CURRENT:
                return currentRadius;
            case ProgressBean.STATE_PENDING:
            default:
                return pendingRadius;
        }
    }

    private int getCircleColor(int state) {
        switch (state) {
            case ProgressBean.STATE_DONE:
                return doneColor;
            case ProgressBean.STATE_CURRENT:
                return currentColor;
            case ProgressBean.STATE_PENDING:
            default:
                return pendingColor;
        }
    }

    private int getTextColor(int state) {
        switch (state) {
            case ProgressBean.STATE_DONE:
                return doneTextColor;
            case ProgressBean.STATE_CURRENT:
                return currentTextColor;
            case ProgressBean.STATE_PENDING:
            default:
                return pendingTextColor;
        }
    }

    private int getTextSize(int state) {
        switch (state) {
            case ProgressBean.STATE_DONE:
                return doneTextSize;
            case ProgressBean.STATE_CURRENT:
                return currentTextSize;
            case ProgressBean.STATE_PENDING:
            default:
                return pendingTextSize;
        }
    }

    private Typeface getTypeface(int state) {
        switch (state) {
            case ProgressBean.STATE_CURRENT:
                return Typeface.DEFAULT_BOLD;
            case ProgressBean.STATE_DONE:
            case ProgressBean.STATE_PENDING:
            default:
                return Typeface.DEFAULT;
        }
    }

    private void initPaints() {
        // Starting with an empty list makes onDraw return early until setProgressBeans supplies
        // steps.
        progressBeans = new ArrayList<>();
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }

    /**
     * Measures from the top of the tallest glyph to the bottom of the descent, rounded up; it also
     * leaves this size set on textPaint.
     */
    private int measureTextHeight(int textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) (Math.ceil(fontMetrics.descent - fontMetrics.top));
    }

    /**
     * Spreads the steps over the screen width by recomputing the line length between them.
     */
    public void layoutSteps(int stepCount, int stepIndex) {
        // Solves for the segment length at which the circles, the itemGap on both sides of each of
        // the stepCount - 1 segments, and the segments themselves add up to totalWidth. Example in
        // pixels: totalWidth 1000, itemGap 12, stepCount 3, stepIndex 1, radius 5 for done and
        // pending and 10 for current, giving gaps of 48 and circles of 40, so stepSpacing = (1000
        // - 88) / 2 = 456. stepCount must be above 1.
        int totalWidth = ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(16.0f) * 2);
        int origin = (stepCount - 1) * 2 * itemGap;
        int originTotalCircleWidth = 0;
        for (int i = 0; i < stepCount; i++) {
            int r = i < stepIndex ? doneRadius : i == stepIndex ? currentRadius : pendingRadius;
            originTotalCircleWidth += r * 2;
        }
        origin += originTotalCircleWidth;
        stepSpacing = (totalWidth - origin) / (stepCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (progressBeans == null || progressBeans.isEmpty()) {
            return;
        }
        // sumX is the next free x: every step after the first draws a segment from sumX, leaves
        // itemGap, draws its circle, and leaves itemGap again.
        int startX = getPaddingStart() + startPadding;
        int startY = getPaddingTop() + contentTopOffset;
        int sumX = startX;
        int itemCount = progressBeans.size();
        for (int i = 0; i < itemCount; i++) {
            ProgressBean b = progressBeans.get(i);
            int state = b.state;
            String text = b.title;
            boolean isEnd = i == itemCount - 1;
            boolean isStart = i == 0;
            int circleColor = getCircleColor(state);
            int circleRadius = getRadius(state);
            int textColor = getTextColor(state);
            int textSize = getTextSize(state);
            Typeface typeface = getTypeface(state);
            // The segment leading into a step takes that step's circle color, so the lines into
            // pending steps use the pending color.
            linePaint.setColor(circleColor);
            if (!isStart) {
                int endX = sumX + stepSpacing;
                // The last segment ends so that endX + itemGap + 2r = viewWidth - endPadding,
                // which puts the last circle's right edge exactly at that inset.
                if (isEnd) {
                    endX = viewWidth - endPadding - (circleRadius * 2) - itemGap;
                }
                canvas.drawLine(sumX, startY, endX, startY, linePaint);
                sumX = endX + itemGap;
            }
            int cx = sumX + circleRadius;
            canvas.drawCircle(cx, startY, circleRadius, linePaint);
            sumX = cx + circleRadius + itemGap;
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(typeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The first title is left-aligned and the last right-aligned, so neither runs past the
            // ends of the bar; textX is the circle's right edge for the last step and its left
            // edge for every other step.
            if (isStart) {
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else if (isEnd){
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }
            int centerX = cx;
            int textX;
            if (isEnd) {
                textX = centerX + circleRadius;
            } else {
                textX = centerX - circleRadius;
            }
            // The baseline sits textBaselineOffset plus one full text height below the bar's
            // centre line.
            int textY = startY + textBaselineOffset + measureTextHeight(textSize);
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;

        int defaultWidth = ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(16.0f) * 2);
        int defaultHeight = ScreenUtils.dp2px(35.0f);
        // When both modes are AT_MOST or both are UNSPECIFIED, both defaults apply. Otherwise an
        // open height takes 35dp together with the spec width, an open width takes the default
        // width together with the spec height, and two EXACTLY modes use the spec sizes. An exact
        // width with a wrap_content height, for example, gives the spec width by 35dp.
        if ((widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) ||
                (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED)) {
            width = defaultWidth;
            height = defaultHeight;
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = defaultHeight;
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = defaultWidth;
            height = heightSize;
        } else {
            width = widthSize;
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
    }

    /**
     * The list is stored by reference; null is accepted because onDraw then draws nothing.
     */
    public void setProgressBeans(List<ProgressBean> progressBeans) {
        this.progressBeans = progressBeans;
        invalidate();
    }

}
