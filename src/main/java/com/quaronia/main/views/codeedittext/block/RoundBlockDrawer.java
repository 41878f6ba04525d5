/*
 * Draws each cell's block as a solid rounded rectangle using cornerRadius for both corner radii.
 * BlockDrawer picks which hook each cell gets; here filled maps to activeColor, selected to
 * selectedColor and stroked to normalColor. Since the paint style is FILL, the stroked hook also
 * paints a solid shape, only in normalColor.
 */
package com.quaronia.main.views.codeedittext.block;

import android.graphics.Paint;
import android.graphics.RectF;

import com.quaronia.main.views.codeedittext.style.BlockShape;

/**
 * <pre>
 * 圆角矩形背景绘制类
 * </pre>
 */
public class RoundBlockDrawer extends BlockDrawer {
    public RoundBlockDrawer() {
    }

    public RoundBlockDrawer(int normalColor, int selectedColor, int activeColor, @BlockShape int shape, int strokeWidth, int cornerRadius) {
        super(normalColor, selectedColor, activeColor, shape, strokeWidth, cornerRadius);
    }

    private void drawRoundBlock(int color, RectF rect) {
        // Null bounds come from an out-of-range index and draw nothing.
        if (rect == null) {
            return;
        }
        paint.setColor(color);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void drawFilledBlock(RectF rect) {
        drawRoundBlock(activeColor, rect);
    }

    @Override
    protected void drawSelectedBlock(RectF rect) {
        drawRoundBlock(selectedColor, rect);
    }

    @Override
    protected void drawStrokedBlock(RectF rect) {
        drawRoundBlock(normalColor, rect);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        paint.setStyle(Paint.Style.FILL);
    }
}
