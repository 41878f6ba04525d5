/*
 * Draws each cell's block as a single horizontal underline near the bottom of the cell bounds.
 * BlockDrawer picks the cell and its bounds; this class only turns each hook into a line in the
 * matching colour: filled uses activeColor, selected uses selectedColor and stroked uses
 * normalColor.
 */
package com.quaronia.main.views.codeedittext.block;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * <pre>
 * 背景边线绘制类
 * </pre>
 */
public class LineBlockDrawer extends BlockDrawer {
    public LineBlockDrawer() {
    }

    public LineBlockDrawer(int normalColor, int selectedColor, int activeColor, int shape, int strokeWidth, int cornerRadius) {
        super(normalColor, selectedColor, activeColor, shape, strokeWidth, cornerRadius);
    }

    private void drawLineBlock(int color, RectF rect) {
        // Null bounds come from an out-of-range index in getBlockBounds.
        if (rect == null) {
            return;
        }
        paint.setColor(color);
        float x = rect.left;
        // Example: bounds bottom 76 with strokeWidth 4 puts the line at y 72, running from left to
        // right of the bounds.
        float y = rect.bottom - strokeWidth;
        float stopX = rect.right;
        float stopY = y;
        canvas.drawLine(x, y, stopX, stopY, paint);
    }


    @Override
    protected void drawFilledBlock(RectF rect) {
        drawLineBlock(activeColor, rect);
    }

    @Override
    protected void drawSelectedBlock(RectF rect) {
        drawLineBlock(selectedColor, rect);
    }

    @Override
    protected void drawStrokedBlock(RectF rect) {
        drawLineBlock(normalColor, rect);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        paint.setStyle(Paint.Style.FILL);
        // The paint's stroke width is the underline's thickness; strokeWidth is already set here
        // when the full constructor is used.
        paint.setStrokeWidth(strokeWidth);
    }
}
