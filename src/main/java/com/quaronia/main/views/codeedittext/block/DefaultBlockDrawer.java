/*
 * Paints one cell state per hook onto the base class's canvas with its shared paint. A filled cell
 * is solid activeColor, the selected cell is a selectedColor outline, and the remaining cells are
 * normalColor outlines, all drawn as rounded rectangles of cornerRadius.
 */
package com.quaronia.main.views.codeedittext.block;

import android.graphics.Paint;
import android.graphics.RectF;

import com.quaronia.main.views.codeedittext.style.BlockShape;

/**
 * <pre>
 * 默认矩形边框背景绘制类：普通格子画边框，选中格子画选中色边框，填充状态画激活色实心块
 * </pre>
 */
public class DefaultBlockDrawer extends BlockDrawer {
    public DefaultBlockDrawer() {
    }

    public DefaultBlockDrawer(int normalColor, int selectedColor, int activeColor, @BlockShape int shape, int strokeWidth, int cornerRadius) {
        super(normalColor, selectedColor, activeColor, shape, strokeWidth, cornerRadius);
    }

    /**
     * Null bounds from an out-of-range index are skipped.
     */
    private void drawBlock(int color, Paint.Style style, RectF rect) {
        if (rect == null) {
            return;
        }
        // Colour and style are set before every draw because one paint serves all three states;
        // with radius 0 the corners are square.
        paint.setColor(color);
        paint.setStyle(style);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void drawFilledBlock(RectF rect) {
        drawBlock(activeColor, Paint.Style.FILL, rect);
    }

    @Override
    protected void drawSelectedBlock(RectF rect) {
        drawBlock(selectedColor, Paint.Style.STROKE, rect);
    }

    @Override
    protected void drawStrokedBlock(RectF rect) {
        drawBlock(normalColor, Paint.Style.STROKE, rect);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        // The stroke width only affects the two outline states.
        paint.setStrokeWidth(strokeWidth);
    }
}
