/*
 * Draws a determinate round progress indicator on a ProgressBar. The constructor fixes the paints
 * and a maximum of 100, and onMeasure asks for a 60dp square. onDraw fits a circle into the padded
 * area and paints the ring, the arc and the percentage from getProgress() and getMax() on every
 * redraw.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A round progress bar: a grey ring, an arc for progress/max drawn from the top clockwise, and the
 * percentage in the middle.
 */
public class CircleProgressBarWithNumber extends ProgressBar {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public CircleProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Setting the max after super replaces any max given in XML attributes, so a layout value is
     * lost unless setMax is called again later.
     */
    public CircleProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(100);
        float stroke = dp(3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 60dp under UNSPECIFIED, takes the parent's size under EXACTLY, and
        // takes the smaller of the two under AT_MOST.
        int size = (int) dp(60);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // Worked case: a 180px square with no padding and a 9px stroke gives half 4.5, diameter
        // 171 and left/top 4.5, so the stroke's outer edge touches the view edge. In a wider box
        // the extra width is split on both sides to centre the circle.
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * half;
        float left = getPaddingLeft() + half + (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * half - diameter) / 2;
        float top = getPaddingTop() + half + (getHeight() - getPaddingTop() - getPaddingBottom() - 2 * half - diameter) / 2;
        bounds.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // Clamping to 1 avoids dividing by zero. With max 100 and progress 37 the arc sweeps 133.2
        // degrees clockwise from 12 o'clock and the label reads 37%. The integer division rounds
        // down, so 2 of 3 shows 66%.
        int max = Math.max(1, getMax());
        canvas.drawArc(bounds, -90, 360f * getProgress() / max, false, arcPaint);
        String text = getProgress() * 100 / max + "%";
        // The ascent is negative, so this baseline puts the middle of the glyph box on the
        // circle's centre.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }
}
