/*
 * Draws a rule-of-thirds grid of two horizontal and two vertical light grey lines over a square
 * area. onMeasure forces the height to match the measured width. onLayout caches the third
 * positions only when the bounds change, and onDraw draws from those cached values.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridLinesView extends View {
    private int strokeDp;
    private Paint paint;
    private int halfStroke;
    private int rowY1;
    private int rowY2;
    private int columnX1;
    private int columnX2;
    private int bottomBound;
    private int rightBound;

    public GridLinesView(Context context) {
        super(context);
        init(context);
    }

    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        strokeDp = 1;
        // A 1 dp stroke is converted to whole pixels; at density 2.75 it rounds to 3 px.
        int stroke = Math.round(strokeDp * context.getResources().getDisplayMetrics().density);
        paint = new Paint();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(stroke);
        // Half the stroke, rounded up, so a 3 px stroke gives 2; each line starts this far in from
        // the top or left edge.
        halfStroke = (int) Math.ceil(stroke * .5);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Unchanged bounds keep the positions from the previous layout.
        if (!changed) { return; }

        // Thirds are rounded separately. For a width of 900 the columns land at 300 and
        // 600 in the view's own coordinates.
        columnX1 = Math.round(((right - left) / 3f));
        rowY1 = Math.round(((bottom - top) / 3f));
        // The int product is taken before the float division, so a width of 1000 gives
        // round(666.67) = 667.
        columnX2 = Math.round((right - left) * 2 / 3f);
        rowY2 = Math.round((bottom - top) * 2 / 3f);

        rightBound = right - halfStroke;
        bottomBound = bottom - halfStroke;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();

        canvas.drawLine(halfStroke, rowY1, width, rowY1, paint);
        canvas.drawLine(halfStroke, rowY2, width, rowY2, paint);

        // the view is square, so the width also serves as the height
        int height = canvas.getWidth();

        canvas.drawLine(columnX1, halfStroke, columnX1, height, paint);
        canvas.drawLine(columnX2, halfStroke, columnX2, height, paint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is set to the measured width, which keeps the grid cells square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
