/*
 * Draws each entered character as text centred in its cell, using the centred paint that
 * TextDrawer sets up.
 */
package com.quaronia.main.views.codeedittext.text;

import android.graphics.Paint;
import android.graphics.Rect;

import com.quaronia.main.views.codeedittext.style.CodeInputType;

/**
 * <pre>
 * 字符绘制类
 * </pre>
 */
public class CharTextDrawer extends TextDrawer {
    /**
     * 字符绘制基线
     */
    private int baseline;

    public CharTextDrawer(@CodeInputType int inputType, int textColor, int textSize, int radius) {
        super(inputType, textColor, textSize, radius);
    }

    @Override
    protected void drawChar(Rect rect, char charAt) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // top is negative and bottom positive, so the baseline moves down by their midpoint;
        // example: centerY 50, top -30, bottom 8 gives 50 + 15 - 4 = 61.
        baseline = (int) (rect.centerY() - (fm.top) / 2 - fm.bottom / 2);
        canvas.drawText(charAt + "", rect.centerX(), baseline, paint);
    }
}
