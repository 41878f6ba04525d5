/*
 * Draws a rule-of-thirds grid over its area: two vertical and two horizontal semi-transparent
 * white lines, drawn only while showGrid is true. setShowGrid changes the flag and invalidates, so
 * onDraw repaints with or without the lines.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 相机拍照网格
 *
 */
public class CameraGrid extends View {


    private int topWidth = 0;
    private Paint paint;
    private boolean showGrid = false;

    public CameraGrid(Context context) {
        this(context, null);
    }

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // An alpha of 120 out of 255 leaves the lines a little more than half transparent.
        paint.setAlpha(120);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        if (showGrid) {
        // Lines sit at one and two thirds of the width; for example, w = 900 gives x = 300 and x =
        // 600. Float division keeps fractional positions when the size isn't divisible by 3.
        canvas.drawLine(w / 3f, 0, w / 3f, h, paint);
        canvas.drawLine(2 * w / 3f, 0, 2 * w / 3f, h, paint);

        canvas.drawLine(0f, h / 3f, w, h / 3f, paint);
        canvas.drawLine(0f, 2 * h / 3f, w, 2 * h / 3f, paint);
        }

    }


    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public int getTopWidth() {
        return topWidth;
    }
}
