/*
 * Draws a light gray rule-of-thirds grid of two horizontal and two vertical lines. The paint is
 * built once in the constructors. onLayout computes the line positions from the laid-out size, and
 * onDraw reads them. onMeasure forces the height to equal the width.
 */
package com.quaronia.main.p_camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridLinesView extends View {
    private Paint gridPaint;
    private int thirdLineY;
    private int thirdLineX;
    private int twoThirdLineY;
    private int twoThirdLineX;
    /**
     * Half the stroke width in pixels, rounded up; onDraw uses it as the starting coordinate of
     * every line.
     */
    private int halfStrokeWidth;
    private int strokeWidthDp = 1;
    public GridLinesView(Context context) {
        super(context);
        initPaint(context);
    }
    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Converts the 1 dp stroke to pixels, e.g. density 2.75 rounds to 3 px, and
        // halfStrokeWidth becomes ceil(1.5) = 2.
        int strokeWidthPX = Math.round(strokeWidthDp * context.getResources().getDisplayMetrics().density);
        gridPaint = new Paint();
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(strokeWidthPX);
        halfStrokeWidth = (int) Math.ceil(strokeWidthPX * 0.5);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are recomputed only when the bounds change, e.g. a 1080 by 1080 px view gets
        // lines at 360 and 720 on both axes.
        if (changed) {
            int width = r - l;
            int height = b - t;

            thirdLineY = Math.round((1f / 3f) * (float) height);
            thirdLineX = Math.round((1f / 3f) * (float) width);
            twoThirdLineX = Math.round((2f / 3f) * width);
            twoThirdLineY = Math.round((2f / 3f) * height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(halfStrokeWidth, thirdLineY, (canvas.getWidth()), thirdLineY, gridPaint);
        canvas.drawLine(halfStrokeWidth, twoThirdLineY, (canvas.getWidth()), twoThirdLineY, gridPaint);
        canvas.drawLine(thirdLineX, halfStrokeWidth, thirdLineX, (canvas.getWidth()), gridPaint);
        canvas.drawLine(twoThirdLineX, halfStrokeWidth, twoThirdLineX, (canvas.getWidth()), gridPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
